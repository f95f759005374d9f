/*
 * Sends a WeChat auth code to the backend and hands the reply body to the listener as a
 * JSONObject. The request and the parsing run on the io scheduler, and the listener runs on the
 * main thread.
 */
package com.quavafen.base.net.bearhttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.rxschedulers.RxSchedulers;

import org.json.JSONObject;

/**
 * WeChat sign-in against the backend: trades the WeChat auth code for the user's WeChat info
 * (whale-game-user/auth/wechat/getUserWeChatInfo). The listener is called on the main thread.
 */
public class LaunchraChuanShanJiaController {
    private static final LaunchraChuanShanJiaController INSTANCE = new LaunchraChuanShanJiaController();

    public static LaunchraChuanShanJiaController getInstance() {
        return INSTANCE;
    }

    public void loginByWechatId(String code, LaunchraChuanShanJiaListener listener) {
        // The body is read and parsed inside map, so a reply that isn't JSON reaches onFailed the
        // same way a network error does. A failure without a message arrives as the text "null".
        NetWorkManagerBear.getInstance().getRetrofit().create(ApiService4Bear.class)
                .loginByWechatId(code)
                .map(body -> new JSONObject(body.string()))
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> listener.onFailed(String.valueOf(e.getMessage())));
    }

    public interface LaunchraChuanShanJiaListener {
        void onSuccess(JSONObject jsonObject);

        void onFailed(String msg);
    }
}
