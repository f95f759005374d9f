// Stand-in for the Taobao auth SDK's com.ali.auth.third.core.model.Session (Alibaba Baichuan's
// login isn't served): the authorised Taobao user's identity, as AlibcLogin hands it out.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
    public String userid;
}
