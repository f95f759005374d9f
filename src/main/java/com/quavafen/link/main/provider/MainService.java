/*
 * init stores a fallback context, and comSkip and comSkip4Casar forward to comSkipwithWebview.
 * That method parses the Action JSON and navigates with ARouter, either to the main activity with
 * a tab name or to the route in launch. The config and user lookups have no source and answer
 * their callbacks with a failure at once, on the calling thread.
 */
package com.quavafen.link.main.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.bean.Action;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.utils.GsonUtil;
import com.tencent.smtt.sdk.WebView;

import app.logging.Logger;

/**
 * The main module's navigation service ("/main/provider/MainService"): opens an action (tab click,
 * JS launch, web message "jumpWhale", SDK jump protocol) at the route its launch names.
 */
public class MainService implements IMainService {
    /**
     * Matched as a substring, so any launch containing it selects a tab instead of opening a
     * route.
     */
    private static final String GO_TO_TAB = "go_to_tab";

    /**
     * Stays null until init; it is used only when a skip arrives with a null context.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * adsUrl is an Action JSON. A launch containing "go_to_tab" selects the main screen's tab named
     * by secondLaunch; any other launch is opened as a route with the action as its "action" extra.
     * An action without a launch opens nothing (a tab paged in place).
     */
    @Override
    public void comSkipwithWebview(Context context, String adsUrl, WebView parentWebView) {
        Action action = TextUtils.isEmpty(adsUrl) ? null : GsonUtil.fromJson(adsUrl, Action.class);
        // A blank adsUrl or an action without launch is logged and dropped without navigating.
        if (action == null || TextUtils.isEmpty(action.getLaunch())) {
            Logger.e("main", "nothing to launch: " + adsUrl);
            return;
        }
        Context from = context != null ? context : mContext;
        // Example: launch "go_to_tab" with secondLaunch "Home" opens /main/MainActivity with
        // tabName "Home", a title that MainViewHolder.indexTab can look up.
        if (action.getLaunch().contains(GO_TO_TAB)) {
            ARouter.getInstance().build("/main/MainActivity")
                    .withString("tabName", action.getSecondLaunch())
                    .navigation(from);
            return;
        }
        // The raw adsUrl string, not a re-serialized Action, goes into the "action" extra, so the
        // target receives every field of the original JSON.
        ARouter.getInstance().build(Uri.parse(action.getLaunch()))
                .withString("action", adsUrl)
                .navigation(from);
    }

    @Override
    public void comSkip4Casar(Context context, String adsUrl) {
        comSkipwithWebview(context, adsUrl, null);
    }

    @Override
    public void comSkip(Context context, String url) {
        comSkipwithWebview(context, url, null);
    }

    @Override
    public void goGoodComment(FragmentManager fragmentManager, String goodId) {
        // Only logs; goodId reaches no page.
        Logger.e("main", "no goods comment page for " + goodId);
    }

    @Override
    public void fetchConfigInfo(MallCallback callback) {
        if (callback != null) {
            // Fails with code -1, and the callback runs before this method returns.
            callback.onFailure(-1, "no config source");
        }
    }

    @Override
    public void getUserInfo(String uuid, LoadDataCallback callback) {
        if (callback != null) {
            callback.onLoadingFailed("no user source");
        }
    }

    @Override
    public void fetchCasarConfigInfo(MallCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no config source");
        }
    }
}
