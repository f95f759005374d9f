// Stand-in for the tea crash library's collector.ContextCollector (renamed package; not served): the
// app and device facts added to a crash report.
package collector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextCollector {
    private final Context context;

    public ContextCollector(Context context) {
        this.context = context;
    }

    public void collect(JSONObject out) throws JSONException {
        out.put("package", context.getPackageName());
        out.put("os_version", Build.VERSION.RELEASE);
        out.put("sdk_int", Build.VERSION.SDK_INT);
        out.put("model", Build.MODEL);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            out.put("version_name", info.versionName);
            out.put("version_code", info.versionCode);
        } catch (Exception ignored) {
        }
    }
}
