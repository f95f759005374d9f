/*
 * Declares an ads contract reachable through ARouter as an IProvider. onSeekRewardVedio,
 * showRewardDialog and showRewardDialog4UUID each come in a pair, one for android.webkit.WebView
 * and one for the Tencent X5 com.tencent.smtt.sdk.WebView, so code on either web engine can call
 * them.
 */
package com.quavafen.base.provider;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.callback.FeedAdListener;

import org.json.JSONObject;

public interface IAdsService extends IProvider {

    /**
     * The presenter is typed Object, so the implementation must check its real type itself.
     */
    void gotoSeeRewardVideo(Object presenter);


    void onSeekRewardVedio(Activity context, String posId, WebView webView);

    void showExtraReward(Object presenter, String mUrl);

    void showRewardDialog(Object presenter, WebView webView, String adsid);

    void showRewardDialog4UUID(Object presenter, WebView webView, int adsid);


    void onSeekRewardVedio(Activity context, String posId, com.tencent.smtt.sdk.WebView webView);

    void showRewardDialog(Object presenter, com.tencent.smtt.sdk.WebView webView, String adsid);

    void showRewardDialog4UUID(Object presenter, com.tencent.smtt.sdk.WebView webView, int adsid);

    /**
     * The parameter named jsonArray is a JSONObject, not an array.
     */
    void showFeedAd(Activity activity, JSONObject jsonArray, int w, int h, ViewGroup containerView, FeedAdListener listener);

}
