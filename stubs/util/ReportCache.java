// Stand-in for the infoc statistics library's util.ReportCache (renamed package; not served): payloads
// waiting to be sent, one file each under files/infoc/<kind>/ ("urgent", "encrypt", "batch").
package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class ReportCache {
    private static final AtomicLong SEQ = new AtomicLong();

    public static final class Entry {
        public final File file;
        public final byte[] data;

        Entry(File file, byte[] data) {
            this.file = file;
            this.data = data;
        }
    }

    private static File dir(Context context, String kind) {
        File dir = new File(new File(context.getFilesDir(), "infoc"), kind);
        dir.mkdirs();
        return dir;
    }

    public static void save(Context context, String kind, String table, byte[] data) {
        if (context == null || data == null) {
            return;
        }
        File file = new File(dir(context, kind),
                table + "_" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + ".dat");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            InfocLog.exception(e);
        }
    }

    public static List<Entry> load(Context context, String kind) {
        List<Entry> entries = new ArrayList<>();
        File[] files = context == null ? null : dir(context, kind).listFiles();
        if (files == null) {
            return entries;
        }
        Arrays.sort(files);
        for (File file : files) {
            try {
                entries.add(new Entry(file, Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                InfocLog.exception(e);
            }
        }
        return entries;
    }
}
