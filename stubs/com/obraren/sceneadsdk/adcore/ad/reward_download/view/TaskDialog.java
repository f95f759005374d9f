// Stand-in for the maker's ad SDK com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog
// (not served): the "install the app to claim your reward" reminder shown on return to the app.
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.AlertDialog;

public class TaskDialog extends AlertDialog {
    public TaskDialog(Activity activity) {
        super(activity);
        setTitle("试玩奖励");
        setMessage("应用已下载完成，安装并打开即可领取奖励");
        setButton(BUTTON_POSITIVE, "知道了", (d, w) -> dismiss());
    }
}
