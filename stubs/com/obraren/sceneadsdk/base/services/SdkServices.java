// Stand-in for the maker SDK's own implementations of its services (not served): the user service
// fetches the user's coins from the SDK server; the config service counts today's ad shows and clicks
// (ThirdPartyStatManager counts the ad_show/ad_click events it uploads); the support service's coin
// dialog is a toast.
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.quavafen.base.utils.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SdkServices implements IUserService, ISdkConfigService, ISupportService {
    static final SdkServices INSTANCE = new SdkServices();
    private static final String PREFS = "scenesdk_ad_times";

    @Override
    public void getUserInfoFromNet(RequestCallback callback) {
        Context context = ContextUtil.get().getContext();
        RequestBuilder.create(context)
                .setMethod(Request.Method.GET)
                .setUrl(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), "scenead_core_service", "/api/userCoin"))
                .setSuccessListener(response -> {
                    if (callback != null) {
                        callback.onSuccess(JSON.parseObject(response.toString(), UserInfoBean.class));
                    }
                })
                .setErrorListener(error -> {
                    if (callback != null) {
                        callback.onFail(error.getMessage());
                    }
                })
                .build()
                .execute();
    }

    @Override
    public String getCity() {
        return Locale.getDefault().getDisplayCountry();
    }

    @Override
    public int getAdShowTimes(Context context) {
        return prefs(context).getInt(today() + "_ad_show", 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return prefs(context).getInt(today() + "_ad_click", 0);
    }

    /** Counts one ad_show or ad_click event for today. */
    public static void count(Context context, String event) {
        SharedPreferences prefs = prefs(context);
        String key = today() + "_" + event;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    @Override
    public void openJddDialog(Context context, int coin, int time, SceneAdPath path) {
        Toast.makeText(context, "获得" + coin + "金币", Toast.LENGTH_SHORT).show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
