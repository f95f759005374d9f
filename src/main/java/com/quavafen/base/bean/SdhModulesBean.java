/*
 * Holds a module entry with draw data, a jump action and its description, an icon URL, a focus
 * value, a title and an int type. Fields are protected, so subclasses can use them directly as
 * well as through the accessors.
 */
package com.quavafen.base.bean;

import com.google.gson.annotations.SerializedName;

public class SdhModulesBean {
    /**
     * draw_data, jump_action and jump_desc keep underscores, so their accessors do too, for
     * example getDraw_data.
     */
    protected String draw_data;
    protected String jump_action;
    protected String jump_desc;

    /**
     * Under Gson this field is filled from the key icon, so the Java name leftImgUrl never appears
     * in the JSON; changing the annotation changes which key fills it.
     */
    @SerializedName("icon")
    protected String leftImgUrl;

    /**
     * Stored as a String, not a boolean, so any text is accepted and callers must compare it
     * themselves.
     */
    protected String jumpActionIsFocus;
    protected String title;
    /**
     * 0 when unset; this class gives no meaning to particular values.
     */
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDraw_data() {
        return draw_data;
    }

    public void setDraw_data(String draw_data) {
        this.draw_data = draw_data;
    }

    public String getJumpActionIsFocus() {
        return jumpActionIsFocus;
    }

    public void setJumpActionIsFocus(String jumpActionIsFocus) {
        this.jumpActionIsFocus = jumpActionIsFocus;
    }

    public String getLeftImgUrl() {
        return leftImgUrl;
    }

    public void setLeftImgUrl(String leftImgUrl) {
        this.leftImgUrl = leftImgUrl;
    }

    public String getJump_desc() {
        return jump_desc;
    }

    public void setJump_desc(String jump_desc) {
        this.jump_desc = jump_desc;
    }


    public String getJump_action() {
        return jump_action;
    }

    public void setJump_action(String jump_action) {
        this.jump_action = jump_action;
    }
}
