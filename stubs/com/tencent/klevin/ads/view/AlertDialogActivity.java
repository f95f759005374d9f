// Stand-in for the Klevin ad SDK's com.tencent.klevin.ads.view.AlertDialogActivity (not served):
// opened from a download notification, asks whether to delete that download.
package com.tencent.klevin.ads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.tencent.klevin.KlevinSdk;
import com.tencent.klevin.download.core.DownScheduler;
import com.tencent.klevin.download.core.DownTask;

public class AlertDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownScheduler scheduler = KlevinSdk.getInstance().getDownScheduler();
        DownTask task = scheduler.getTask(getIntent().getIntExtra("taskId", 0));
        if (!"notification_delete".equals(getIntent().getAction()) || task == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("删除 " + getIntent().getStringExtra("appName") + " 的下载？")
                .setPositiveButton("删除", (d, w) -> scheduler.remove(task))
                .setNegativeButton("取消", null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
