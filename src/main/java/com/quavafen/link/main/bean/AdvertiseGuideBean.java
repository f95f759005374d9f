/*
 * Plain data holder for an int pop-up display value and a list of SdhBaseBean pop-up entries, with
 * getters and setters and no logic.
 */
package com.quavafen.link.main.bean;

import com.quavafen.base.bean.SdhBaseBean;

import java.util.List;

public class AdvertiseGuideBean {

    /**
     * An int, not a boolean; no code here interprets its values.
     */
    private int display_pop_ups;
    private List<SdhBaseBean> pop_ups_info_list;

    public int getDisplay_pop_ups() {
        return display_pop_ups;
    }

    public void setDisplay_pop_ups(int display_pop_ups) {
        this.display_pop_ups = display_pop_ups;
    }

    public List<SdhBaseBean> getPop_ups_info_list() {
        return pop_ups_info_list;
    }

    public void setPop_ups_info_list(List<SdhBaseBean> pop_ups_info_list) {
        this.pop_ups_info_list = pop_ups_info_list;
    }

}
