/*
 * A full-screen, routed activity that asks the user to log in to get membership. It has no way out
 * except a login. The close button is hidden, back presses are swallowed, and the screen finishes
 * only when a "login_success" event arrives on LiveDataBus. onCreate first probes for a display
 * cutout, then picks a full-screen or translucent status bar and shifts margins to match. It also
 * reads the remote config for a background colour and a forced-login switch. Clicks open phone
 * login, routes supplied by the config, or the privacy page, and record statistics.
 */
package com.quavafen.account.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.account.R;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.bean.CasarConfigBean;
import com.quavafen.base.bean.ConfigBean;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.statistics.StatisticsManager;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.ViewUtil;

import app.logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Route(path = "/account/MemberShipDialog")
public class MemberShipDialog extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the feature id to the reflective query in hasNotchAtVivo.
     */
    public static final int VIVO_NOTCH = 0x00000020;   //是否有凹槽
    private ImageView mCloseIv;
    private ImageView mPicIv;
    private TextView mPolicyTv;
    private ActivateOptionDialog mOptionDialog;

    /**
     * Copied from the constraint_login switch. It stays false when the config or switch is
     * missing.
     */
    private boolean isForceLogin;
    /**
     * True when no cutout was detected. It picks the status bar mode and whether the notch margin
     * adjustments are applied.
     */
    private boolean isNormal;

    /**
     * Stays null when the config or its constant block is missing.
     */
    private ConfigBean.PhoneLoginConfig mLoginConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If detection throws before the assignment, isNormal keeps its default false, and the
        // screen is laid out as notched with a translucent status bar.
        try {
            isNormal = !hasNotchScreen(this);
            if (isNormal) {
                StatusBarUtil.setFullScreen(this);
            } else {
                StatusBarUtil.setTranslate(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The status bar mode is set before the content view is inflated.
        setContentView(R.layout.dialog_member_ship);
        ConfigBean config = AppConfigInfo.getIntance().getConfig();
        if (config != null && config.getConfig_constant() != null) {
            mLoginConfig = config.getConfig_constant().getPhoneLoginConfig();
        }
        initListConfig();
        mPicIv = (ImageView) findViewById(R.id.member_top_ic);
        findViewById(R.id.member_free_obtain).setOnClickListener(this);
        findViewById(R.id.member_key_login).setOnClickListener(this);
        findViewById(R.id.member_order_look).setOnClickListener(this);

        mCloseIv = (ImageView) findViewById(R.id.member_close);
        mCloseIv.setOnClickListener(this);
        // With the close button hidden and onBackPressed empty, the only way out is the
        // login_success observer.
        mCloseIv.setVisibility(View.GONE); //隐藏关闭按钮
        mPolicyTv = (TextView) findViewById(R.id.member_policy);
        mPolicyTv.setOnClickListener(this);
        if (!isNormal) { //有凹槽的手机特殊处理
            // The casts assume both views sit in a RelativeLayout. Notched screens get a 10dp top
            // margin on the image and 35dp on the close button.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPicIv.getLayoutParams();
            layoutParams.topMargin = ViewUtil.dp2px(10);
            mPicIv.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) mCloseIv.getLayoutParams();
            closeLayoutParams.topMargin = ViewUtil.dp2px(35);
            mCloseIv.setLayoutParams(closeLayoutParams);
        }
        try {
            mPicIv.setImageResource(R.drawable.ic_launcher);
            // The colour is applied only when non-empty and containing '#'. Any parse error, or a
            // missing mLoginConfig, lands in the catch, and the view statistic in finally is
            // recorded either way.
            if (!TextUtils.isEmpty(mLoginConfig.getBackgroup_color()) && mLoginConfig.getBackgroup_color().contains("#")) {
                findViewById(R.id.member_root_bg).setBackgroundColor(Color.parseColor(mLoginConfig.getBackgroup_color()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StatisticsUitls.tongJiView("guide_to_login", null, -1, null, null);
        }
        // Registered with this activity as lifecycle owner, so the observer is removed on destroy.
        initObserver();

    }


    private void initListConfig() {
        // Without a config, isForceLogin keeps its default false.
        if (AppConfigInfo.getIntance().getConfig() == null) {
            return;
        }
        ConfigBean.ConfigSwitchBean config_switch = AppConfigInfo.getIntance().getConfig().getConfig_switch();
        if (config_switch != null) {
            isForceLogin = config_switch.isConstraint_login();
        }
    }

    private void initObserver() {

        // Any value posted under this key dismisses a showing option dialog first, then finishes
        // the activity, whatever the payload is.
        LiveDataBus.get().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object obj) {
                if (mOptionDialog != null && mOptionDialog.isShowing()) {
                    mOptionDialog.dismiss();
                }
                finish();
            }
        });
    }

    /**
     * Deliberately empty, so the system back action never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Free membership opens phone login through the mall service, then logs the click.
        if (view.getId() == R.id.member_free_obtain) { //免费获得会员
            ARouterUtils.newIMallService().gotoPhoneLogin(this);
            StatisticsUitls.tongJiClick("guide_to_login", "to_login", -1, null, null);

        } else if (view.getId() == R.id.member_key_login) { //一键登录
            // The launch string of the configured action is used as the route URI. The whole
            // action is passed along as JSON in the "action" extra. If any part of the chain is
            // missing, the click does nothing, and this branch records no statistic.
            CasarConfigBean casarConfig = AppConfigInfo.getIntance().getCasarConfig();
            if (casarConfig != null && casarConfig.getCommonConfiguration() != null &&
                    casarConfig.getCommonConfiguration().getApplyPageAction() != null) {
                String url = casarConfig.getCommonConfiguration().getApplyPageAction().getLaunch();
                ARouter.getInstance().build(Uri.parse(url))
                        .withString("action", GsonUtil.toJson(casarConfig.getCommonConfiguration().getApplyPageAction()))
                        .navigation();
            }
        } else if (view.getId() == R.id.member_order_look) { //查看订单
            // Same pattern as the one-tap branch, using the search-order action instead.
            CasarConfigBean casarConfig = AppConfigInfo.getIntance().getCasarConfig();
            if (casarConfig != null && casarConfig.getCommonConfiguration() != null &&
                    casarConfig.getCommonConfiguration().getSearchOrderAction() != null) {
                String url = casarConfig.getCommonConfiguration().getSearchOrderAction().getLaunch();
                ARouter.getInstance().build(Uri.parse(url))
                        .withString("action", GsonUtil.toJson(casarConfig.getCommonConfiguration().getSearchOrderAction()))
                        .navigation();
            }
        } else if (view.getId() == R.id.member_policy) { //隐私政策
            // The privacy link is reported twice: once through StatisticsManager with fixed
            // arguments, and once as a guide_to_login click.
            NativeJumpUtil.jumpPrivatePage();
            StatisticsManager.get().doStatistics("click", "agreement",
                    "register_taobao", 0, "0", null, null, null,
                    null, null, "1");
            StatisticsUitls.tongJiClick("guide_to_login", "agreement", -1, null, null);

        }
        // Runs after every branch, including clicks on ids none of the branches match.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets a global static flag that outlives this activity, so later screens reading AppUtils
        // see it as true.
        AppUtils.isNoShowGender = true;
    }


    /***
     * 判断是否有凹槽
     * @param activity
     * @return
     */
    public boolean hasNotchScreen(Activity activity) {
        // The probes are ORed and stop at the first true one. The order is a system property that
        // is only read for one manufacturer, two vendor reflection probes, a package-manager
        // feature, and finally the platform cutout API.
        return getInt("ro.miui.notch", activity) == 1 ||
                hasNotchAtHuawei(activity) || hasNotchAtOPPO(getApplicationContext()) ||
                hasNotchAtVivo(activity) || isAndroidP(activity) != null;
    }

    /**
     * Android P 是否有凹槽
     */
    public static DisplayCutout isAndroidP(Activity activity) {
        // Returns null below API 28, or when the decor view has no root insets yet, which can
        // happen this early in onCreate. Any non-null cutout counts as a notch.
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                return displayCutout;
            }
        }
        return null;
    }

    /**
     * Reads the hidden SystemProperties.getInt(String, int) by reflection, with 0 as the default.
     * The class object is passed as the receiver because the method is static. The result is 0 on
     * other manufacturers or on any reflection failure.
     */
    public int getInt(String key, Activity activity) {
        int result = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("rawtypes")
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = new String(key);
                params[1] = new Integer(0);
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Calls a static vendor utility by reflection. When the class or method is absent, ret stays
     * false. Because the return is in finally, any exception yields false.
     */
    public boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.e("hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e("hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Logger.e("hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }


    /**
     * Asks a vendor feature class whether VIVO_NOTCH is supported. Missing classes or any
     * exception yield false through the return in finally.
     */
    public boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Logger.e("hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e("hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Logger.e("hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    public boolean hasNotchAtOPPO(Context context) {
        // No reflection is needed here; the vendor marks notched screens with a system feature
        // string.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public boolean isXiaomi() {
        // Exact, case-sensitive match on Build.MANUFACTURER. It gates the system property read in
        // getInt.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }
}
