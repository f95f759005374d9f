/*
 * Holds one red packet record tied to an order: order number, product title, picture URL, order
 * time as an int and as text, a balance, a description and a status.
 */
package com.quavafen.base.bean;

public class UserRedpackInfo {

    private String order_num;
    private String product_title;
    private String picture_url;
    /**
     * An int holds at most 2147483647, so a value counted in milliseconds would not fit here,
     * while one counted in seconds would.
     */
    private int order_time_stamp;
    /**
     * Nothing keeps this text in step with order_time_stamp; each is set on its own.
     */
    private String order_time_str;
    /**
     * An int here, while RedPacketDialogBean keeps its redpacket_balance as a String, so moving
     * values between them needs conversion.
     */
    private int redpacket_balance;
    private String redpacket_desc;
    /**
     * 0 when unset; this class gives no meaning to particular values.
     */
    private int redpacket_status;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getOrder_time_stamp() {
        return order_time_stamp;
    }

    public void setOrder_time_stamp(int order_time_stamp) {
        this.order_time_stamp = order_time_stamp;
    }

    public String getOrder_time_str() {
        return order_time_str;
    }

    public void setOrder_time_str(String order_time_str) {
        this.order_time_str = order_time_str;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public int getRedpacket_balance() {
        return redpacket_balance;
    }

    public void setRedpacket_balance(int redpacket_balance) {
        this.redpacket_balance = redpacket_balance;
    }

    public String getRedpacket_desc() {
        return redpacket_desc;
    }

    public void setRedpacket_desc(String redpacket_desc) {
        this.redpacket_desc = redpacket_desc;
    }

    public int getRedpacket_status() {
        return redpacket_status;
    }

    public void setRedpacket_status(int redpacket_status) {
        this.redpacket_status = redpacket_status;
    }
}
