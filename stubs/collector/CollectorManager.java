// Stand-in for the tea crash library's collector.CollectorManager (renamed package; not served): runs
// the registered collectors into a crash report.
package collector;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectorManager {
    private static final CollectorManager INSTANCE = new CollectorManager();
    private final List<ContextCollector> collectors = new CopyOnWriteArrayList<>();

    public static CollectorManager getInstance() {
        return INSTANCE;
    }

    public void add(ContextCollector collector) {
        collectors.add(collector);
    }

    public JSONObject collect() {
        JSONObject out = new JSONObject();
        for (ContextCollector collector : collectors) {
            try {
                collector.collect(out);
            } catch (Exception ignored) {
            }
        }
        return out;
    }
}
