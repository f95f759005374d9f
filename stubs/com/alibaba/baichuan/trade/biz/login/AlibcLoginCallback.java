// Stand-in for the Taobao auth SDK's com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
// (Alibaba Baichuan isn't served): the answer to a Taobao authorisation or sign-out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
