/*
 * Stores small pieces of app state in Android SharedPreferences: channel ids, new-user flags, H5
 * page URLs, a launch count and raw popup data. Each getter and setter opens a named preferences
 * file on every call and touches one key, so the pairs share state only through those files. Most
 * user and channel values live in DATA_USER_INFO, URLs in DATA_HTML, the blocked flag in
 * KEY_SETTING, the launch count in DATA_APP_SETTING and popup data in the file named KEY_H5_DATA.
 * Every method goes through ContextUtil.get().getContext(). Writes use apply(), so a getter called
 * right after a setter already sees the new value in memory.
 */
package com.quavafen.base.net.bearhttp;

import android.content.Context;

import com.quavafen.base.utils.ContextUtil;

public class PreferenceUtils {
    /**
     * Key names for the files below; a key must always be read with the type it was written with,
     * because SharedPreferences throws ClassCastException when, for example, getInt meets a value
     * stored by putString.
     */
    public static final String ACCOUNT_DATA = "account_data";
    public static final String ACCOUNT_TOKEN = "account_token";
    public static final String START_APP_COUNT = "start_app_count";
    public static final String CHANNEL_ACTIVITY = "channel_activity";
    public static final String deviceHasRequest = "deviceHasRequest";
    public static final String CHANNEL_AGENT = "channel_agent";
    public static final String CHANNEL_GROUP = "channel_group";
    public static final String CHANNEL_SECONDARY_GROUP = "channel_secondary_group"; // 渠道分包
    public static final String IS_NEW_PHONE = "is_new_phone"; // 是否为新机
    public static final String PAY_CHANNEL = "pay_channel";
    /**
     * The stored key text differs from the constant's name, so other code reading this entry
     * directly must use the string value.
     */
    public static final String ORIGINAL_CHANNEL = "activityChannel";
    public static final String BEFORE_CHANNELS = "before_channel"; //之前的渠道号
    public static final String BEFORE_CHANNELS_TIME = "before_channel_time";//之前的渠道号生效时间
    public static final String deviceProductGroupNewUser = "deviceProductGroupNewUser";
    public static final String productGroup = "productGroup";
    public static final String deviceProductNewUser = "deviceProductNewUser";
    public static final String deviceGlobalNewUser = "deviceGlobalNewUser";
    public static final String KEY_GAME_TOP_URL = "turntableTopUrl";
    public static final String KEY_GAME_FOOT_URL = "turntableFloorUrl";
    public static final String KEY_GUESS_TOP_URL = "guessIdiomTopUrl";
    public static final String KEY_GUESS_FOOT_URL = "guessIdiomFloorUrl";
    public static final String KEY_BONUS_URL = "bonusPop";
    public static final String KEY_WINDOWS_H5_DATA = "key_windows_h5_data";
    public static final String KEY_H5_DATA = "key_h5_data";//h5数据存放的文件名
    public static final String KEY_IS_CHANNEL_BLOCKED = "key_is_channel_Blocked"; //渠道黑白名单标识
    public static final String KEY_CLIP_H5_DATA = "key_clip_h5_data";
    public static final String KEY_SETTING = "key_setting";
    /**
     * DATA_USER_INFO holds the user and channel entries and DATA_APP_SETTING only the launch
     * count; DATA_HTML below holds the H5 URLs.
     */
    private final static String DATA_USER_INFO = "data_user_info";
    private final static String DATA_APP_SETTING = "data_app_setting";
    public final static String DATA_HTML= "data_html";

    public static void setMarketUser(String data){

        // Uses its own file whose name equals its key; apply() changes the in-memory copy at once
        // and writes to disk asynchronously.
        ContextUtil.get().getContext().getSharedPreferences("is_market_user", Context.MODE_PRIVATE).edit().
                putString("is_market_user", data).apply();

    }

    /**
     * Returns null rather than an empty string when setMarketUser was never called, so callers
     * must null-check before comparing.
     */
    public static String isMarketUser(){
        return ContextUtil.get().getContext().getSharedPreferences("is_market_user", Context.MODE_PRIVATE).getString("is_market_user", null);

    }

    public static void setGameUserInfo(String userId){

        // Same single-key file pattern as setMarketUser, in the game_user_info file.
        ContextUtil.get().getContext().getSharedPreferences("game_user_info", Context.MODE_PRIVATE).edit().
                putString("game_user_info", userId).apply();

    }

    /**
     * Null when setGameUserInfo has not run.
     */
    public static String getGameUserInfo(){
        return ContextUtil.get().getContext().getSharedPreferences("game_user_info", Context.MODE_PRIVATE).getString("game_user_info", null);

    }

    /**
     * Holds caller-chosen int keys in the invented_key file, so different callers must use
     * distinct key strings or they overwrite each other.
     */
    public static void setInventedKey(String key,int data){

        ContextUtil.get().getContext().getSharedPreferences("invented_key", Context.MODE_PRIVATE).edit().
                putInt(key, data).apply();

    }

    /**
     * Defaults to 1, not 0, for a key never written; e.g. getInventedKey("x") on a fresh install
     * returns 1.
     */
    public static int getInventedKey(String key){
        return ContextUtil.get().getContext().getSharedPreferences("invented_key", Context.MODE_PRIVATE).getInt(key, 1);

    }

    /**
     * The new-user flags share DATA_USER_INFO and default to false, so false means both "not new"
     * and "never recorded".
     */
    public static void putDeviceGlobalNewUser(boolean is) {

        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceGlobalNewUser, is).apply();
    }
    public static boolean getDeviceGlobalNewUser() {
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceGlobalNewUser, false);
    }
    /**
     * Its setter is putDeviceProductNewUserr further down, which writes the same
     * deviceProductNewUser key.
     */
    public static boolean getDeviceProductNewUser() {
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceProductNewUser, false);
    }
    public static void putDeviceProductGroupNewUser(boolean is) {

        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceProductGroupNewUser, is).apply();
    }
    public static boolean getDeviceProductGroupNewUser() {
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceProductGroupNewUser, false);
    }

    public static void putproductGroup(int groupId) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(productGroup, groupId).apply();
    }
    /**
     * Returns 0 until putproductGroup runs, so an unset value looks the same as a stored group id
     * of 0.
     */
    public static int getproductGroup() {
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(productGroup, 0);
    }

    /**
     * 活动渠道号
     */
    public static void putChannelActvity(String channelActity) {
        // Stored as a String, unlike the int channel fields; getChannelAcivity returns an empty
        // string, not null, when unset.
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putString(CHANNEL_ACTIVITY, channelActity).apply();
    }

    public static String getChannelAcivity(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getString(CHANNEL_ACTIVITY, "");
    }
    /**
     * 历史渠道号
     * @param groupId
     */
    public static void putBeforeChannels(int groupId) {
        // Int value under BEFORE_CHANNELS; its time is kept separately, as a String, by
        // putOriginalChannelTime.
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(BEFORE_CHANNELS, groupId).apply();
    }

    /**
     * Returns 0 if nothing was stored.
     */
    public static int getBeforeChannels(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(BEFORE_CHANNELS, 0);
    }

    public static void putOriginalChannel(int originalChannel) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(ORIGINAL_CHANNEL, originalChannel).apply();
    }

    /**
     * Defaults to -1, unlike the channel getters here that default to 0, so callers can tell
     * "never set" apart from a stored 0.
     */
    public static int getOriginalChannel(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(ORIGINAL_CHANNEL, -1);
    }

    /**
     * 支付渠道号
     */
    public static void putPayChannel(int originalChannel) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(PAY_CHANNEL, originalChannel).apply();
    }

    /**
     * Returns -1 when putPayChannel has never run.
     */
    public static int getPayChannel(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(PAY_CHANNEL, -1);
    }

    /**
     * Writes the BEFORE_CHANNELS_TIME key, which getOriginalChannelTime reads back; the time is
     * kept as an opaque String with no format check.
     */
    public static void putOriginalChannelTime(String channeTime) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putString(BEFORE_CHANNELS_TIME, channeTime).apply();
    }

    public static String getOriginalChannelTime(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getString(BEFORE_CHANNELS_TIME, "");
    }

    /**
     * 渠道经纪人
     */
    public static void putChannelAgent(int nChannelAgent) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(CHANNEL_AGENT, nChannelAgent).apply();
    }

    /**
     * Agent, main-package and sub-package channel ids are ints in DATA_USER_INFO, and all default
     * to 0 when unset.
     */
    public static int getChannelAgent(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(CHANNEL_AGENT, 0);
    }

    /**
     * 渠道主包
     */
    public static void putChannelGroup(int nChannelGroup) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(CHANNEL_GROUP, nChannelGroup).apply();
    }

    public static int getChannelGroup(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(CHANNEL_GROUP, 0);
    }
    /**
     * 渠道分包
     */
    public static void putChannelSecondaryGroup(int nChannelSecondaryGroup) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(CHANNEL_SECONDARY_GROUP, nChannelSecondaryGroup).apply();
    }
    public static int getChannelSecondaryGroup(){
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(CHANNEL_SECONDARY_GROUP, 0);
    }

    /**
     * 是否黑名单
     */
    public static void setisChannelBlocked(boolean isBlocked) {
        // Kept in the KEY_SETTING file, not DATA_USER_INFO, so it is separate from the user and
        // channel entries.
        ContextUtil.get().getContext().getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE).edit().putBoolean(KEY_IS_CHANNEL_BLOCKED, isBlocked).apply();
    }

    /**
     * The return type is a boxed Boolean, but it comes from getBoolean with a false default, so it
     * is never null.
     */
    public static Boolean getisChannelBlocked() {
            return  ContextUtil.get().getContext().getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE).getBoolean(KEY_IS_CHANNEL_BLOCKED, false);
    }


    /**
     * 红包地址
     */
    public static void putBonusUrl(String url) {
        // The URL setters all write to DATA_HTML with no validation; putString with null removes
        // the entry, so the matching getter then falls back to its default URL.
        ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_BONUS_URL,url ).apply();
    }
    /**
     * 存储游戏底部地址
     */
    public static void putGameFootUrl(String url) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GAME_FOOT_URL,url ).apply();
    }
    /**
     * 存储游戏顶部部地址
     */
    public static void putGameTopUrl(String url) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GAME_TOP_URL,url ).apply();
    }
    /**
     * 存储游戏底部部地址
     */
    public static void putGuessFootUrl(String url) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GUESS_FOOT_URL,url ).apply();
    }
    /**
     * 存储游戏顶部部地址
     */
    public static void putGuessTopUrl(String url) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GUESS_TOP_URL,url ).apply();
    }

    /**
     * Each URL getter falls back to a HttpSubPath.WebHtmlURl constant when nothing is stored, so a
     * fresh install gets the built-in page.
     */
    public static String getBonusUrl() {
        return  ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).getString(KEY_BONUS_URL, HttpSubPath.WebHtmlURl.DEFAULT_URL);
    }
    public static String getGameFootUrl() {
        return  ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).getString(KEY_GAME_FOOT_URL, HttpSubPath.WebHtmlURl.WHEEL_RULE_URL);
    }
    public static String getGameTopUrl() {
        return  ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).getString(KEY_GAME_TOP_URL, HttpSubPath.WebHtmlURl.WHEEL_URL);
    }
    public static String getGuessFootUrl() {
        return  ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).getString(KEY_GUESS_FOOT_URL, HttpSubPath.WebHtmlURl.GUESS_RULE_URL);
    }
    public static String getGuessTopUrl() {
        return  ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).getString(KEY_GUESS_TOP_URL, HttpSubPath.WebHtmlURl.GUESS_URL);
    }

    public static void putIsNewPhone(boolean isNewPhone) {
        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_NEW_PHONE, isNewPhone).apply();
    }

    /**
     * Reports false until putIsNewPhone stores true.
     */
    public static boolean getIsNewPhone() {
        return  ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_NEW_PHONE, false);
    }

    /**
     * Setter for the flag read by getDeviceProductNewUser.
     */
    public static void putDeviceProductNewUserr(boolean is) {

        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceProductNewUser, is).apply();
    }

    /**
     * Flag under deviceHasRequest; getDeviceHasReques reads false until this stores true.
     */
    public static void putDeviceHasReques(boolean is) {

        ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceHasRequest, is).apply();
    }
    public static boolean getDeviceHasReques() {
        return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceHasRequest, false);
    }

    /**
     * 打开次数
     */
    public static void putStartAppCount(int count){
        // Overwrites the count with the given value rather than adding to it; counting a launch
        // means reading getStartAppCount, adding one and writing the result back.
        ContextUtil.get().getContext().getSharedPreferences(DATA_APP_SETTING, Context.MODE_PRIVATE).edit().putInt(START_APP_COUNT, count).apply();

    }

    public static int getStartAppCount(){
        // Defaults to 1 when never stored: the first read on a fresh install returns 1, and after
        // putStartAppCount(2) it returns 2.
        return ContextUtil.get().getContext().getSharedPreferences(DATA_APP_SETTING, Context.MODE_PRIVATE).getInt(START_APP_COUNT, 1);
    }
    /**
     * h5 弹窗数据
     */
    public static void putWindowsH5Data(String data){
        // Kept as a raw string; nothing is parsed here, so malformed data only shows up when a
        // caller parses it.
        ContextUtil.get().getContext().getSharedPreferences(KEY_H5_DATA, Context.MODE_PRIVATE).edit().putString(KEY_WINDOWS_H5_DATA, data).apply();

    }

    public static String getWindowsH5Data(){
        // Empty string, not null, when nothing was stored.
        return ContextUtil.get().getContext().getSharedPreferences(KEY_H5_DATA, Context.MODE_PRIVATE).getString(KEY_WINDOWS_H5_DATA, "");
    }
}
