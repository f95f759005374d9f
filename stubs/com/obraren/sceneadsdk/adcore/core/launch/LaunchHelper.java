// Stand-in for the maker SDK's com.obraren.sceneadsdk.adcore.core.launch.LaunchHelper (not served):
// opens a jump target. An http(s) URL or any URI opens with ACTION_VIEW in a new task.
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LaunchHelper {

    public static void launch(Context context, String target) {
        if (context == null || target == null || target.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
