/*
 * Both callbacks carry no arguments, so a listener knows its layout only from where it was set.
 */
package com.quavafen.base.base;

/**
 * Told when a feed ad layout is shown and when it is clicked.
 */
public interface BaseClickListener {
    void pageShow();

    void pageClick();
}
