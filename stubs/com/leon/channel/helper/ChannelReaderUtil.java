// Stand-in for VasDolly's channel reader com.leon.channel.helper.ChannelReaderUtil (not served):
// reads the channel a packaging step wrote into the APK's ZIP comment as
// [channel UTF-8 bytes][length, 2 bytes little-endian]["ltlovezh"]; null when the APK has none.
package com.leon.channel.helper;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final byte[] MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);
    private static final int END_OF_CENTRAL_DIR_SIZE = 22;

    /**
     * Only the ZIP comment is read, so a channel that VasDolly wrote into the v2 signing block
     * gives null here, while the library reads that block first.
     */
    public static String getChannel(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            byte[] comment = zipComment(apk);
            if (comment == null || comment.length < MAGIC.length + 2) {
                return null;
            }
            int magicStart = comment.length - MAGIC.length;
            for (int i = 0; i < MAGIC.length; i++) {
                if (comment[magicStart + i] != MAGIC[i]) {
                    return null;
                }
            }
            int length = (comment[magicStart - 2] & 0xff) | ((comment[magicStart - 1] & 0xff) << 8);
            int start = magicStart - 2 - length;
            if (start < 0) {
                return null;
            }
            return new String(comment, start, length, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The comment of the ZIP's end-of-central-directory record, searched from the file's end. */
    private static byte[] zipComment(RandomAccessFile apk) throws Exception {
        long size = apk.length();
        if (size < END_OF_CENTRAL_DIR_SIZE) {
            return null;
        }
        int maxComment = (int) Math.min(0xffff, size - END_OF_CENTRAL_DIR_SIZE);
        byte[] tail = new byte[maxComment + END_OF_CENTRAL_DIR_SIZE];
        apk.seek(size - tail.length);
        apk.readFully(tail);
        for (int i = tail.length - END_OF_CENTRAL_DIR_SIZE; i >= 0; i--) {
            if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                int commentLength = (tail[i + 20] & 0xff) | ((tail[i + 21] & 0xff) << 8);
                if (i + END_OF_CENTRAL_DIR_SIZE + commentLength != tail.length) {
                    continue;
                }
                byte[] comment = new byte[commentLength];
                System.arraycopy(tail, i + END_OF_CENTRAL_DIR_SIZE, comment, 0, commentLength);
                return comment;
            }
        }
        return null;
    }
}
