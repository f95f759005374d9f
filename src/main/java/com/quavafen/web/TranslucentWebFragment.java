/*
 * Fragment that shows a web page through an X5WebViewDelegate on a translucent layout, routed at
 * /web/webFragmentPage. newInstance stores a config string and a source product code in the
 * arguments. onCreateView inflates the view once, builds the delegate, gives it the parsed config
 * with the loading indicator turned off, and attaches the view. The page loads either when the
 * view exists and a visibility hint has arrived, or on selection if the delegate has not
 * initialised yet. Lifecycle, activity-result, permission and back-press events go to the
 * delegate.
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

import app.logging.Logger;

/**
 * 透明的Web容器
 */
@Route(path = "/web/webFragmentPage")
public class TranslucentWebFragment extends BaseFragment {

    /**
     * These are source product codes that callers may pass to newInstance; a missing argument
     * reads back as 0.
     */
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
     * isViewCreated and isUIVisible must both be true before lazyLoad loads, and lazyLoad clears
     * both once it has loaded.
     */
    private boolean isViewCreated;  //界面是否已创建完成
    private boolean isUIVisible;
    private String mParam;
    private int mFromProduct;


    /**
     * Stores the raw config string and the product code in the arguments bundle, which onCreate
     * and onCreateView both read back.
     */
    public static TranslucentWebFragment newInstance(String param, int fromProduct) {
        TranslucentWebFragment fragment = new TranslucentWebFragment();
        Bundle args = new Bundle();
        args.putString(LAUNCH_PARAM, param);
        args.putInt(FROM_PRODUCT, fromProduct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(LAUNCH_PARAM);
            mFromProduct = getArguments().getInt(FROM_PRODUCT);

            // mDelegate is created only in onCreateView, so this branch is skipped on first
            // creation; when it does run, the config's loading setting is kept, unlike in
            // onCreateView.
            if (mDelegate != null) {
                mDelegate.setConfigParams(new ConfigParams().parseParams(mParam));
            }
        }
    }

    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("onCreateView");
        // The inflated view and the delegate are kept across view recreation, so a second
        // onCreateView returns the same view without rebuilding or reloading.
        if(view == null) {
            view = inflater.inflate(R.layout.activity_translucent_web_view, container, false);
            if (mDelegate == null) {
                mDelegate = new X5WebViewDelegate(getActivity());
                if (getArguments() != null) {
                    mParam = getArguments().getString(LAUNCH_PARAM);
                    mFromProduct = getArguments().getInt(FROM_PRODUCT);

                    if (mDelegate != null) {
                        ConfigParams configParams = new ConfigParams().parseParams(mParam);
                        // The loading indicator is always turned off for this container, whatever
                        // the config says.
                        configParams.setShowLoading(false);
                        mDelegate.setConfigParams(configParams);
                    }
                }

                mDelegate.setContentView(view, true, mFromProduct);
                // lazyLoad loads right away only if visibility was already reported; otherwise a
                // later setUserVisibleHint(true) triggers the load.
                isViewCreated = true;
                lazyLoad();
            }
        }

        return view;
    }

    /*----------------懒加载--------------*/
    private void lazyLoad() {
        // Both conditions are required. For example, a visibility hint that arrives before
        // onCreateView only sets isUIVisible, and the load then happens at the end of
        // onCreateView.
        if (!isViewCreated || !isUIVisible) {
            return;
        }
        ////////////////////**********这里加载数据**********////////////////////////
        mDelegate.lazyLoad();

        //防止重复加载数据
        isViewCreated = false;
        // isViewCreated is never set true again for the cached view, so later visibility hints
        // cannot reload the page.
        isUIVisible = false;
        Log.i("Tobin", "lazyLoad: 可见,加载数据");
    }

    /**
     * Returns true when the delegate does not consume the back press, meaning the caller should
     * handle it; this requires the delegate created in onCreateView.
     */
    public boolean isCanBackPressed() {
        return !mDelegate.takeOverBackPress();
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info("view");
    }

    /**
     * 当Fragment可见状态发生变化时会回调该方法
     * 如果当前Fragment是可见的，那么isVisibleToUser为true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info(isVisibleToUser);
        // Becoming visible sets the flag and tries lazyLoad; becoming invisible only clears the
        // flag and does not pause the page.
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

            // On selection, the URL is loaded directly whenever the delegate is not yet
            // initialised, independent of the lazyLoad flags.
            if(!mDelegate.hasInit()) {
                mDelegate.loadUrl();
                Logger.info("is Selected");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both flags makes any later lazyLoad call return early once the delegate is
        // destroyed.
        isViewCreated = false;
        isUIVisible = false;
        mDelegate.onDestroy();
    }
}
