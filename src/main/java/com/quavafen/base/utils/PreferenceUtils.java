/*
 * Static helpers that read and write single values in Android SharedPreferences, spread over
 * several preference files. Most Context-taking setters write with commit(), which blocks until
 * the value is on disk; the no-argument helpers get their Context from
 * ContextUtil.get().getContext() and write with apply(), which updates memory at once and saves
 * later. Each getter gives a fixed default when the key is absent, so callers cannot tell a stored
 * default from a missing one. Some files are named after the one key they hold, while
 * DATA_USER_INFO, KEY_LOAD_HOME and DATA_HTML each hold many keys. Bonus and foot page URLs are
 * read from AppConfigInfo, not from the file that their put methods write.
 */
package com.quavafen.base.utils;

import android.content.Context;

import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.net.bearhttp.HttpSubPath;

/**
 * Pass the same Context kind each time: the shown methods do not cache preference objects, so
 * every call looks the file up by name again.
 */
public class PreferenceUtils {
	//配置文件
	private static final String KEY_FIRST_IN = "config_is_first";
	//用户信息表
	private static final String DATA_USER_INFO = "data_user_info";
	/**
	 * Used as a file name, not a key: the "badge" file holds both KEY_FIRST_IN and
	 * KEY_SWITCH_FLAG.
	 */
	private static final String KEY_LOAD_HOME = "badge";
	
	/**
	 * Used as both the file name and the key inside it, as KEY_DEBUG_URL, KEY_AD_UNIONID and the
	 * privacy and auth constants are too.
	 */
	public static final String KEY_GENDER = "key_gender";

	//调试模式
	public static final String KEY_DEBUG_URL = "key_debug_url";
	//HTML存储
	public static final String DATA_HTML = "data_html";
	//分享广告ID
	public static final String KEY_AD_UNIONID = "key_ad_unionid";
	//第二次淘宝授权标志
	public static final String KEY_SECOND_TAOBAO_AUTH = "key_second_taobao_auth";

	//UA广告开关
	private static final String KEY_SWITCH_FLAG = "config_flag_fanli";
	//隐私协议勾选
	public static final String KEY_CHECK_BOX_PRIVACY="key_check_box_privacy";
	//判断是否同意隐私协议
	private static final String KEY_AGREE_PRIVACY="agree_privacy";
	//是否开启通知
	public static final String IS_OPEN_NOTIFICATION="is_open_notification";
	//新用户引导
	public static final String IS_FINISH_NEWGUIDE="is_finish_new_guid";
	//是否新手机
	public static final String IS_NEW_PHONE="is_new_phone";

	//是否完成服务器请求
	public static final String deviceHasRequest = "deviceHasRequest";
	//服务器返回结果
	public static final String deviceGlobalNewUser = "deviceGlobalNewUser";
	//是否是新设备
	public static final String deviceProductGroupNewUser = "deviceProductGroupNewUser";
	//是不是新设备的新用户
	public static final String deviceProductNewUser = "deviceProductNewUser";

	/**
	 * Stored as an int in DATA_USER_INFO, read back as 0 when never set.
	 */
	public static final String productGroup = "productGroup";
	
	/**
	 * All channel keys live in DATA_USER_INFO; CHANNEL_ACTIVITY holds a String that defaults to
	 * "", and the others hold ints that default to 0.
	 */
	public static final String CHANNEL_ACTIVITY = "channel_activity";
	public static final String BEFORE_CHANNELS = "before_channel";
	public static final String CHANNEL_AGENT = "channel_agent";
	public static final String CHANNEL_GROUP = "channel_group";
	public static final String CHANNEL_SECONDARY_GROUP = "channel_secondary_group";
	//首次账单
	public static final String isFistBill = "is_first_bill";

	/**
	 * Key strings for page URLs kept in the DATA_HTML file; only the two top URLs are read back
	 * from that file.
	 */
	public static final String KEY_BONUS_URL = "bonusPop";
	public static final String KEY_GAME_TOP_URL = "turntableTopUrl";
	public static final String KEY_GAME_FOOT_URL = "turntableFloorUrl";
	public static final String KEY_GUESS_TOP_URL = "guessIdiomTopUrl";
	public static final String KEY_GUESS_FOOT_URL = "guessIdiomFloorUrl";
	/**
	 * Names a file only; the keys inside it are supplied by callers of setKeyDownloadFile and
	 * getKeyDownloadFile.
	 */
	public static final String KEY_DOWNLOAD_FILE = "key_download_key";
	//开关Lock
	public static final String KEY_switch_LOCK = "key_switch_lock";
	/**
	 * Both lock keys sit in DATA_USER_INFO and both getters default to true when nothing has been
	 * stored.
	 */
	public static final String KEY_SERVER_SWITCH_LOCK = "key_server_switch_lock";

	/**
	 * 设置URL
	 */
	public static void setDebugUrl(Context context, String url) {
		// Mode 0 is Context.MODE_PRIVATE; commit() makes the caller wait for the disk write,
		// unlike the apply() helpers further down.
		context.getSharedPreferences(KEY_DEBUG_URL, 0).edit().putString(KEY_DEBUG_URL, url).commit();
	}

	public static String getDebugUrl(Context context) {
		// Null means no URL was ever stored.
		return context.getSharedPreferences(KEY_DEBUG_URL, 0).getString(KEY_DEBUG_URL, null);
	}

	public static void setKeyDownloadFile(Context context, String value, boolean booleanValue) {
		// The caller's string becomes the key, so one file holds one boolean per name: after
		// setKeyDownloadFile(ctx, "x", true), getKeyDownloadFile(ctx, "x") is true and any other
		// name reads false.
		context.getSharedPreferences(KEY_DOWNLOAD_FILE, 0).edit().putBoolean(value, booleanValue).commit();
	}

	public static boolean getKeyDownloadFile(Context context, String value) {
		return context.getSharedPreferences(KEY_DOWNLOAD_FILE, 0).getBoolean(value, false);
	}

	/**
	 * 设置URL
	 */
	public static void setEvn(Context context, String url) {
		// "game_env" is used both as the file name and as the key; getEvn returns null until this
		// runs.
		context.getSharedPreferences("game_env", 0).edit().putString("game_env", url).commit();
	}

	public static String getEvn(Context context) {
		return context.getSharedPreferences("game_env", 0).getString("game_env", null);
	}

	public static void setKeyGender(Context context, String value) {
		context.getSharedPreferences(KEY_GENDER, 0).edit().putString(KEY_GENDER, value).commit();
	}

	public static String getKeyGender(Context context) {
		// Gives "UNKNOWN" rather than null when no value was stored.
		return context.getSharedPreferences(KEY_GENDER, 0).getString(KEY_GENDER, "UNKNOWN");
	}

	public static void setKeyAdUnionid(Context context, String value) {
		context.getSharedPreferences(KEY_AD_UNIONID, 0).edit().putString(KEY_AD_UNIONID, value).commit();
	}

	public static String getKeyAdUnionId(Context context) {
		// An empty string, not null, means no id was stored.
		return context.getSharedPreferences(KEY_AD_UNIONID, 0).getString(KEY_AD_UNIONID, "");
	}

	public static void setCheckBoxPrivacy(Context context, boolean value) {
		context.getSharedPreferences(KEY_CHECK_BOX_PRIVACY, Context.MODE_PRIVATE).edit().putBoolean(KEY_CHECK_BOX_PRIVACY, value).commit();
	}

	public static boolean isCheckBoxPrivacy(Context context) {
		// Kept in a separate file from KEY_AGREE_PRIVACY, so the checkbox state and the agreement
		// flag change independently.
		return context.getSharedPreferences(KEY_CHECK_BOX_PRIVACY, Context.MODE_PRIVATE).getBoolean(KEY_CHECK_BOX_PRIVACY, false);
	}

	public static void setSecondTaobaoAuth(Context context, boolean value) {
		context.getSharedPreferences(KEY_SECOND_TAOBAO_AUTH, Context.MODE_PRIVATE).edit().putBoolean(KEY_SECOND_TAOBAO_AUTH, value).commit();
	}

	public static boolean isSecondTaobaoAuth(Context context) {
		return context.getSharedPreferences(KEY_SECOND_TAOBAO_AUTH, Context.MODE_PRIVATE).getBoolean(KEY_SECOND_TAOBAO_AUTH, false);
	}
	/**
	 * 设置用户是否第一次加载首页
	 *
	 * @param isFirst
	 */
	public static void setFirstIn(Context mContext, boolean isFirst) {
		// Writes KEY_FIRST_IN into the "badge" file, which is the same file and key that IsFirstIn
		// reads.
		mContext.getSharedPreferences(KEY_LOAD_HOME, 0).edit().putBoolean(KEY_FIRST_IN, isFirst).commit();
	}

	/**
	 * 获取用户  是不是第一次加载首页
	 *
	 * @param mContext
	 * @return
	 */
	public static boolean IsFirstIn(Context mContext) {
		// Defaults to true, so a fresh install reports a first visit until setFirstIn(context,
		// false) is stored.
		return mContext.getSharedPreferences(KEY_LOAD_HOME, 0).getBoolean(KEY_FIRST_IN, true);
	}

	public static void setAgreePrivacy(Context mContext, boolean isAgree){
		mContext.getSharedPreferences(KEY_AGREE_PRIVACY, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREE_PRIVACY,isAgree).commit();
	}

	/*
		判断用户是否同意隐私协议
	* */
	public static boolean isAgreePrivacy(Context mContext){
		// False until setAgreePrivacy(…, true) is committed, so a new install counts as not
		// agreed.
		return mContext.getSharedPreferences(KEY_AGREE_PRIVACY, Context.MODE_PRIVATE).getBoolean(KEY_AGREE_PRIVACY, false);
	}


	public static void putFinishNewGuid(boolean b){
		// apply() puts the value in memory at once, so getIsFinishNewGuid sees it straight away,
		// and saves to disk later without blocking.
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_FINISH_NEWGUIDE,b).apply();
	}

	public static void setFanLiFlag(Context mContext, boolean flag){
		// Unlike setFirstIn, this writes to the same "badge" file with apply(), so the disk write
		// happens later.
		mContext.getSharedPreferences(KEY_LOAD_HOME, Context.MODE_PRIVATE).edit().putBoolean(KEY_SWITCH_FLAG,flag).apply();
	}

	public static boolean getFanLiFlag(Context mContext){
		// False when no flag was ever stored.
		return mContext.getSharedPreferences(KEY_LOAD_HOME, Context.MODE_PRIVATE).getBoolean(KEY_SWITCH_FLAG,false);
	}



	public static void putFistBill(boolean b){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(isFistBill,b).apply();
	}

	public static void putOpenNotification(boolean b){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_OPEN_NOTIFICATION,b).apply();
	}

	public static void putDeviceHasReques(boolean b){
		// The name is spelt without the final "t", matching getDeviceHasReques; both use the
		// deviceHasRequest key.
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceHasRequest,  b).apply();
	}

	public static void putDeviceGlobalNewUser(boolean b){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceGlobalNewUser,  b).apply();
	}

	public static void putChannelGroup(int groupNumber) {
		// Stored as an int; getChannelGroup returns 0 both when unset and when 0 was stored.
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(CHANNEL_GROUP, groupNumber).apply();
	}
	
	public static void putChannelSecondaryGroup(int secondaryGroup) {
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(CHANNEL_SECONDARY_GROUP, secondaryGroup).apply();
	}
	
	public static void putIsNewPhone(boolean b){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(IS_NEW_PHONE, b).apply();
	}

	public static void putDeviceProductGroupNewUser(boolean b){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceProductGroupNewUser, b).apply();
	}

	public static void putproductGroup(int i){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(productGroup, i).apply();
	}
	
	public static void putChannelActvity(String mChannelActvity) {
		// This channel value is a String, not an int like the other channel fields.
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putString(CHANNEL_ACTIVITY, mChannelActvity).apply();
	}

	public static void putBeforeChannels(int n) {
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(BEFORE_CHANNELS, n).apply();
	}
	
	public static void putChannelAgent(int mChannelAgent){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putInt(CHANNEL_AGENT, mChannelAgent).apply();
	}
	
	public static void putDeviceProductNewUserr(boolean b){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(deviceProductNewUser, b).apply();
	}

	public static void putSwitchLock(boolean b){
		// Storing false overrides the true default that getSwitchLock returns for a missing key.
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(KEY_switch_LOCK, b).apply();
	}
	
	public static void putServerSwitchLock(boolean b){
		ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).edit().putBoolean(KEY_SERVER_SWITCH_LOCK, b).apply();
	}
	
	public static boolean getDeviceGlobalNewUser(){
		// False when the key is absent, the same value as a stored false.
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceGlobalNewUser, false);
	}


	public static boolean getIsNewPhone(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_NEW_PHONE, false);
	}


	public static boolean getDeviceProductGroupNewUser(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceProductGroupNewUser, false);
	}


	public static boolean getDeviceProductNewUser(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceProductNewUser, false);
	}

	public static boolean getSwitchLock(){
		// Defaults to true, unlike the other flags in DATA_USER_INFO, which default to false.
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(KEY_switch_LOCK, true);
	}
	
	public static boolean getServerSwitchLock(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(KEY_SERVER_SWITCH_LOCK, true);
	}
	public static int getproductGroup(){
		// Returns 0 when putproductGroup has never run.
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(productGroup, 0);
	}
	
	public static String getChannelAcivity(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getString(CHANNEL_ACTIVITY, "");
	}

	public static int getBeforeChannels() {
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(BEFORE_CHANNELS, 0);
	}

	public static int getChannelAgent(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(CHANNEL_AGENT, 0);
	}
	
	public static int getChannelGroup(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(CHANNEL_GROUP, 0);
	}
	
	public static int getChannelSecondaryGroup() {
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getInt(CHANNEL_SECONDARY_GROUP, 0);
	}

	public static boolean getDeviceHasReques(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(deviceHasRequest, false);
	}


	public static boolean getIsFirstBill(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(isFistBill, false);
	}
	
	public static boolean getIsOpenNotification(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_OPEN_NOTIFICATION, false);
	}
	public static boolean getIsFinishNewGuid(){
		return ContextUtil.get().getContext().getSharedPreferences(DATA_USER_INFO, Context.MODE_PRIVATE).getBoolean(IS_FINISH_NEWGUIDE, false);
	}

	public static void putBonusUrl(String url){
		// Stores into DATA_HTML, but getBonusUrl reads AppConfigInfo instead of this key.
		ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_BONUS_URL, url).apply();
	}
	public static void putGameFootUrl(String url){
		ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GAME_FOOT_URL, url).apply();
	}
	public static void putGameTopUrl(String url){
		ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GAME_TOP_URL, url).apply();
	}
	public static void putGuessFootUrl(String url){
		ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GUESS_FOOT_URL, url).apply();
	}
	public static void putGuessTopUrl(String url){
		ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).edit().putString(KEY_GUESS_TOP_URL, url).apply();
	}

	public static String getBonusUrl(){
		// Walks the AppConfigInfo getter chain each time it is called; no value is cached here.
		return AppConfigInfo.getIntance().getCasarConfig().getAdvertisementConfiguration().getTemplate_page();
	}

	public static String getGameFootUrl(){
		return AppConfigInfo.getIntance().getCasarConfig().getAdvertisementConfiguration().getTurntable_page_bottom_page();
	}
	public static String getGameTopUrl(){
		// Falls back to HttpSubPath.WebHtmlURl.WHEEL_URL until putGameTopUrl stores a value.
		return ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).getString(KEY_GAME_TOP_URL, HttpSubPath.WebHtmlURl.WHEEL_URL);
	}
	public static String getGuessFootUrl(){
		return AppConfigInfo.getIntance().getCasarConfig().getAdvertisementConfiguration().getGuess_idiom_page_bottom_page();
	}
	public static String getGuessTopUrl(){
		// Falls back to HttpSubPath.WebHtmlURl.GUESS_URL until putGuessTopUrl stores a value.
		return ContextUtil.get().getContext().getSharedPreferences(DATA_HTML, Context.MODE_PRIVATE).getString(KEY_GUESS_TOP_URL, HttpSubPath.WebHtmlURl.GUESS_URL);
	}
}
