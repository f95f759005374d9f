package com.quavafen.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quavafen.base.consts.IConst;
import com.quavafen.base.net.bearhttp.LaunchraChuanShanJiaController;
import com.quavafen.base.net.transformer.ResponseTransformer;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

    @Test
    public void baseUrlIsTheDebugUrlWhenSetElseTheProductionUrl() {
        Context app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        PreferenceUtils.setDebugUrl(app, null); // the test host sets it when the app starts
        assertEquals(IConst.PRO_URL, NetWorkManager.getInstance().getRetrofit().baseUrl().toString());

        PreferenceUtils.setDebugUrl(app, "http://127.0.0.1:1234");
        assertEquals("http://127.0.0.1:1234/", NetWorkManager.getInstance().getRetrofit().baseUrl().toString());
    }

    @Test
    public void wechatLoginGivesTheUserInfoOfTheCode() throws Exception {
        BackendServer server = BackendServer.start();
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        PreferenceUtils.setDebugUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
        AtomicReference<JSONObject> got = new AtomicReference<>();
        AtomicReference<JSONObject> again = new AtomicReference<>();

        LaunchraChuanShanJiaController.getInstance().loginByWechatId("code-1", new Listener(got));
        LaunchraChuanShanJiaController.getInstance().loginByWechatId("code-1", new Listener(again));
        for (int i = 0; i < 200 && (got.get() == null || again.get() == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        String openid = got.get().getJSONObject("data").getString("openid");
        assertTrue(openid.startsWith("o"));
        assertEquals(openid, again.get().getJSONObject("data").getString("openid"));
    }

    @Test
    public void handleResultUnwrapsDataAndFailsOnAFailedStatus() {
        CustomResponse<String> ok = new com.google.gson.Gson().fromJson(
                "{\"result\":{\"status\":1},\"data\":\"done\"}", new com.google.gson.reflect.TypeToken<CustomResponse<String>>() {}.getType());
        CustomResponse<String> failed = new com.google.gson.Gson().fromJson(
                "{\"result\":{\"status\":0,\"msg\":\"gtId missing\"}}", new com.google.gson.reflect.TypeToken<CustomResponse<String>>() {}.getType());

        assertEquals("done", Observable.just(ok).compose(ResponseTransformer.handleResult()).blockingFirst());
        Observable.just(failed).compose(ResponseTransformer.<String>handleResult()).test()
                .assertErrorMessage("gtId missing");
    }

    private static class Listener implements LaunchraChuanShanJiaController.LaunchraChuanShanJiaListener {
        private final AtomicReference<JSONObject> into;

        Listener(AtomicReference<JSONObject> into) {
            this.into = into;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            into.set(jsonObject);
        }

        @Override
        public void onFailed(String msg) {
            into.set(new JSONObject());
        }
    }
}
