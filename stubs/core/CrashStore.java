// Stand-in for the tea crash library's core.CrashStore (renamed package; not served): crash reports as
// JSON files under files/tea_crash/, oldest dropped past CrashSettings' limit.
package core;

import android.content.Context;

import com.bytedance.tea.crash.CrashState;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrashStore {
    private final File dir;

    public CrashStore(Context context) {
        dir = context == null ? null : new File(context.getFilesDir(), "tea_crash");
    }

    public synchronized void save(JSONObject report) {
        if (dir == null) {
            return;
        }
        dir.mkdirs();
        File file = new File(dir, "crash_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
        List<File> files = list();
        int max = CrashState.getSettings().getMaxStoredReports();
        for (int i = 0; i < files.size() - max; i++) {
            files.get(i).delete();
        }
    }

    public synchronized List<File> list() {
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }
}
