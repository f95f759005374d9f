/*
 * Declares a main-module contract reached through ARouter as an IProvider, covering comment
 * display, config fetches, user lookup by uuid and several comSkip navigation variants.
 */
package com.quavafen.base.provider;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;
import com.tencent.smtt.sdk.WebView;

public interface IMainService extends IProvider {

    void goGoodComment(FragmentManager fragmentManager, String goodId);

    void fetchConfigInfo(MallCallback callback);

    /**
     * Unlike the other WebView methods in this package, this one takes the Tencent X5 WebView
     * imported above.
     */
    void comSkipwithWebview(Context mContext, String adsUrl, WebView  parentWebView);

    void comSkip4Casar(Context mContext, String adsUrl);

    /**
     * Looks up the user by the uuid String and takes a LoadDataCallback.
     */
    void getUserInfo(String uuid,LoadDataCallback callback);

    void comSkip(Context context, String url);

    void fetchCasarConfigInfo(MallCallback callback);
}
