/*
 * Starts the Sensors Analytics SDK and keeps the app's device and user context in step with it.
 * initSensorData must run first: it picks the collection server, starts the SDK, registers super
 * properties that go with every event and sets an anonymous ID. trackInstallation, updateData,
 * updateLoginData and updateLogoutData all act on the shared instance that initSensorData starts.
 * Login ties later events to a member ID, and logout drops that tie.
 */
package com.quavafen.base.sensors;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.consts.AppInfoConst;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.Machine;
import com.quavafen.base.utils.TestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalyticsUtil {

    public static void initSensorData(Application context, boolean isDebug) {

        // 神策埋点
        String SA_SERVER_URL;
        // The test flag only picks the default server; a non-empty debug URL, checked below,
        // overrides either choice.
        if (TestUtil.isTestAddress()) {
            SA_SERVER_URL = "https://sa-test.example/sa?project=demo_test";
        } else {
            SA_SERVER_URL = "https://sa.example:4006/sa?project=production";
        }
        // The debug-URL setting that points the app's backend elsewhere points Sensors there too.
        String debugUrl = com.quavafen.base.utils.PreferenceUtils.getDebugUrl(context);
        if (debugUrl != null && !debugUrl.isEmpty()) {
            // The debug URL and the path are joined with no separator, so the stored base must end
            // in a slash; a base ending "/" becomes that base followed by "sa?project=demo_test".
            SA_SERVER_URL = debugUrl + "sa?project=demo_test";
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL).setAutoTrackEventType(1)
                .enableTrackScreenOrientation(true)
                .enableHeatMap(true)
                .enableLog(isDebug);
        // This call must come before every sharedInstance() call below, because those calls act on
        // the instance started here.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

        JSONObject presetProperties = new JSONObject();
        // Each property is put in its own try block, so a getter that throws only drops its own
        // key and the other properties are still registered.
        try {
            //神策SDK:游戏ID
            presetProperties.put("prd_id", String.valueOf(AppInfoConst.PRODUCT_ID));
            presetProperties.put("small_prd_id", String.valueOf(AppInfoConst.PRODUCT_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //神策SDK:应用版本ID
            presetProperties.put("app_version_code", Machine.buildVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //神策SDK:原始安装渠道
            presetProperties.put("activity_channel", String.valueOf(PreferenceUtils.getOriginalChannel()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //神策SDK:当前渠道
            presetProperties.put("cur_channel", String.valueOf(ChanelUtils.getChannelID(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //神策SDK:设备编号
            presetProperties.put("device_info", Machine.getIMEI(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //神策SDK:设备编号
            presetProperties.put("device_id", Machine.getAndroidId(ContextUtil.get().getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //神策SDK:是否第一天登录
            presetProperties.put("first_day", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Super properties are attached to every event tracked after this call.
        SensorsDataAPI.sharedInstance().registerSuperProperties(presetProperties);

        // The anonymous ID is the product ID, an underscore and the Android ID; product 7 with ID
        // "abc" gives "7_abc". updateLoginData uses the same prefix with the member ID.
        SensorsDataAPI.sharedInstance().identify(AppInfoConst.PRODUCT_ID + "_" + Machine.getAndroidId(ContextUtil.get().getContext()));

        try {
            JSONObject object = new JSONObject();
            object.put("is_refresh", false);
            // Reports init to the app's own statistics channel as well; a JSONException here is
            // dropped without any logging.
            Statistics.getInstance().submitQuick("WhaleInit", object);
        } catch (JSONException e) {
        }
    }

    public static void trackInstallation() {
        try {
            JSONObject trackInstallProperties = new JSONObject();
            // Sends the current channel, which is the same value registered as cur_channel at
            // init.
            trackInstallProperties.put("DownloadChannel", ChanelUtils.getChannelID(ContextUtil.get().getContext()));
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", trackInstallProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateData(JSONObject presetProperties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(presetProperties);
    }

    public static void updateLoginData(JSONObject presetProperties, String memberId) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(presetProperties);
        // 用户登录 且已登录 设置用户唯一值
        if (memberId != null) {
            SensorsDataAPI.sharedInstance().login(AppInfoConst.PRODUCT_ID + "_" + memberId);
        }
    }

    public static void updateLogoutData(JSONObject presetProperties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(presetProperties);
        // The properties are registered before logout, so events sent after the account switch
        // already carry the new values.
        SensorsDataAPI.sharedInstance().logout();// 切换账号 退出
    }
}
