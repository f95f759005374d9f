/*
 * Declares a web contract resolved through ARouter for spidering pages and launching an auto
 * activity.
 */
package com.quavafen.base.provider;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.bean.SpiderWebBean;
import com.quavafen.base.callback.MallCallback;

import java.util.List;

public interface IWebService extends IProvider {

    /**
     * Receives the list of SpiderWebBean entries to process and reports through the MallCallback.
     */
    void spiderAllWeb(Activity context, MallCallback callback, List<SpiderWebBean> list);

    void launchTBAutoActivity(Activity mCurrentActivity, String url, boolean newSource);

    /**
     * Has the same signature as IMallService.spiderWeb, with android.webkit.WebView.
     */
    void spiderWeb(int mallType, Activity context, WebView webView, MallCallback callback);

}
