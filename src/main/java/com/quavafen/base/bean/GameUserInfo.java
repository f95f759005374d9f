/*
 * Plain holder of the WeChat identity fields: openId, unionid, name, headImage and type. Each has
 * a getter and setter and no checks, so any field left unset stays null or 0.
 */
package com.quavafen.base.bean;

/**
 * WeChat user kept for the game pages (saved as JSON by the WeChat login callback).
 */
public class GameUserInfo {
    private String openId;
    private String headImage;
    private String name;
    private String unionid;
    /**
     * No values for type are defined here; it is 0 until set.
     */
    private int type;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
