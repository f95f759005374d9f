/*
 * Holds a title string with an optional relative text size and a color string for a money label.
 */
package com.quavafen.base.bean;

public class MoneyYuanBean {
    private String title;
    private int relativeTextSize;
    /**
     * A color kept as a String; it is not parsed or validated here, so any text, or null, is
     * accepted.
     */
    private String yuanColor;

    /**
     * Delegates to the three-argument constructor, so new MoneyYuanBean("x") gives
     * relativeTextSize 0 and yuanColor null; readers must treat 0 and null as unset.
     */
    public MoneyYuanBean(String title) {
        this(title, 0, null);
    }

    public MoneyYuanBean(String title, int relativeTextSize, String yuanColor) {
        this.title = title;
        this.relativeTextSize = relativeTextSize;
        this.yuanColor = yuanColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRelativeTextSize() {
        return relativeTextSize;
    }

    public void setRelativeTextSize(int relativeTextSize) {
        this.relativeTextSize = relativeTextSize;
    }

    public String getYuanColor() {
        return yuanColor;
    }

    public void setYuanColor(String yuanColor) {
        this.yuanColor = yuanColor;
    }
}
