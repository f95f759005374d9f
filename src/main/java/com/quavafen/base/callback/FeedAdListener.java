/*
 * Callback pair telling an implementer a feed ad was shown or clicked.
 */
package com.quavafen.base.callback;

public interface FeedAdListener {

    void onShow();

    void onAdClicked();
}
