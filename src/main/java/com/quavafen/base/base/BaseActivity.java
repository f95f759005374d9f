/*
 * Pages override onInitView and onInitData, which do nothing here, and may register a NoDataView
 * with setupNoDataView. showLoading, showEmpty and onLoadingComplete then switch that view between
 * spinner, error tip and hidden. Each of them does nothing until a NoDataView is set.
 */
package com.quavafen.base.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.base.utils.ToastUtils;
import com.quavafen.base.widge.NoDataView;

/**
 * Base of the app's pages: the view and data set-up steps a page runs from onCreate, and the
 * loading / empty states of the page's NoDataView.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until setupNoDataView is called; every state method checks it first.
     */
    private NoDataView mNoDataView;

    protected void onInitView() {
    }

    protected void onInitData() {
    }

    /** Keeps the page's NoDataView with its style (NoDataView.NO_*_TYPE) and retry listener. */
    protected void setupNoDataView(NoDataView noDataView, int style, NoDataView.OnRetryListener listener) {
        mNoDataView = noDataView;
        noDataView.setStyle(style);
        noDataView.setmListener(listener);
    }

    protected void showLoading() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.VISIBLE);
            // The error tip is hidden before the spinner shows, so the two never appear together;
            // showEmpty does the reverse.
            mNoDataView.showErrorTip(false);
            mNoDataView.showLoading(true);
        }
    }

    protected void showEmpty() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.VISIBLE);
            mNoDataView.showLoading(false);
            mNoDataView.showErrorTip(true);
        }
    }

    protected void onLoadingComplete() {
        if (mNoDataView != null) {
            mNoDataView.showLoading(false);
            mNoDataView.showErrorTip(false);
            // Both parts are turned off before hiding, so the next showLoading or showEmpty starts
            // with neither showing.
            mNoDataView.setVisibility(View.GONE);
        }
    }

    /** Tells the user the thing they tapped can't be opened. */
    protected void toastNoFun() {
        ToastUtils.showSingleToast(this, "功能暂未开放，敬请期待");
    }
}
