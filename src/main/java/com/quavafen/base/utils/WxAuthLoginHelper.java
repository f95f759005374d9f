/*
 * Each call makes a fresh IWXAPI on the shared application context, registers the app id and sends
 * a SendAuth request for the user-info scope; nothing here waits for the answer.
 */
package com.quavafen.base.utils;

import com.quavafen.base.consts.AppInfoConst;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts WeChat sign-in: sends an auth request to WeChat with the app's WeChat app id; WeChat
 * answers the app's WXEntryActivity with the auth code.
 */
public class WxAuthLoginHelper {

    public void gotoWeiXin() {
        IWXAPI api = WXAPIFactory.createWXAPI(ContextUtil.get().getContext(), AppInfoConst.WX_APPID, true);
        api.registerApp(AppInfoConst.WX_APPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time makes every request's state different; WeChat sends the state back with
        // the code, where it can be compared with this one.
        req.state = "wechat_login_" + System.currentTimeMillis();
        api.sendReq(req);
    }
}
