/*
 * Plain holder with a getter and setter per field and no checks; unset strings stay null and id
 * stays 0.
 */
package com.quavafen.base.bean;

/**
 * A pop-up to show: its id, the page code it belongs to ("search" fits every page), the action it opens and, for image pops, the image URL.
 */
public class PopInfo {
    private int id;
    private String code;
    /**
     * The Action is held by reference, so a change made to it shows through every PopInfo that
     * shares it.
     */
    private Action action;
    /**
     * popType and page are kept exactly as given; nothing here checks them against code or the
     * action.
     */
    private String popType;
    private String page;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getPopType() {
        return popType;
    }

    public void setPopType(String popType) {
        this.popType = popType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
