// Stand-in for the tea crash library's launch.LaunchMonitor (renamed package; not served): counts the
// app's launches and keeps the last launch time.
package launch;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchMonitor {
    private static final LaunchMonitor INSTANCE = new LaunchMonitor();

    public static LaunchMonitor getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tea_crash_launch", Context.MODE_PRIVATE);
        prefs.edit()
                .putInt("launch_count", prefs.getInt("launch_count", 0) + 1)
                .putLong("last_launch", System.currentTimeMillis())
                .apply();
    }
}
