package com.quavafen.base.provider;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.callback.IGetTaobaoInfoListener;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.callback.MallCallbackTwo;
import com.quavafen.base.data.LoadDataCallback;

/**
 * Declares a mall contract reached through ARouter as an IProvider, where most calls take an int
 * mallType plus an Activity. Login and logout calls take a MallCallback, order and association
 * calls take a LoadDataCallback, and the WebView methods take android.webkit types together with
 * the WebViewClient and WebChromeClient to use.
 */
public interface IMallService extends IProvider {
    void upOrderCallBack(String orderId, int type, LoadDataCallback callback);

    /**
     * The five-argument gotoCompatLogin adds needBindPhone to the four-argument form that follows.
     */
    void gotoCompatLogin(int mallType, Activity context, MallCallback callback, boolean isAuth, boolean needBindPhone);

    void gotoCompatLogin(int mallType, Activity context, MallCallback callback, boolean isAuth);

    void gotoLogin(int mallType, Activity context, MallCallback callback);

    /**
     * Adds an isHaveTaoBao flag to the three-argument gotoLogin.
     */
    void gotoLogin(int mallType, Activity context, MallCallback callback, boolean isHaveTaoBao);

    void gotoLogout(int mallType, Activity context, MallCallback callback);

    void openTaoBao(Activity context);

    /**
     * Returns a DialogFragment instead of showing anything itself.
     */
    DialogFragment obtainLoadDialog();

    void openTaoBaoAutoPage(Activity context, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient);

    /**
     * Takes the collection String and both web clients, and reports back through the MallCallback.
     */
    void upCollectionData(int mallType, Activity context, WebView webView, WebChromeClient webChromeClient, WebViewClient webViewClient, String collection, MallCallback callback);

    void spiderWeb(int mallType, Activity context, WebView webView, MallCallback callback);

    /**
     * The only method here that takes a MallCallbackTwo.
     */
    void gotoMallPage(int mallType, String goodurl, Activity context, MallCallbackTwo callback);

    boolean isSecondBindTaobao(Activity presenter);

    boolean isAuth(int mallType);

    void openTaoBaoCompatPage(int taobao1688, Activity moduleMainActivity, String url);

    boolean getLoginMode();

    void gotoNewAssociate(Activity activity, LoadDataCallback callback);

    /**
     * The result comes back through the IGetTaobaoInfoListener, not as a return value.
     */
    void getUser(IGetTaobaoInfoListener taobaoInfoListener);

    /**
     * The one-argument gotoPhoneLogin leaves out accToken and from.
     */
    void gotoPhoneLogin(Activity activity, String accToken, int from);

    void gotoPhoneLogin(Activity activity);

    void gotoBindPhone(Activity activity, int from);

    /**
     * Adds mallType to the two-argument gotoBindPhone.
     */
    void gotoBindPhone(Activity activity, int from, int mallType);
}
