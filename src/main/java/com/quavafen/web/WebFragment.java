/*
 * Fragment that shows a web page through an X5WebViewDelegate, routed at /web/webFragmentPage and
 * acting as an ActivityEntranceListener. Its arguments carry a config string and a source product
 * code. initParams reads them and, once a delegate exists, parses the config into ConfigParams for
 * it; it runs from onCreate, from onCreateView after the delegate is built, and on each entrance
 * update. The page loads once the view exists and the fragment is visible, with visibility
 * reported by setUserVisibleHint or by onHiddenChanged. It also loads on selection if the delegate
 * has not initialised, and reloadUrl swaps in a new URL over the same config.
 */
package com.quavafen.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.base.BaseFragment;
import com.quavafen.base.bean.ConfigParams;
import com.quavafen.web.delegate.WebPageDelegate;
import com.quavafen.web.delegate.X5WebViewDelegate;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import app.logging.Logger;

@Route(path = "/web/webFragmentPage")
public class WebFragment extends BaseFragment implements ActivityEntranceListener {

    public static final int FROM_PRODUCT_BEAR = 1;
    public static final int FROM_PRODUCT_SDH = 2;
    public static final int FROM_PRODUCT_OBRAREN = 3;

    /**
     * fragment 透传的Web配置参数
     */
    private static final String LAUNCH_PARAM = "param";

    /**
     * 来源模块
     */
    public static final String FROM_PRODUCT = "from_product";

    private View view;
    private WebPageDelegate mDelegate;
    /**
     * Both flags must be true for lazyLoad to load, and lazyLoad clears them afterwards;
     * isUIVisible is set by onHiddenChanged as well as by setUserVisibleHint.
     */
    private boolean isViewCreated;  //界面是否已创建完成
    private boolean isUIVisible;
    private String mParam;
    private int mFromProduct;

    public static WebFragment newInstance(String param, int fromProduct) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(LAUNCH_PARAM, param);
        args.putInt(FROM_PRODUCT, fromProduct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mDelegate is normally still null here, so only mParam and mFromProduct are read; the
        // config is applied later in onCreateView.
        initParams();
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the delegate are created once per fragment instance and reused whenever the
        // view is requested again.
        if(view == null) {
            view = inflater.inflate(R.layout.activity_common_web_view, container, false);
            if (mDelegate == null) {
                mDelegate = new X5WebViewDelegate(getActivity());
                // This call comes after the delegate is constructed so that the parsed config
                // reaches it before setContentView and the first load.
                initParams();
                mDelegate.setContentView(view, true, mFromProduct);
                isViewCreated = true;
                lazyLoad();
            }
        }
        return view;
    }

    /**
     * Reads the launch arguments each time it is called and, when a delegate exists, gives it a
     * freshly parsed ConfigParams; without arguments nothing changes.
     */
    private void initParams() {
        if (getArguments() != null) {
            mParam = getArguments().getString(LAUNCH_PARAM);
            mFromProduct = getArguments().getInt(FROM_PRODUCT);

            if (mDelegate != null) {
                ConfigParams configParams = new ConfigParams().parseParams(mParam);
                mDelegate.setConfigParams(configParams);
            }
        }
    }

    /**
     * Returns takeOverBackPress unchanged, so the result is true when the delegate handles the
     * back press itself.
     */
    public boolean isCanBackPressed() {
        return mDelegate.takeOverBackPress();
    }

    /**
     * Keeps every setting parsed from the launch config except the HTML URL, then loads
     * immediately. It does nothing before onCreateView or when no config string was passed. For
     * example, after a launch with config P, reloadUrl(u) loads u with P's other options.
     */
    public void reloadUrl(String url) {
        if(mParam != null && mDelegate != null) {
            ConfigParams configParams = new ConfigParams().parseParams(mParam);
            configParams.setHtmlUrl(url);
            mDelegate.setConfigParams(configParams);
            mDelegate.loadUrl();
        }
    }

    /*----------------懒加载--------------*/
    private void lazyLoad() {
        // Both flags must be true; because isViewCreated becomes true only in onCreateView, the
        // page loads through this path at most once per fragment instance.
        if (!isViewCreated || !isUIVisible) {
            return;
        }
        ////////////////////**********这里加载数据**********////////////////////////
        mDelegate.lazyLoad();

        //防止重复加载数据
        isViewCreated = false;
        isUIVisible = false;
        isShowed = true;
        Log.i("Tobin", "lazyLoad: 可见,加载数据");
    }

    /**
     * 当Fragment可见状态发生变化时会回调该方法
     * 如果当前Fragment是可见的，那么isVisibleToUser为true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Show and hide transactions also count as visibility changes, so showing the fragment can
        // trigger the first load.
        if(hidden) {
            isUIVisible = false;
        } else{
            isUIVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mDelegate != null) {
            mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onSelected() {
        super.onSelected();
        if(mDelegate != null) {
            mDelegate.isTransparent();

            // On selection, the URL is loaded directly if the delegate is not yet initialised,
            // regardless of the lazyLoad flags.
            if(!mDelegate.hasInit()) {
                mDelegate.loadUrl();
                Logger.info("is Selected");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flags makes any later lazyLoad call return early.
        isViewCreated = false;
        isUIVisible = false;
        mDelegate.onDestroy();
    }

    private boolean isShowed = false;
    @Override
    public void updateActivityEntrance(SceneAdPath sceneAdPath) {
        // The SceneAdPath is ignored: an entrance update re-parses the launch config and gives the
        // delegate a fresh ConfigParams, which drops any URL that reloadUrl had set.
        initParams();
    }
}
