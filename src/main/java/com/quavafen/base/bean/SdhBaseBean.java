/*
 * Holds only the int type, which is 0 until set.
 */
package com.quavafen.base.bean;

/**
 * Base of the server's ad/pop-up entries: the entry type.
 */
public class SdhBaseBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
