/*
 * Abstract base for web scraping helpers: a subclass implements beginSpider for one of the type
 * constants (cart, collection, order, browse, all), works in the given Activity and WebView, and
 * reports through MallCallback.
 */
package com.quavafen.base.bean;

import android.app.Activity;
import android.webkit.WebView;

import com.quavafen.base.callback.MallCallback;

public abstract class BaseSpiderWebDelegate {


    public static final int SPIDER_CART =0;
    public static final int SPIDER_COLLECTION=1;
    public static final int SPIDER_ORDER=2;
    public static final int SPIDER_BROWSE=3;
    public static final int SPIDER_ALL=4;
    protected abstract void beginSpider(int type, MallCallback callback, Activity attachedActivity, WebView webView);

}
