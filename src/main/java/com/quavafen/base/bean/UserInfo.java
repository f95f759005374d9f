/*
 * Maps one user record to a Room row, with each field becoming a column named exactly like the
 * field. Because access_token is the primary key, there is at most one row per token. Room reads
 * and writes the private fields through the getter and setter pairs, which is why every field has
 * one. Renaming or retyping a field changes the table schema.
 */
package com.quavafen.base.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The logged-in user as the server sends it, kept in the Room table user_info (key: access_token).
 */
@Entity(tableName = "user_info")
public class UserInfo {
    /**
     * Room requires a non-null String primary key, so a user without a token cannot be stored.
     */
    @PrimaryKey
    @NonNull
    private String access_token;
    /**
     * int fields start at 0 and are never null, so a stored 0 looks the same as a value that was
     * never set.
     */
    private int account_type;
    /**
     * create_time and register_date are kept as plain strings; nothing here parses or checks their
     * format.
     */
    private String create_time;
    private int first_type;
    private int gender;
    private String head_image;
    private String name;
    private String nick_name;
    /**
     * The String fields may be null, and Room stores them as nullable text columns.
     */
    private String phone_number;
    private int status;
    private String tbId;
    private String withdraw_action;
    /**
     * is_member is an int, not a boolean; no meaning for its values is fixed here.
     */
    private int is_member;
    private String taobao_head_image;
    private String taobao_special_id;
    private String register_date;

    @NonNull
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(@NonNull String access_token) {
        this.access_token = access_token;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getFirst_type() {
        return first_type;
    }

    public void setFirst_type(int first_type) {
        this.first_type = first_type;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTbId() {
        return tbId;
    }

    public void setTbId(String tbId) {
        this.tbId = tbId;
    }

    public String getWithdraw_action() {
        return withdraw_action;
    }

    public void setWithdraw_action(String withdraw_action) {
        this.withdraw_action = withdraw_action;
    }

    public int getIs_member() {
        return is_member;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public String getTaobao_head_image() {
        return taobao_head_image;
    }

    public void setTaobao_head_image(String taobao_head_image) {
        this.taobao_head_image = taobao_head_image;
    }

    public String getTaobao_special_id() {
        return taobao_special_id;
    }

    public void setTaobao_special_id(String taobao_special_id) {
        this.taobao_special_id = taobao_special_id;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }
}
