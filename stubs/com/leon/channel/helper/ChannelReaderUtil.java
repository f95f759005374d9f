// Stand-in for VasDolly's channel reader com.leon.channel.helper.ChannelReaderUtil (shrunk name b_2
// in the project's call): reads the channel the packer wrote into the installed APK's ZIP comment
// (the V1 scheme: "<channel><2-byte length>ltlovezh" at the end of the comment); null when the APK
// carries none.
package com.leon.channel.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    private static final String MAGIC = "ltlovezh";

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (path == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            long len = apk.length();
            int tail = (int) Math.min(len, 0xFFFF + 22);
            byte[] buf = new byte[tail];
            apk.seek(len - tail);
            apk.readFully(buf);
            String end = new String(buf, buf.length - MAGIC.length(), MAGIC.length(), StandardCharsets.UTF_8);
            if (!MAGIC.equals(end)) {
                return null;
            }
            int lenPos = buf.length - MAGIC.length() - 2;
            int channelLen = (buf[lenPos] & 0xFF) | ((buf[lenPos + 1] & 0xFF) << 8);
            return new String(buf, lenPos - channelLen, channelLen, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
