/*
 * Holds several balance amounts as doubles plus a list of UserRedpackInfo entries. Setters store
 * values as given, the list by reference, and nothing keeps the balances consistent with each
 * other or with the list.
 */
package com.quavafen.base.bean;

import java.util.List;

public class UserBalanceInfo {

    /**
     * Amounts are binary doubles, so summing 0.1 and 0.2 gives 0.30000000000000004; round or
     * format before showing or comparing them.
     */
    private double wait_confirm_balance;
    private double wait_withdraw_balance;
    private double withdraw_succ_balance;
    /**
     * Null when unset rather than empty; the getter returns the stored list itself.
     */
    private List<UserRedpackInfo> redpacket_list;
    /**
     * Set independently of the other balances; nothing derives it from them or checks that it
     * matches their sum.
     */
    private double current_balance;
    private double accumulative_balance;

    public List<UserRedpackInfo> getRedpacket_list() {
        return redpacket_list;
    }

    public void setRedpacket_list(List<UserRedpackInfo> redpacket_list) {
        this.redpacket_list = redpacket_list;
    }

    public double getAccumulative_balance() {
        return accumulative_balance;
    }

    public void setAccumulative_balance(double accumulative_balance) {
        this.accumulative_balance = accumulative_balance;
    }

    public double getCurrent_balance() {
        return current_balance;
    }

    public void setCurrent_balance(double current_balance) {
        this.current_balance = current_balance;
    }

    public double getWait_confirm_balance() {
        return wait_confirm_balance;
    }

    public void setWait_confirm_balance(double wait_confirm_balance) {
        this.wait_confirm_balance = wait_confirm_balance;
    }

    public double getWait_withdraw_balance() {
        return wait_withdraw_balance;
    }

    public void setWait_withdraw_balance(double wait_withdraw_balance) {
        this.wait_withdraw_balance = wait_withdraw_balance;
    }

    public double getWithdraw_succ_balance() {
        return withdraw_succ_balance;
    }

    public void setWithdraw_succ_balance(double withdraw_succ_balance) {
        this.withdraw_succ_balance = withdraw_succ_balance;
    }
}
