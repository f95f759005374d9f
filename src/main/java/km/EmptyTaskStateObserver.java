/*
 * Observer that ignores every state change; ListenerFactory returns it for the "TongWan" name.
 */
package km;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;

public class EmptyTaskStateObserver implements TaskStateObserver{
    @Override
    public void onTaskStateChanged(DownloadTaskInfo task) {
        // 空实现
    }
}
