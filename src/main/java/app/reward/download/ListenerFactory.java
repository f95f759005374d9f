/*
 * Maps a task name to a state observer: "TongWan" gets the empty observer and any other name gets
 * the idle one, and both ignore every update.
 */
package app.reward.download;

import km.IdleTaskStateObserver;
import km.TaskStateObserver;

/**
 * @Des: Listener创建工厂
 */
public class ListenerFactory {

    public static TaskStateObserver createListener(String taskName) {
        switch (taskName) {
            case "TongWan": {
                return new km.EmptyTaskStateObserver();
            }
        }
        return new IdleTaskStateObserver();
    }
}
