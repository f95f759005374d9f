/*
 * Carries three user-profile changes: a gender code, an image held as base64 text, and a name,
 * each with a plain getter and setter.
 */
package com.quavafen.base.bean;

public class ChangeUserInfo {

    /**
     * gender: 性别
     * head_image_base64: 头像base64数据
     * name: 用户名
     */
    private int gender = -4;
    private String head_image_base64;
    private String name;

    /**
     * Returns -4 until setGender is called, not the int default of 0.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHead_image_base64() {
        return head_image_base64;
    }

    public void setHead_image_base64(String head_image_base64) {
        this.head_image_base64 = head_image_base64;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
