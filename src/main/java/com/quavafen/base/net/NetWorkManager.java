/*
 * Hands out one shared Retrofit and rebuilds it when the base URL differs from the one it was
 * built with, so a changed debug URL takes effect on the next getRetrofit call. The OkHttpClient
 * is built once and reused by every rebuild. getRetrofit reads its context from ContextUtil; while
 * that context is null, getBaseUrl ignores the debug URL.
 */
package com.quavafen.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.base.utils.TestUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit (OkHttp, Gson, RxJava 2). The base URL is the debug URL set in the developer
 * page (PreferenceUtils.getDebugUrl) when there is one, else DEV_URL on a test address build and
 * PRO_URL otherwise; the Retrofit is rebuilt when that URL changes.
 */
public class NetWorkManager {
    private static final NetWorkManager INSTANCE = new NetWorkManager();

    private OkHttpClient client;
    private Retrofit retrofit;
    private String baseUrl;

    /**
     * protected so NetWorkManagerBear can extend this class; getInstance still returns this
     * class's single instance.
     */
    protected NetWorkManager() {
    }

    public static NetWorkManager getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl(Context context) {
        String debugUrl = context == null ? null : PreferenceUtils.getDebugUrl(context);
        if (!TextUtils.isEmpty(debugUrl)) {
            // A Retrofit base URL must end in "/", so one is added when missing: a debug URL
            // ending in "api" becomes "api/".
            return debugUrl.endsWith("/") ? debugUrl : debugUrl + "/";
        }
        return TestUtil.isTestAddress() ? IConst.DEV_URL : IConst.PRO_URL;
    }

    public synchronized Retrofit getRetrofit() {
        String url = getBaseUrl(ContextUtil.get().getContext());
        if (retrofit == null || !url.equals(baseUrl)) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
