/*
 * Holds user account fields as public strings with no accessors, so any code can read or replace
 * them directly.
 */
package com.quavafen.base.bean;

public class TaobaoUser {

    public String userid;

    public String nick;

    public String avatarUrl;

    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
    public String phoneNumber;

    public String code;

    /**
     * Lists eight fields, userid through topExpireTime; phoneNumber and code are left out of the
     * output, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "TaobaoUser{" +
                "userid='" + userid + '\'' +
                ", nick='" + nick + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", openId='" + openId + '\'' +
                ", openSid='" + openSid + '\'' +
                ", topAccessToken='" + topAccessToken + '\'' +
                ", topAuthCode='" + topAuthCode + '\'' +
                ", topExpireTime='" + topExpireTime + '\'' +
                '}';
    }

}
