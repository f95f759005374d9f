/*
 * Holds an int flag and an action string for a zero-purchase user check.
 */
package com.quavafen.base.bean;

public class ZeroIdentityBean {
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through, and 0 is read when
     * unset.
     */
    private int is_zero_purchase_new_user;

    private String zero_purchase_action;

    public int getIs_zero_purchase_new_user() {
        return is_zero_purchase_new_user;
    }

    public void setIs_zero_purchase_new_user(int is_zero_purchase_new_user) {
        this.is_zero_purchase_new_user = is_zero_purchase_new_user;
    }

    public String getZero_purchase_action() {
        return zero_purchase_action;
    }

    public void setZero_purchase_action(String zero_purchase_action) {
        this.zero_purchase_action = zero_purchase_action;
    }
}
