/*
 * Extends WebPageHost with two compact title bar operations: styling the bar from five string
 * parameters, and adding a typed right-side button with a title, a url and a click listener.
 */
package com.quavafen.web;

import android.view.View;

public interface BearWebPageHost extends WebPageHost {

    /**
     * 简化标题栏接口
     */
    void setBearCompactTitleStyle(String params, String params1, String params2, String params3, String params4);

    /**
     * 配置简化标题栏按钮接口
     * @param buttonType 右侧按钮类型
     */
    void addBearCompactRightButton(int buttonType, String title, String url, View.OnClickListener onClickListener);
}
