/*
 * Turns an upload answer into a list of event ids, and logs statistics messages under one fixed
 * tag.
 */
package app.sensorcore;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class SensorEventUtils {
    private static final String TAG = "xmscenesdk_STAT_LOG";

    private SensorEventUtils() {
    }

    /**
     * The event ids of an upload answer's data (a JSON array of ids), or null when it holds none.
     */
    public static List<Long> parseEvents(Object data) {
        // Any value that is not an array, including null, gives null. An empty array gives an
        // empty list.
        if (!(data instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) data;
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An entry that cannot be read as a number falls back to -1 and is skipped with the
            // negative ids, so [3, "x", -2, 7] gives [3, 7].
            long id = array.optLong(i, -1L);
            if (id >= 0) {
                ids.add(id);
            }
        }
        return ids;
    }

    public static void log(String message) {
        LogUtils.logd(TAG, message);
    }
}
