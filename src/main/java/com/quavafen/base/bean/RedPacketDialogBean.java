/*
 * Holds the data for a red packet dialog: a list of SdhBaseBean entries, an action string, a
 * display flag, a balance as text, a list of balance and description pairs, a completion flag and
 * a list of order ids. It is a plain holder; setters keep the given list references and getters
 * return them uncopied.
 */
package com.quavafen.base.bean;

import java.util.List;

public class RedPacketDialogBean {

    /**
     * A list of SdhBaseBean; null when unset rather than an empty list, so iterating it needs a
     * null check.
     */
    private List<SdhBaseBean> ad_positions;

    private String action;
    /**
     * False when unset, so a response that omits it reads as not displaying.
     */
    private boolean display_redpacket;
    /**
     * Stored as a String here, whereas UserRedpackInfo keeps its own redpacket_balance as an int;
     * converting between the two needs explicit parsing.
     */
    private String redpacket_balance;
    private List<RedpacketInfoListBean> redpacket_info_list;
    /**
     * A reflective mapper matches this field by its exact spelling, purcharse, so renaming it
     * changes which key fills it.
     */
    private boolean zero_purcharse_done;
    /**
     * Order ids kept as strings; the list may be null and is not checked for duplicates.
     */
    private List<String> order_id_list;

    public List<SdhBaseBean> getAd_positions() {
        return ad_positions;
    }

    public void setAd_positions(List<SdhBaseBean> ad_positions) {
        this.ad_positions = ad_positions;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isDisplay_redpacket() {
        return display_redpacket;
    }

    public void setDisplay_redpacket(boolean display_redpacket) {
        this.display_redpacket = display_redpacket;
    }

    public String getRedpacket_balance() {
        return redpacket_balance;
    }

    public void setRedpacket_balance(String redpacket_balance) {
        this.redpacket_balance = redpacket_balance;
    }

    public List<RedpacketInfoListBean> getRedpacket_info_list() {
        return redpacket_info_list;
    }

    public void setRedpacket_info_list(List<RedpacketInfoListBean> redpacket_info_list) {
        this.redpacket_info_list = redpacket_info_list;
    }

    public boolean isZero_purcharse_done() {
        return zero_purcharse_done;
    }

    public void setZero_purcharse_done(boolean zero_purcharse_done) {
        this.zero_purcharse_done = zero_purcharse_done;
    }

    public List<String> getOrder_id_list() {
        return order_id_list;
    }

    public void setOrder_id_list(List<String> order_id_list) {
        this.order_id_list = order_id_list;
    }

    /**
     * One entry of redpacket_info_list; balance and desc are both plain text.
     */
    public static class RedpacketInfoListBean {

        private String balance;
        private String desc;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
