/*
 * Operations a host screen offers to a web page delegate. They cover the title bar and its
 * right-hand buttons, loading dialogs and loading pages, and pull-to-refresh, both enabling it and
 * starting it. They also include ad loading, banner and feed ad containers, page-to-page messages
 * through register, unregister and send, payment, and tab navigation. Further methods toggle
 * back-press, resume/pause and monitoring, close the host, and report the path id, the previous
 * page and the title.
 */
package com.quavafen.web;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quavafen.base.callback.MallCallback;

public interface WebPageHost {

    /**
     * 添加信息流广告布局
     */
    void addFeedAdLayout(String pathId);

    /**
     * 获取进入的页面的pathId
     */
    String getPathId();

    /**
     * 是否可见
     */
    boolean isVisible();

    /**
     * 隐私弹窗
     */
    void openPrivacyDialog();

    /**
     * 显示答题广告弹窗
     */
    void showAnswerGdtDialog(final String adId);

    /**
     * 设置标题栏样式
     */
    void setTitleStyle(String title, String icon, String iconColor, String bgColor, boolean isSevereColorLight);

    /**
     * 刷新完成
     */
    void onRefreshComplete();

    /**
     * 隐藏加载对话框接口
     */
    void hideLoadingDialog();

    /**
     * 重新加载webview内容
     */
    void reload();

    /**
     * 显示加载对话框接口
     */
    void showLoadingDialog();

    /**
     * banner容器接口
     */
    ViewGroup getBannerContainer();

    /**
     * 跳转首页菜单
     */
    void gotoTab(String params);

    /**
     * 注册消息
     */
    void registerMessage(String params);

    /**
     * 反注册消息
     */
    void unregisterMessage(String params);

    /**
     * 发送消息
     */
    void sendMessage(String params, String data);

    /**
     * 设置下拉刷新
     */
    void enablePullToRefresh(boolean params);

    /**
     * 加载广告
     */
    void loadAd(String params);

    /**
     * 登录后是否重新加载
     */
    void enableReloadWhenLogin(boolean params);

    /**
     * 支付宝支付
     */
    void payByAlipay(String params);

    /**
     * 添加右侧按钮
     */
    void addRightButton(String position, String icon, String title, View.OnClickListener onClickListener);

    /**
     * 设置标题栏按钮状态
     */
    void setActionButtons(String params);

    /**
     * 淘宝监听
     * @param params boolean true 监听，false 不监听
     */
    void enableTaobaoMonitor(boolean params);

    void spiderWeb(int actionId, MallCallback mallCallback);

    /**
     * 主动调起下拉刷新
     */
    void pullToRefresh();

    /**
     * 关闭webview
     */
    void close();

    /**
     * 开启或关闭物理按键监听
     */
    void enableOnBackPressed(boolean params);

    /**
     * 显示加载的loading
     */
    void showLoadingPage();

    /**
     * 隐藏加载的loading
     */
    void hideLoadingPage();

    /**
     * 开启或关闭onResume onPause监听
     */
    void enableOnResumeOnPause(boolean enableOnResumeOnPause);

    /**
     * 获取页面来源
     */
    String getPrePage();

    /**
     * getActivity, dismissAllowingStateLoss and isVisible have the same signatures as Fragment and
     * DialogFragment methods, so a DialogFragment subclass can satisfy them with the methods it
     * inherits.
     */
    Activity getActivity();

    void dismissAllowingStateLoss();

    String getWebviewTitle();
}
