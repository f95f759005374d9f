/*
 * Receives WeChat SDK responses through the Umeng callback activity and turns them into
 * LiveDataBus events. A failed response posts failure details. A successful share posts a share
 * event. A successful auth stores its code and posts a message to a Handler, which then asks the
 * server to log in with that code. On success, the login reply's user fields become a GameUserInfo
 * that is saved in preferences and posted as JSON; a missing openid or a server failure posts the
 * failure event instead.
 */
package com.quavafen.link.wx;

import android.os.Handler;
import android.os.Message;

import com.quavafen.base.bean.GameUserInfo;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.net.bearhttp.LaunchraChuanShanJiaController;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.utils.GsonUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import app.logging.Logger;

import org.json.JSONObject;

public class WXEntryActivity extends WXCallbackActivity {

    /**
     * Carries the auth code from onResp to the handler callback that sends it to the server.
     */
    private String authCode = "";
    Handler authHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                // Runs after onResp has returned, because the message is posted rather than
                // handled inline.
                loginWithCode(authCode);
            }
            return false;
        }
    });

    private void loginWithCode(String wechatId) {
        LaunchraChuanShanJiaController.getInstance().loginByWechatId(
                wechatId,
                new LaunchraChuanShanJiaController.LaunchraChuanShanJiaListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // val stays null when the response has no data or no openid.
                        String val = null;

                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // optJSONObject returns null when data is not an object.
                            if (data != null && data.has("openid")) {
                                String openId = data.optString("openid");
                                String img = data.optString("headimgurl");
                                String nickname = data.optString("nickname");
                                String unionid = data.optString("unionid");
                                GameUserInfo gameUserInfo = new GameUserInfo();
                                gameUserInfo.setOpenId(openId);
                                gameUserInfo.setHeadImage(img);
                                gameUserInfo.setName(nickname);
                                gameUserInfo.setUnionid(unionid);
                                gameUserInfo.setType(2);
                                // The same JSON is both persisted and posted to success listeners.
                                PreferenceUtils.setGameUserInfo(GsonUtil.toJson(gameUserInfo));
                                val = GsonUtil.toJson(gameUserInfo);
                            }
                        }

                        // Without a WeChat identity the login has failed.
                        LiveDataBus.get().with(val != null ? "sdhWxAuthSuccess" : "sdhWxAuthFail")
                                .postValue(val);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Server failure posts null, while reportAuthFailure posts a JSON string
                        // on the same key, so listeners must accept both.
                        LiveDataBus.get().with("sdhWxAuthFail")
                                .postValue(null);

                    }
                });
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Any non-zero error code goes down the failure path, not only user cancellation.
        if(baseResp.errCode != 0){
            reportAuthFailure(baseResp);
            Logger.logMessage("onResp", "ERR_USER_CANCEL");
        } else {
            // finish only schedules the activity to close, so the events and the handler message
            // below still go out.
            finish();
            Logger.logMessage("onResp", "ERR_OK");
            int type = baseResp.getType();//2 分享
            if (type == 2) {
                LiveDataBus.get()
                        .with("sdhWxShareSuccess")
                        .postValue(null);
            } else {
                SendAuth.Resp req = (SendAuth.Resp) baseResp;
                // This code is the value the server login step receives.
                authCode = req.code;
                authHandler.sendEmptyMessage(0);
                Logger.logMessage("onResp-code :", authCode);
            }
        }

        // The parent class still gets every response, after the events above have been posted.
        super.onResp(baseResp);
    }

    private void reportAuthFailure(BaseResp baseResp) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload gives failure listeners the SDK's error code and error text.
            jsonObject.put("type",3);
            jsonObject.put("errCode", baseResp.errCode);
            jsonObject.put("msg", baseResp.errStr);
        }catch (Exception e){

        }
        LiveDataBus.get().with("sdhWxAuthFail")
                .postValue(jsonObject.toString());
    }
}
