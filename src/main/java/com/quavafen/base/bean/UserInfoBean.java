/*
 * Groups balance info, user info and member description info, plus a URL, each mapped by Gson
 * @SerializedName from a snake_case key.
 */
package com.quavafen.base.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    @SerializedName("user_balance_info")
    private UserBalanceInfo userBalanceInfo;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("member_desc_info")
    private MemberDescInfo memberDescInfo;
    /**
     * The Java name autoUrl is read from the key second_auth_url, the same key name LoginResult
     * stores as second_auth_url; the field name and the key differ, so search by the key.
     */
    @SerializedName("second_auth_url")
    private String autoUrl;

    public UserBalanceInfo getUserBalanceInfo() {
        return userBalanceInfo;
    }

    public void setUserBalanceInfo(UserBalanceInfo userBalanceInfo) {
        this.userBalanceInfo = userBalanceInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MemberDescInfo getMemberDescInfo() {
        return memberDescInfo;
    }

    public void setMemberDescInfo(MemberDescInfo memberDescInfo) {
        this.memberDescInfo = memberDescInfo;
    }

    public String getAutoUrl() {
        return autoUrl;
    }

    public void setAutoUrl(String autoUrl) {
        this.autoUrl = autoUrl;
    }
}
