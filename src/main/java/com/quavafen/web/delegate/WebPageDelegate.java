/*
 * The contract between a page and the containers that host it. Containers forward their lifecycle
 * calls, activity results and permission results to the page. They ask takeOverBackPress before
 * handling the back key themselves.
 */
package com.quavafen.web.delegate;

import android.content.Intent;
import android.view.View;

import com.quavafen.base.bean.ConfigParams;

/**
 * A web page as its containers (activity, fragments, views) drive it: content, loading, lifecycle,
 * results and the back key.
 */
public interface WebPageDelegate {

    void setPrePageName(String page);

    void setUpWebView();

    /**
     * Binds the page to the views of contentView; isWeb marks a tab page, fromProduct the product
     * that opened it.
     */
    void setContentView(View contentView, boolean isWeb, int fromProduct);

    void lazyLoad();

    void loadUrl();

    void setConfigParams(ConfigParams configParams);

    /**
     * Takes the same arguments as the container's own callback, passed on unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onPause();

    void onResume();

    void onDestroy();

    /** True when the page handled the back key itself. */
    boolean takeOverBackPress();

    boolean isTransparent();

    boolean hasInit();

    void updateActivityEntrance(String data);
}
