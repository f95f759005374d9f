/*
 * Collects the string names under which the app's stored settings and cached data are filed. A few
 * values end in "_file" and name whole stores; the rest name single entries such as once-only
 * flags, display counters, last-update times, cached page data and push registration ids. Nothing
 * here runs: callers read the fields directly. Each field is a static final String set from a
 * literal, so javac copies the value into every class that uses it, and editing a value only
 * reaches those callers once they are recompiled. What identifies an entry is the string value,
 * not the field name, so renaming a field leaves lookups unchanged while editing a value stops it
 * matching anything recorded under the old text.
 */
package com.quavafen.base.consts;

/**
 * A plain class rather than an interface, with no instance state; members are read statically as
 * IPreferencesConsts.NAME.
 */
public class IPreferencesConsts {
    /**
     * Most values in this opening block end in "_file", which sets them apart from the entry names
     * further down; ADVERTISEMENT_DIALOG_FILE, MINE_PAGE_HOT_POINT_FILE and SEARCH_RECOMMEND_FILE
     * later in the class follow the same pattern.
     */
    public final static String AD_PRIVATE_FILE = "ad_private_file";
    public final static String ACCOUNT_PRIVATE_FILE = "account_private_file";
    public final static String ACCOUNT_SHARED_FILE = "account_shared_file";
    public final static String VERSION_UPGRADE_FILE = "version_upgrade_file";
    public final static String CACHE_SHARED_FILE = "cache_shared_file";
    public final static String GAME_PRIVATE_FILE = "game_private_file";
    /**
     * This is the only value in the opening block with no "_file" suffix, and it is written in
     * camelCase; lookups compare it exactly, case included, so "servicedebug" would not match.
     */
    public final static String DEBUG_SERVICE = "serviceDebug";// 调试服务器设置

    /**
     * Another "_file" value, kept apart from the block above only by a blank line.
     */
    public final static String MAIN_TAB_RED_POINT_FILE = "main_tab_red_point_file";

    /**
     * 用户是否首次启动应用
     */
    public static final String FIRST_LAUNCH = "first_launch";

    /**
     * 用户性别
     */
    public static final String GENDER_USER = "gender_system";

    /**
     * 选择个人中心
     */
    public static final String CHOOSE_PERSONAL = "choose_personal";

    /**
     * 剪切板信息
     */
    public static final String CLIPBORAD_TEXT = "clipborad_text";

    /**
     * 更新时间Tab
     */
    public static final String UPDATE_TIME_TAB = "update_time_tab";

    /**
     * 我的浏览更新时间
     */
    public static final String UPDATE_TIME_BROWSE = "update_time_browse";

    /**
     * 我的收藏更新时间
     */
    public static final String UPDATE_TIME_COLLECTION = "update_time_collection";

    /**
     * 我的订单更新时间
     */
    public static final String UPDATE_TIME_ORDER = "update_time_order";

    /**
     * 省钱蜘蛛更新时间
     */
    public static final String UPDATE_TIME_SPIDER = "update_time_spider";

    /**
     * 分类更新时间
     */
    public static final String UPDATE_TIME_CATEGORY = "update_time_category";
    
    /**
     * 购物车更新时间
     */
    public static final String UPDATE_TIME_CART = "update_time_cart";

    /**
     * 闪屏广告数据
     */
    public static final String SP_START_AD_DATA = "startAdvertiseData";

    /**
     * 联盟广告显示时间间隔
     */
    public static final String SP_START_AD_INTER = "startAdvertiseInter";

    /**
     * 显示次数
     */
    public static final String SP_START_AD_NUM = "startAdvertiseNum";

    /**
     * 联盟广告后台时间间隔
     */
    public static final String SP_BACK_INTER = "backInter";
    /**
     * 联盟广告后台次数
     */
    public static final String SP_BACK_NUM = "backNum";
    /**
     * 导购时间间隔
     */
    public static final String SP_GUIDE_INTER = "guideInter";
    /**
     * 导购次数
     */
    public static final String SP_GUIDE_NUM = "guideNum";
    /**
     * 搜索教程次数
     */
    public static final String SP_SEARCH_COURSE_COUNT = "searchCourseCount";

    /**
     * 搜索记录key
     */
    public static final String SEARCH_KEY_HISTORY = "search_key_history";
    /**
     * 搜索指引记录
     */
    public static final String SEARCH_GUIDE_RECORD = "search_guide_record";

    /**
     * Carries no description; the value spells out the field name in lowercase, as most entries
     * here do.
     */
    public static final String LOGIN_INFO_KEY = "login_info_key";

    /**
     * 主页数据保存Key
     */
    public static final String MAIN_PAGE_DATA_KEY = "main_page_data";

    /**
     * 主页本地json，获取失败的标记
     */
    public static final String MAIN_PAGE_DATA_KEY_IS_ERROR = "main_page_data_is_error";

    /**
     * The shop-page counterpart of MAIN_PAGE_DATA_KEY; unlike the main page entry, it has no
     * matching error-flag name in this class.
     */
    public static final String SHOP_PAGE_DATA_KEY = "shop_page_data";

    /**
     * This starts a data/time pair with the next line: one name for the cached content and one for
     * its time. The second value differs from the first only by the inserted "time_".
     */
    public static final String CLASSIFY_FUNID_MAIN_PAGE_CACHE_KEY = "classify_funid_main_page_cache_key";

    public static final String CLASSIFY_FUNID_MAIN_PAGE_CACHE_TIME_KEY = "classify_funid_main_page_cache_time_key";

    /**
     * This pair works the same way as the two lines above, but for the second-level classify
     * cache.
     */
    public static final String CLASSIFY_FUNID_SECOND_CLASSIFY_CACHE_KEY = "classify_funid_second_classify_cache_key";

    public static final String CLASSIFY_FUNID_SECOND_CLASSIFY_CACHE_TIME_KEY = "classify_funid_second_classify_cache_time_key";

    /**
     * Unlike the other cache names, this value ends with an underscore, so a suffix can be
     * appended to it. Appending "3", for example, gives "legendary_funid_main_page_cache_key_3".
     * Its time and change-flag siblings on the next lines have no trailing underscore.
     * PRODUCT_DETAIL_SHOW, HOME_COLLECTION_ICON_SHOW, HOME_COLLECTION_ICON_TIME and
     * DAY_SHOW_ORDER_TIP also end this way.
     */
    public static final String LEGENDARY_FUNID_MAIN_PAGE_CACHE_KEY = "legendary_funid_main_page_cache_key_";

    public static final String LEGENDARY_FUNID_MAIN_PAGE_CACHE_TIME_KEY = "legendary_funid_main_page_cache_time_key";

    /**
     * This is the third name in the legendary cache group, next to the content and time names, and
     * records whether the cache has changed.
     */
    public static final String LEGENDARY_FUNID_MAIN_PAGE_CACHE_HAS_CHANGE_KEY = "legendary_funid_main_page_cache_has_change_key";

    public static final String CATEGORY_CACHE_KEY = "category_cache_key";

    /**
     * Paired by name with TASK_TIME_KEY below; both share the "task_" stem used by the task count
     * names further down.
     */
    public static final String TASK_POINT_KEY = "task_point_key";

    public static final String TASK_TIME_KEY = "task_time_key";

    public static final String NEW_USER_GIFT_IMG = "new_user_gift_img";

    public static final String WX_UNIONID = "wx_unionid";

    /**
     * The browse names form two families, commodity and welfare. Each has a detail name followed
     * by an interval-time name.
     */
    public static final String BROWSE_COMMODITY_KEY = "browse_commodity_key";

    public static final String BROWSE_COMMODITY_DETAIL_KEY = "browse_commodity_detail_key";

    /**
     * The declaration wraps onto a second line; the value is only the literal after "=".
     */
    public static final String BROWSE_COMMODITY_DETAIL_INTERVAL_TIME_KEY
            = "browse_commodity_detail_interval_time_key";

    public static final String BROWSE_COUPON_KEY = "browse_coupon_key";

    /**
     * Its interval partner below adds "page" to the stem ("browse_welfare_detail_page_..."),
     * whereas the commodity interval name does not. Both values have to be matched exactly as
     * written.
     */
    public static final String BROWSE_WELFARE_DETAIL_KEY = "browse_welfare_detail_key";

    public static final String BROWSE_WELFARE_DETAIL_PAGE_INTERVAL_TIME_KEY =
            "browse_welfare_detail_page_interval_time_key";

    /**
     * It stands alone, with no detail or interval partner like the browse names above.
     */
    public static final String LOOK_NEWS_KEY = "look_news_key";

    /**
     * The authorization names here use the spelling "autho" in both field and value; any lookup
     * has to use that exact spelling.
     */
    public static final String MAIN_HAS_CLOSE_AUTHO_DIALOG = "main_has_close_autho_dialog" ;

    public static final String HAS_CLICK_TAOBAO_AUTHORIZE_DIALOG = "has_click_taobao_authorize_dialog" ;

    public static final String MAIN_AUTHO_AGREE_FAIL = "main_autho_agree_fail" ;

    /**
     * The only counter among the Taobao authorization names; the others nearby read as yes/no
     * flags.
     */
    public static final String TAOBAO_AUTHO_SHOW_COUNT = "taobao_autho_show_count" ;

    /**
     * This line and the two after it are first-show names sharing the "first_show_" stem, one per
     * page or guide.
     */
    public static final String FIRST_SHOW_TAOBAO_AUTHO_GUIDE = "first_show_taobao_autho_guide";

    public static final String FIRST_SHOW_JUHUASUAN_PAGE = "first_show_juhuasuan_page";
    
    public static final String FIRST_SHOW_TMALL_PAGE = "first_show_tmall_page";

    public static final String USE_TIME_KEY = "use_time_key";

    /**
     * This opens a group of four task names that share the "task_" stem: per-day number, finish
     * count, finish flag and try count.
     */
    public static final String TASK_NUMBER_PERDAY_KEY = "task_number_perday_key";

    public static final String TASK_IS_FINISH_COUNT_KEY = "task_is_finish_count_key";

    public static final String TASK_IS_FINISH_KEY = "task_is_finish_key";

    /**
     * This is the last of the four "task_is_"/"task_number_" names. DIFF_TIME_KEY follows without
     * a blank line but belongs to the ad timing names rather than this group.
     */
    public static final String TASK_IS_TRY_COUNT_KEY = "task_is_try_count_key";
    /**
     * 联盟广告相邻两次出现在前台的时间
     */
    public static final String DIFF_TIME_KEY = "diff_time_key";

    /**
     * Carries no description, and its value names no page or feature.
     */
    public static final String COMMON_DATE_KEY = "common_date_key";

    /**
     * 热点精选 时间
     */
    public static final String HOT_POINT_DATE_KEY = "hot_point_date_key";

    /**
     * 热点精选 小红点
     */
    public static final String MINE_PAGE_HOT_POINT_FILE = "mine_page_hot_point_file";

    /**
     * 登录页面首次弹出
     */
    public static final String LOGIN_FIRST_SHOW = "login_first_show";

    /**
     * 是否进入过问卷调查
     */
    public static final String HAS_ENTER_QUESTION_SURVEY = "has_enter_question_survey";

    /**
     * 登录界面页面入口
     */
    public static final String LINK_PAGE_KEY = "link_page_key";

    /**
     * 广告弹窗
     */
    public static final String ADVERTISEMENT_DIALOG_FILE = "advertisement_dialog_file";

    /**
     * 是否进入过零元购页面
     */
    public static final String HAS_ENTER_ZERO_PAGE = "has_enter_zero_page";

    /**
     * 是否点击过搜索攻略按钮
     */
    public static final String IS_CLICK_SEARCH_SEARCH_STRATEGY_BTN = "is_click_search_search_strategy_btn";

    /**
     * 是否有新消息
     */
    public static final String HAS_NEW_MESSAGE = "has_new_message";

    /**
     * 商品详情 布局展示
     */
    public static final String PRODUCT_DETAIL_SHOW = "product_detail_show_";

    /**
     * 零元购资格
     */
    public static final String HAS_ZERO_BUY_NEW_USER_QUALIFICATIONS_KEY = "has_zero_buy_new_user_qualifications_key";

    /**
     * 零元购资格倒计时
     */
    public static final String ZERO_BUY_NEW_USER_QUALIFICATIONS_COUNT_DOWN_KEY = "zero_buy_new_user_qualifications_count_down_key";

    /**
     * 是否四重礼用户
     */
    public static final String IS_FOUR_GIFT_USER_KEY = "is_four_gift_user_key";

    /**
     * 首页收藏icon展示
     */
    public static final String HOME_COLLECTION_ICON_SHOW = "home_collection_icon_show_";
    /**
     * 首页收藏icon引导页
     */
    public static final String HOME_COLLECTION_ICON_GUIDE_SHOW = "home_collection_icon_guide_show";
    /**
     * 首页收藏icon展示时间
     */
    public static final String HOME_COLLECTION_ICON_TIME = "home_collection_icon_time_";

    /**
     * 首页新用户引导
     */
    public static final String HOME_NEW_USER_GUIDE_SHOW = "home_new_user_guide_show";
    /**
     * A companion to HOME_NEW_USER_GUIDE_SHOW above, sharing its "home_new_user_guide_" stem with
     * "scroll_time" added.
     */
    public static final String HOME_NEW_USER_GUIDE_SCROLL_TIME = "home_new_user_guide_scroll_time";

    /**
     * Carries no description; the value repeats the field name in lowercase.
     */
    public static final String APP_LAUNCH_FREQUENCY = "app_launch_frequency";

    public static final String HAS_ENTER_PRODUCT_DETAIL = "has_enter_product_detail";

    /**
     * Field and value both use the spelling "repacket"; lookups must match it exactly.
     */
    public static final String FIRST_OPEN_SMALL_REPACKET = "first_open_small_repacket";

    /**
     * This is the last of the undocumented flags in this stretch; AD_RULE follows with its own
     * description.
     */
    public static final String HAS_SELECT_SEX_BY_AUTHORIZE_PROCESS = "has_select_sex_by_authorize_process";

    /**
     * 广告规则
     */
    public static final String AD_RULE = "ad_rule";

    /**
     * 主界面导航栏新手引导
     */
    public static final String SHOW_GUIDE_MAIN = "show_guide_main";

    /**
     * 我的界面新手引导
     */
    public static final String SHOW_GUIDE_MINE = "show_guide_mine";

    /**
     * 上次搜索提示文案
     */
    public static final String LAST_CLICK_SEARCH_HINT_HOME = "last_click_search_hint_home";

    /**
     * 上次搜索提示文案
     */
    public static final String LAST_CLICK_SEARCH_HINT_CATEGORY = "last_click_search_hint_category";

    /**
     * 新手任务 浏览时长限制
     */
    public static final String NEW_USER_TASK_LOOK_TIME_LIMIT_KEY = "new_user_task_look_time_limit_key";
    /**
     * 新手任务 是否完成
     */
    public static final String NEW_USER_TASK_TODAY_IS_FINISH_KEY = "new_user_task_today_is_finish_key";

    /**
     * 新手任务 完成才会引导
     */
    public static final String NEW_USER_TASK_FINISH_GUIDE_KEY = "new_user_task_finish_guide_key";

    /**
     * push 注册保存
     */
    public static final String PUSH_KEY_TYPE_XIAOMI = "push_key_type_xiaomi";
    /**
     * The push names come as two sets of three, one entry per channel in each. The _TYPE_ names
     * come first, then one id name per channel: registerid for Xiaomi, token for Huawei and
     * clientid for Getui. A new channel would need a name in both sets.
     */
    public static final String PUSH_KEY_TYPE_HUAWEI = "push_key_type_huawei";
    public static final String PUSH_KEY_TYPE_GETUI = "push_key_type_getui";
    public static final String PUSH_KEY_REGISTERID_XIAOMI = "push_key_registerid_xiaomi";
    public static final String PUSH_KEY_TOKEN_HUAWEI = "push_key_token_huawei";
    /**
     * Closes the push block; the Getui pair uses "clientid" where the Xiaomi and Huawei pairs use
     * "registerid" and "token".
     */
    public static final String PUSH_KEY_CLIENTID_GETUI = "push_key_clientid_getui";

    /**
     * 领币开屏广告
     */
    public static final String SPLASH_SCREEN_MONEY = "splash_screen_money";
    /**
     * 领币开屏广告显示次数
     */
    public static final String SPLASH_SCREEN_MONEY_TIME = "splash_screen_money_time";

    /**
     * 用户开屏广告
     */
    public static final String SPLASH_SCREEN_USERS = "splash_screen_users";
    /**
     * 用户开屏广告显示次数
     */
    public static final String SPLASH_SCREEN_USERS_TIME = "splash_screen_users_time";

    /**
     * 未登录时的淘宝订单号
     */
    public static final String TAOBAO_ORDERIDS_UNLOGIN = "TAOBAO_ORDERIDS_UNLOGIN";

    /**
     * 设备激活上报失败
     */
    public static final String UPLOAD_DEVICE_ACTIVATE_FAIL = "upload_device_activate_fail";
    /**
     * 订单提示显示次数
     */
    public static final String COUNT_SHOW_ORDER_TIP = "count_show_order_tip";
    /**
     * 某天是否显示订单提示
     */
    public static final String DAY_SHOW_ORDER_TIP = "day_show_order_tip_";

    /**
     * 搜索推荐
     */
    public static final String SEARCH_RECOMMEND_FILE = "search_recommend_file";

    /**
     * This is the last constant in the class. Like most entries, its value is the field name
     * written in lowercase snake_case.
     */
    public static final String PIE_CHART_ANIMATOR_WHETHER_DONE = "pie_chart_animator_whether_done";

}
