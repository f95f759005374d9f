/*
 * Builds the common request-header JSON describing the device, app build, channel, login token and
 * stored user-group flags, reading each value fresh from Machine, ChanelUtils, PreferencesManager
 * and PreferenceUtils on every call.
 */
package com.quavafen.base.net.bearhttp;

import android.content.Context;
import android.os.Build;

import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.utils.Machine;
import com.quavafen.base.utils.PreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNetControler {
    
    private static Context mContext;

    /**
     * The constructor is protected and the class is abstract, so it is only reached through
     * subclasses, and its static method needs no instance.
     */
    protected BaseNetControler() {
    }

    /**
     * With a null context the method returns an empty object. Otherwise the keys are put in this
     * order, and a JSONException stops the filling, so the caller gets only the keys put before
     * it.
     */
    public static JSONObject getPheadJson(Context ctx) {
        JSONObject pheadJson = new JSONObject();
        if (null != ctx) {
            try {
               
                pheadJson.put("pversion", 30);
                pheadJson.put("phoneid", Machine.getAndroidId(ctx));
                pheadJson.put("aid", Machine.getAndroidId(ctx));
                pheadJson.put("imei", Machine.getIMEI(ctx));
                pheadJson.put("cversionname", Machine.buildVersion(ctx));
                pheadJson.put("channel", ChanelUtils.getChannelID(ctx));
                pheadJson.put("lang", Machine.language(ctx));
                pheadJson.put("imsi", Machine.getCnUser(ctx));
                pheadJson.put("dpi", Machine.getDisplay(ctx));
                // Combines the release name and the API level, e.g. release 11 with SDK 30 gives
                // 11-30.
                String sysStr = Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT;
                pheadJson.put("sys", sysStr);
                pheadJson.put("net", Machine.buildNetworkState(ctx));
                pheadJson.put("cversion", Machine.buildVersionCode(ctx));
                pheadJson.put("phone", Build.MODEL);
                pheadJson.put("platform", "android");
                // The token is sent under a snake_case key and a camelCase key with the same
                // value, and it is the empty string when no token is stored.
                pheadJson.put("access_token", PreferencesManager.getAccountPrivatePreference(ctx).getString("access_token", ""));
                pheadJson.put("accessToken", PreferencesManager.getAccountPrivatePreference(ctx).getString("access_token", ""));
                
                // The location keys are always present but are sent as empty strings.
                pheadJson.put("cityid", "");
                pheadJson.put("gcityid", "");
                pheadJson.put("lng", "");
                pheadJson.put("lat", "");
                pheadJson.put("prdid", "10003");
                pheadJson.put("device_global_new_user",PreferenceUtils.getDeviceGlobalNewUser());
                pheadJson.put("device_product_new_user",PreferenceUtils.getDeviceProductNewUser());
                pheadJson.put("device_product_group_new_user",PreferenceUtils.getDeviceProductGroupNewUser());
                pheadJson.put("product_group",PreferenceUtils.getproductGroup());
                // A bucket derived from the Android id hash modulo 1000 that stays the same for a
                // device, e.g. a hash of 123456789 gives 789, and so does -123456789 after abs.
                pheadJson.put("ab_id",Math.abs(Machine.getAndroidId(ctx).hashCode())%1000);
                pheadJson.put("channel_activity",PreferenceUtils.getChannelAcivity());
                pheadJson.put("before_channel",PreferenceUtils.getBeforeChannels());
                pheadJson.put("channel_agent",PreferenceUtils.getChannelAgent());
                pheadJson.put("channel_secondary_group",PreferenceUtils.getChannelSecondaryGroup());
                pheadJson.put("channel_group",PreferenceUtils.getChannelGroup());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return pheadJson;
    }
    
}
