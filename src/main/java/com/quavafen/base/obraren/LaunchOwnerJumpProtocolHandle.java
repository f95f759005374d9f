/*
 * Claims launch messages whose JSON "type" is "ownerJumpProtocol" and hands their "param" string
 * to the main service's webview navigation. The main service is looked up through ARouter on the
 * UI thread. A match returns true. Any other type, or input that is not valid JSON (the exception
 * is caught), returns false, so the message is left unclaimed.
 */
package com.quavafen.base.obraren;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.utils.ThreadUtils;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchHandle;

import org.json.JSONObject;

public class LaunchOwnerJumpProtocolHandle extends LaunchHandle {
    @Override
    public boolean doLaunchSelf(Context context, String message) {
        JSONObject jo;
        try {
            jo = new JSONObject(message);
            final String type = jo.optString("type");
            final String params = jo.optString("param");
            if (!TextUtils.isEmpty(type) && type.equals("ownerJumpProtocol") && null != params) {
                // The lookup and navigation are posted to the UI thread. The method therefore
                // returns true before the navigation has run.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                        mainService.comSkipwithWebview(context, params, null);
                    }
                });
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
