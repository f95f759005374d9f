/*
 * Exercises STAInfoManager's event store on a Robolectric database. Events written from a
 * background thread are read back in insertion order and then deleted in two steps. Reads answer
 * through a listener, so findAll polls while idling the main looper. Deletes give no signal, so
 * the test rereads until the expected count appears. The database singleton is closed after each
 * test.
 */
package com.quavafen.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class STAInfoManagerTest {

    @After
    public void close() {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).onDestroy();
    }

    private static List<STAInfo> findAll(STAInfoManager manager) throws InterruptedException {
        List<STAInfo> found = new ArrayList<>();
        // Set by either callback, so a failed read ends the wait early with an empty list.
        boolean[] done = new boolean[1];
        manager.findAllSTAInfo(new STAInfoManager.STAInfoListener() {
            @Override
            public void onSuccess(List<STAInfo> staInfoList) {
                found.addAll(staInfoList);
                done[0] = true;
            }

            @Override
            public void onFailed(String error) {
                done[0] = true;
            }
        });
        // Up to 100 rounds of 20 ms, about 2 s in all; a read that never answers yields an empty
        // list rather than an error.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return found;
    }

    @Test
    public void eventsAreSavedReadAndCleared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        STAInfoManager manager = STAInfoManager.getInstance(app);
        // Writes run off the main thread, and join ensures both have been issued before anything
        // is read.
        Thread writer = new Thread(() -> {
            for (String name : new String[]{"view", "click"}) {
                STAInfo info = new STAInfo();
                info.setEventName(name);
                info.setParameters("{\"page\":\"" + name + "\"}");
                info.setTime(1000L);
                manager.updateSTAInfo(info);
            }
        });
        writer.start();
        writer.join();

        List<STAInfo> saved = findAll(manager);
        assertEquals(2, saved.size());
        // Index 1 holds the second write, so rows come back in insertion order.
        assertEquals("click", saved.get(1).getEventName());
        assertEquals("{\"page\":\"click\"}", saved.get(1).getParameters());

        // Deletes only the first row, passed as a copy of the sublist.
        manager.clearAllSTAInfo(new ArrayList<>(saved.subList(0, 1)));
        List<STAInfo> left = findAll(manager);
        // Deletion has no completion callback, so the list is reread up to 50 times until one row
        // remains.
        for (int i = 0; i < 50 && left.size() != 1; i++) {
            left = findAll(manager);
        }
        assertEquals(1, left.size());
        assertEquals("click", left.get(0).getEventName());
        // uid is positive only for a row read from storage, which shows the database assigned it.
        assertTrue(left.get(0).uid > 0);
        manager.clearAllSTAInfo(left);
        // Empties the table for later tests; the outcome is not asserted.
        for (int i = 0; i < 50 && !findAll(manager).isEmpty(); i++) {
            Thread.sleep(20);
        }
    }
}
