/*
 * Holds one tab's pop-up queue state: list is the tab's pop-ups, index points at the one to handle
 * next, and show says whether it may appear. These are plain fields, and nothing here keeps index
 * inside the list or checks list for null.
 */
package com.quavafen.base.manager.bean;

import com.quavafen.base.bean.PopUpListInfo;

import java.util.List;

/**
 * A tab's pop-up list, the pointer into it and whether its current pop-up may show.
 */
public class PopUpManagerBean {
    private String tabId;
    private boolean show;
    private int index;
    private List<PopUpListInfo> list;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<PopUpListInfo> getList() {
        return list;
    }

    public void setList(List<PopUpListInfo> list) {
        this.list = list;
    }
}
