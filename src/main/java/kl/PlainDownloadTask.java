package kl;

import com.tencent.klevin.KlevinSdk;
import com.tencent.klevin.download.TaskStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports the downloads of its source, the Klevin download core, to the listener by task id (the
 * download's id): start (also after a pause), pause, complete and fail; progress is not reported.
 */
public class PlainDownloadTask extends DownloadTask {
    /**
     * Shared by the downloaders of every source, which all hear the one Klevin download core: the
     * first to see a download's new status reports it, so each change is reported once.
     */
    private static final Map<Integer, TaskStatus> lastStatus = new ConcurrentHashMap<>();

    @Override
    void onListenerSet() {
        KlevinSdk.getInstance().addStatusListener((status, task) -> {
            String taskId = String.valueOf(task.getTaskId());
            if (lastStatus.put(task.getTaskId(), status) == status) {
                return;
            }
            if (status == TaskStatus.DOWNLOADING) {
                listener.onDownloadStart(taskId);
            } else if (status == TaskStatus.PAUSE) {
                listener.onDownloadPaused(taskId);
            } else if (status == TaskStatus.COMPLETE) {
                listener.onDownloadComplete(taskId);
            } else if (status == TaskStatus.FAIL) {
                listener.onDownloadFailed(taskId);
            }
        });
    }

    @Override
    void reset() {
    }
}
