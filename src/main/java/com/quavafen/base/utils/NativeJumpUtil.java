/*
 * Opens in-app pages through ARouter, mostly by building an Action whose LaunchParamsBean holds
 * the page URL and display flags, serializing it with GsonUtil and passing the JSON as the
 * "action" string extra to a web view route. Most fixed-page methods differ only in which
 * HttpSubPath URL, title and behaviour flags they set. Account flows read loginType from
 * AppConfigInfo to choose between a DialogFragment shown on the given FragmentManager and a full
 * activity. jumpHomePage and jumpHomePage4Caesar post the MainActivity navigation to the UI
 * thread, and jumpHomePage also broadcasts the raw action JSON on the "tabChange" LiveDataBus
 * channel.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.R;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.net.bearhttp.HttpSubPath;

import app.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeJumpUtil {

    /*
     * 网页不做定制，一些属性采用默认值，以下跳转只需要知道url即可
     * **/
    public static void jumpWebPage(String url) {
        // The route is recorded inside the Action as well as passed to build(), because the target
        // page receives only the serialized Action and reads its launch parameters from that JSON.
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setTitle("");
        params.setWithHead(true);
        params.setUserPost(false);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    /*
     * 网页不做定制，一些属性采用默认值，只需要知道url
     * **/
    public static void jumpWebPage(String url, boolean showToolbar){
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setTitle("");
        params.setWithHead(true);
        params.setUserPost(false);
        // Action exposes two differently cased toolbar setters; both get the same value so the two
        // properties never disagree in the serialized JSON.
        params.setShowToolbar(showToolbar);
        params.setShowToolBar(showToolbar);
        // This flag is the only other difference from the one-argument jumpWebPage, which leaves
        // it at the bean's default.
        params.setCallbackWhenResumeAndPause(true);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    /*
     * 透明页面
     * **/
    public static void jumpTransactPage(String url){
        Action action = new Action();
        // Same Action shape as jumpWebPage but routed to the translucent web view, with both
        // toolbar flags off and back presses handed to the page.
        action.setLaunch("/web/TranslucentWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setTitle("");
        params.setWithHead(true);
        params.setUserPost(false);
        params.setShowToolBar(false);
        params.setShowToolbar(false);
        params.setTakeOverBackPressed(true);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/TranslucentWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    //跳转权限规则
    public static void jumpUserPrivacy(String word) {
        // The word is appended directly with no separator or encoding; String.concat throws
        // NullPointerException when word is null.
        String url = HttpSubPath.WebHtmlURl.PRIVACY_RULES_URL.concat(word);
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setTitle("权限规则");
        params.setWithHead(false);
        params.setUserPost(false);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    //跳转协议页
    public static void jumpProtocalPage() {
        String url = HttpSubPath.WebHtmlURl.USERAGREE_URL;
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        // No title is set here, so whatever default the bean holds is what gets serialized, unlike
        // jumpWebPage which sets an empty string.
        params.setWithHead(true);
        params.setUserPost(false);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    //跳转隐私政策页
    public static void jumpPrivatePage() {
        String url = HttpSubPath.WebHtmlURl.USER_PRIVATE_URL;
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setWithHead(true);
        params.setUserPost(false);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    //会员页
    public static void jumpMemberPage() {
        String url = HttpSubPath.WebHtmlURl.USER_MEMBER_URL;
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setWithHead(true);
        params.setUserPost(false);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    // 各种省钱教程
    public static void jumpSavemoneyPage() {
        String url = HttpSubPath.WebHtmlURl.SAVE_MONEY_URL;
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setTitle("省钱教程");
        params.setWithHead(true);
        params.setUserPost(false);
        action.setLaunchParams(params);

        // Beyond the action JSON this page also gets an int extra productFrom = 1.
        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .withInt("productFrom", 1)
                .navigation();
    }


    //找回订单
    public static void jumpFindOrderPage() {
        String url = HttpSubPath.WebHtmlURl.FIND_ORDER_URL;
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setTitle("找回订单");
        params.setWithHead(true);
        params.setUserPost(false);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    //跳转X5测试环境
    public static void jumpX5Settting() {
        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl("http://debugx5.qq.com");
        params.setTitle("用户协议");
        params.setWithHead(false);
        params.setUserPost(false);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    /**
     * Single-argument form passes true as the toolbar flag.
     */
    public static void jumpWebLoginPage(String jumpPage) {
        jumpWebLoginPage(jumpPage, true);
    }

    //网页登录界面
    public static void jumpWebLoginPage(String jumpPage, boolean hideToolbar) {
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        String url = HttpSubPath.WebHtmlURl.WEB_LOGIN_URL;
        // The jumpPage value is appended raw after "&", so WEB_LOGIN_URL must already carry a
        // query string; e.g. jumpPage "order" yields WEB_LOGIN_URL + "&jumpPage=order", while null
        // leaves the base URL unchanged.
        if(jumpPage != null){
            url = url + "&jumpPage=" + jumpPage;
        }
        // The hideToolbar argument is passed as is into both show-toolbar setters.
        params.setShowToolBar(hideToolbar);
        params.setShowToolbar(hideToolbar);

        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        params.setHtmlUrl(url);
        params.setWithHead(true);
        params.setUserPost(false);
        params.setReloadWhenLogin(false);
        params.setCallbackWhenResumeAndPause(true);
        params.setTakeOverBackPressed(true);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    //交易页
    public static void jumpWebTransactPage(int platform, int productType, int destination) {

        // WEB_TRANSACT_URL must hold three integer placeholders filled in the order platform,
        // productType, destination; e.g. (1, 2, 3) fills them with 1, 2 and 3. A pattern with
        // fewer placeholders silently ignores the extra arguments.
        String url = String.format(HttpSubPath.WebHtmlURl.WEB_TRANSACT_URL, platform, productType, destination);

        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");

        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setWithHead(true);
        params.setUserPost(false);
        params.setReloadWhenLogin(false);
        params.setCallbackWhenResumeAndPause(true);
        params.setTakeOverBackPressed(true);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }


    /**
     * Same flags as the transact page except that takeOverBackPressed is left at its default.
     */
    public static void jumpWebOrderPage() {
        String url = HttpSubPath.WebHtmlURl.WEB_ORDER_URL;

        Action action = new Action();
        action.setLaunch("/web/CommonWebViewActivity");
        Action.LaunchParamsBean params = new Action.LaunchParamsBean();
        params.setHtmlUrl(url);
        params.setWithHead(true);
        params.setUserPost(false);
        params.setReloadWhenLogin(false);
        params.setCallbackWhenResumeAndPause(true);
        action.setLaunchParams(params);

        ARouter.getInstance()
                .build("/web/CommonWebViewActivity")
                .withString("action", GsonUtil.toJson(action))
                .navigation();
    }

    public static void jumpAuthTaoBaoPage(FragmentManager fm, boolean isForceShown) {

        // loginType stays 0 when the config or its constants block is missing, which sends the
        // user down the activity branch.
        int loginType = 0;
        ConfigBean configInfo = AppConfigInfo.getIntance().getConfig();
        if (null != configInfo && null != configInfo.getConfig_constant()) {
            loginType = configInfo.getConfig_constant().getLoginType();
        }

        // Only loginType 1 uses the dialog; any other value, including the default 0, opens
        // TaoBaoLoginActivity.
        if(loginType == 1) {
            DialogFragment dialogFragment = (DialogFragment)ARouter.getInstance().build("/account/TaoBaoAuthFragment")
                    .withBoolean("forceLogin", isForceShown)
                    .navigation();

            // The fragment returned by navigation() is shown on the caller's FragmentManager under
            // the tag "login".
            dialogFragment.show(fm, "login");
        }else{
            ARouter.getInstance()
                    .build("/account/TaoBaoLoginActivity")
                    .withBoolean("forceLogin", isForceShown)
                    .navigation();
        }
    }

    //去绑定手机号
    public static void jumpBindPhonePage(Activity context, FragmentManager fm) {
        // Two-argument form reports clickType 0.
        jumpBindPhonePage(context, fm, 0);
    }

    public static void jumpBindPhonePage(Activity context, FragmentManager fm, int from) {

        int loginType = 0;
        ConfigBean configInfo = AppConfigInfo.getIntance().getConfig();
        if (null != configInfo && null != configInfo.getConfig_constant()) {
            loginType = configInfo.getConfig_constant().getLoginType();
        }

        if(loginType == 1) {

            // navigation is given the Activity so the enter/exit transition can be applied; both
            // branches send identical extras, so a change to one should be mirrored in the other.
            DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/account/BindingPhoneFragment")
                    .withBoolean("forceLoginPhone", false)
                    .withBoolean("showGender", false)
                    .withString("entryType", "normal_bindphone")
                    .withTransition(R.anim.enter_anim, R.anim.exit_anim)
                    .withInt("clickType", from)
                    .navigation(context);

            dialogFragment.show(fm, "bindPhone");

        }else {

            ARouter.getInstance()
                    .build("/account/LoginActivity")
                    .withBoolean("forceLoginPhone", false)
                    .withBoolean("showGender", false)
                    .withString("entryType", "normal_bindphone")
                    .withTransition(R.anim.enter_anim, R.anim.exit_anim)
                    .withInt("clickType", from)
                    .navigation(context);
        }
    }


    //H5页面使用，参数统一，作为公共界面使用，如需定制，另写方法
    public static void jumpCommweb(String action) {
        // The incoming JSON keeps all its launch parameters; only the route is replaced before it
        // is serialized again and forwarded.
        Action launchAction = GsonUtil.fromJson(action, Action.class);
        // Whatever launch value the JSON carried is overwritten, so the page always opens in
        // CommonWebViewActivity.
        launchAction.setLaunch("/web/CommonWebViewActivity");
        if (TextUtils.isEmpty(launchAction.getLaunch())) {
            Logger.e("web", "公共网页跳转失败！");
            return;
        }
        ARouter.getInstance()
                .build(Uri.parse(launchAction.getLaunch()))
                .withString("action", GsonUtil.toJson(launchAction))
                .navigation();
    }

    /**
     * Same body as jumpCommweb: parse, force the CommonWebViewActivity route, re-serialize and
     * navigate.
     */
    public static void jumpCommweb4Bear(String action) {
        Action launchAction = GsonUtil.fromJson(action, Action.class);
        launchAction.setLaunch("/web/CommonWebViewActivity");
        if (TextUtils.isEmpty(launchAction.getLaunch())) {
            Logger.e("web", "公共网页跳转失败！");
            return;
        }
        ARouter.getInstance()
                .build(Uri.parse(launchAction.getLaunch()))
                .withString("action", GsonUtil.toJson(launchAction))
                .navigation();
    }

    /*{
        "tabName":"main_mine",
        "activityEntrance":""
    }*/

    //跳底部导航栏
    public static void jumpHomePage(final String action) {

        try {
            // Expects an object such as {"tabName":"main_mine","activityEntrance":""}; that input
            // opens MainActivity with tabName "main_mine" and an empty activityEntrance.
            JSONObject jsonObject = new JSONObject(action);
            // optString returns "" for a missing key, so the emptiness test below is what filters
            // out JSON without a tabName.
            final String tabName = jsonObject.optString("tabName");
            final String activityEntrance = jsonObject.optString("activityEntrance");
            if (tabName != null && !TextUtils.isEmpty(tabName)) {
                // Navigation is queued on the UI thread, while the tabChange broadcast below is
                // posted straight away with the original JSON string, so listeners receive the
                // same text that was parsed here.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance()
                                .build(Uri.parse("/main/MainActivity"))
                                .withString("tabName", tabName)
                                .withString("activityEntrance", activityEntrance)
                                .navigation();
                    }
                });
                //通知切换tab
                LiveDataBus.get().with("tabChange").postValue(action);
            }
        } catch (JSONException e) {
            // Malformed JSON lands here: nothing is navigated and no tabChange event is posted.
            e.printStackTrace();
        }
    }


    /**
     * Opens MainActivity on the UI thread with only an int extraId extra and no tab name.
     */
    public static void jumpHomePage4Caesar(final int extraId){
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance()
                        .build(Uri.parse("/main/MainActivity"))
                        .withInt("extraId", extraId)
                        .navigation();
            }
        });
    }
}
