/*
 * Enqueues two cached records of types 1 and 5 through InfocClient and inspects the raw bytes of
 * the two report requests the server receives. The requests are told apart by their first byte: 1
 * marks the encrypted frame, anything else the batch. Header fields are read as little-endian
 * 16-bit values. The check ends on the encrypted cache directory being empty.
 */
package com.cm.base.infoc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.cm.base.infoc.model.CacheItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InfocClientTest {

    /**
     * Builds a record with an event column and action fixed at 2.
     */
    private static CacheItem item(int type, String table, String event) {
        CacheItem item = new CacheItem();
        item.type = type;
        item.table = table;
        item.values = new ContentValues();
        item.values.put("event", event);
        item.values.put("action", 2);
        return item;
    }

    @Test
    public void batchAndEncryptedRecordsReachTheServer() throws Exception {
        BackendServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        InfocClient client = InfocClient.getInstance();
        client.init(app);

        client.enqueue(item(1, "app_event", "open"));
        client.enqueue(item(5, "app_event", "pay"));
        List<BackendServer.Request> sent = Backend.awaitReceived(server, "infoc/report", 2);

        byte[] batch = sent.stream().map(r -> r.bytes).filter(b -> b[0] != 1).findFirst().get();
        // Little-endian read of the first two bytes: 100 and 0 give 100 + 0 << 8 = 100.
        assertEquals(100, (batch[0] & 0xff) | (batch[1] & 0xff) << 8);

        byte[] encrypted = sent.stream().map(r -> r.bytes).filter(b -> b[0] == 1).findFirst().get();
        // Bytes 2–3 give the key-name length and bytes 6–7 the length of everything after the
        // 8-byte header. For example, bytes 0x2C and 0x01 give 44 + 256 = 300.
        int keyLen = (encrypted[2] & 0xff) | (encrypted[3] & 0xff) << 8;
        int len = (encrypted[6] & 0xff) | (encrypted[7] & 0xff) << 8;
        assertEquals(1, encrypted[1]);
        assertEquals(12, encrypted[4]);
        assertEquals(16, encrypted[5]);
        assertEquals(encrypted.length - 8, len);
        // The key name starts right after the header, at byte 8, and is keyLen bytes long.
        assertEquals("infoc-k1", new String(encrypted, 8, keyLen, "US-ASCII"));

        // the server decrypted and accepted it, so nothing waits in the encrypted cache
        Thread.sleep(200);
        // listFiles gives null when the directory does not exist, and the assertion accepts that
        // as well as an empty directory.
        File[] cached = new File(app.getFilesDir(), "infoc/encrypt").listFiles();
        assertTrue(cached == null || cached.length == 0);
    }
}
