/*
 * Callback that receives a task after its state changes; both shown implementations ignore it.
 */
package km;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;

public interface TaskStateObserver {
    void onTaskStateChanged(DownloadTaskInfo task);
}
