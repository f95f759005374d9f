/*
 * Sets its tag in the constructor, so the tag is present before the view is attached anywhere. It
 * stores the ad JSON and click listener in protected fields for subclasses. It neither parses the
 * JSON nor calls the listener itself.
 */
package com.quavafen.base.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A feed ad laid over a web page (made by IAdverService.openAdFeedDialog). It carries the tag
 * "feedAdLayout", by which the page finds and removes it; subclasses show the ad the JSON
 * describes and report show/click to the listener.
 */
public class BaseFeedAdLayout extends FrameLayout {
    public static final String TAG = "feedAdLayout";
    protected String mAdJson;
    protected BaseClickListener mClickListener;

    public BaseFeedAdLayout(Context context) {
        super(context);
        setTag(TAG);
    }

    public void setAdJson(String adJson) {
        mAdJson = adJson;
    }

    public void setClickListener(BaseClickListener clickListener) {
        mClickListener = clickListener;
    }
}
