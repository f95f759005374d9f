/*
 * Holds two text values read through Gson's @SerializedName from the keys member_desc and
 * save_money_amount.
 */
package com.quavafen.base.bean;

import com.google.gson.annotations.SerializedName;

public class MemberDescInfo {
    @SerializedName("member_desc")
    private String memberDesc;
    /**
     * Kept as a String, so the amount is stored exactly as text and nothing here parses it into a
     * number.
     */
    @SerializedName("save_money_amount")
    private String saveMoneyAmount;

    public String getMemberDesc() {
        return memberDesc;
    }

    public void setMemberDesc(String memberDesc) {
        this.memberDesc = memberDesc;
    }

    public String getSaveMoneyAmount() {
        return saveMoneyAmount;
    }

    public void setSaveMoneyAmount(String saveMoneyAmount) {
        this.saveMoneyAmount = saveMoneyAmount;
    }
}
