/*
 * Holds the string constants that label analytics events, grouped in nested interfaces whose
 * fields are implicitly public, static and final. StatisticsUitls passes a LogType value as the
 * event type, and passes its comePage and module strings through. StatisticsManager.doStatistics
 * then records those strings under "page" and "element_id". The strings are stored unchanged, so
 * renaming a constant leaves recorded data the same, while editing a value changes it. Some names
 * in different groups hold the same string: CkModule.CK_MODULE_SETUP and Page.PAGE_SETUP are both
 * "setup".
 */
package com.quavafen.base.statistics;

/**
 * Serves only as a namespace for the nested interfaces; constants are reached as
 * STAConstsDefine.CkModule.NAME and so on.
 */
public class STAConstsDefine {
    /**
     * Module names that say which element an event concerns; doStatistics records the chosen
     * string under "element_id".
     */
    public interface CkModule {
        /**
         * 启动客户端(渠道端
         */
        String CK_MODULE_START_CLIENT = "start_client";
        /**
         * 启动唤醒(渠道端
         */
        String CK_MODULE_START_WAKEUP = "start_wakeup";
        /**
         * 启动唤醒(原生端
         */
        String CK_MODULE_APP_WAKEUP = "app_wakeup";
        String CK_MODULE_CHECK_VER = "check_ver";
        String CK_MODULE_APP_RUNNING = "app_running";
        String CK_MODULE_COMMENT_VIEW = "comment_view";
        String CK_MODULE_LOCK_STATE = "lock_state";
        String CK_MODULE_UPDATE_POP = "update_pop";
        String CK_MODULE_CLICK_MORE = "click_more";
        String CK_MODULE_TO_CLOSE = "to_close";
        String CK_MODULE_TO_UPDATE = "to_update";
        String CK_MODULE_CLOSE = "close";
        String CK_MODULE_SUCCESS = "success";
        String CK_MODULE_SURE = "sure";
        String CK_MODULE_SWITCH_STATE = "switch_state";
        // 广告展示
        String CK_MODULE_SHOW_AD = "show_ad";
        String CK_MODULE_CLICK_AD = "click_ad";
        // 广告请求失败
        String CK_MODULE_REQUEST_AD_FAILED = "request_ad_failed";
        String CK_MODULE_SETUP = "setup";
        String CK_MODULE_SETTING = "setting";
        String CK_MODULE_TO_SETUP = "to_setup";
        String CK_MODULE_RUNNING_ADVERT = "running_advert";
        String CK_MODULE_TO_ADVERT = "to_advertisement";
        String CK_MODULE_JOIN_AUTH = "join_authorization";
        String CK_MODULE_LIST_POPULAR = "list_popular";
        String CK_MODULE_LIST_POPULAR_CLASSIFICATION = "list_popular_classification";
        String CK_MODULE_CLICK_CLASSIFICATION = "click_classification";
        String CK_MODULE_POPULAR_COMMODITY = "popular_commodity";
        String CK_MODULE_LIST_POPULAR_MORE = "list_popular_more";
        String CK_MODULE_LIST_POPULAR_COMMODITY = "list_popular_commodity";
        // 商品详情
        String CK_MODULE_COMMODITY_DETAILS = "commodity_details";
        String CK_MODULE_CLICK_GIVE_UP = "click_give_up";
        String CK_MODULE_RECOMMEND_LIST = "recommend_list";
        String CK_MODULE_RECOMMEND_COMMODITY = "recommend_commodity";
        String CK_MODULE_VIEW_QUIT_POP = "view_quit_pop";
        String CK_MODULE_VIEW_NO_POP = "view_no_pop";
        String CK_MODULE_CLICK_QUIT = "click_quit";
        String CK_MODULE_OUT_LOGIN = "out_login";

        String CK_MODULE_GENDERSETTING = "gendersetting";
        String CK_MODULE_UNBUNDLING = "unbundling";
        String CK_MODULE_SEARCH_TUTORIAL = "search_tutorial";
        String CK_MODULE_SHOPPING_PAGE = "shopping_page";
        String CK_MODULE_SEARCH_HISTORY = "search_history";
        String CK_MODULE_SEARCH_HOT = "search_hot";
        String CK_MODULE_CORRELATIVE = "correlative";
        String CK_MODULE_CLASSIFICATION_COMMODITY = "classification_commodity";
        String CK_MODULE_CLICK_ADVERT = "click_advert";
        String CK_MODULE_REQUEST_AD = "request_ad";
        String CK_MODULE_SEAARCH_RESULT = "seaarch_result";
        String CK_MODULE_SEAARCH_RECOMMEND = "seaarch_recommend";
        //保留
        String CK_MODULE_CLICK_TOOPEN = "click_toopen";

        String CK_MODULE_LIST_BANNER = "list_banner";
        String CK_MODULE_VIEW_FIRST_GIFT = "view_first_gift";
        String CK_MODULE_VIEW_SECOND_GIFT = "view_second_gift";
        String CK_MODULE_VIEW_THIRD_GIFT = "view_third_gift";
        String CK_MODULE_LIST_COMMODITY = "list_commodity";
        String CK_MODULE_TO_NEXT = "to_next";
        String CK_MODULE_CLICK_NEXT = "click_next";
        String CK_MODULE_VIEW_SEARCH = "view_search";
        String CK_MODULE_CLICK_SEARCH = "click_search";
        String CK_MODULE_TO_SEARCH = "to_search";
        String CK_MODULE_VIEW_SEARCH_POP_1 = "view_search_pop_1";
        String CK_MODULE_VIEW_SEARCH_POP_2 = "view_search_pop_2";
        String CK_MODULE_COMMODITY_TAOBAO_POP = "commodity_taobao_pop";
        String CK_MODULE_COMMODITY_RETURN_POP = "commodity_return_pop";
        String CK_MODULE_ASSOCIATION_SEARCH = "association_search";
        String CK_MODULE_LATELY_SEARCH = "lately_search";
        String CK_MODULE_LATELY_SEARCH_DELETE = "lately_search_delete";

        String CK_MODULE_FINISH_DOWNLOAD = "finish_download";
        String CK_MODULE_FINISH_INSTALL = "finish_install";
        String CK_MODULE_TO_DOWNLOAD = "to_download";
        String CK_MODULE_TO_BIND_TAOBAO = "to_bind_taobao";
        String CK_MODULE_TO_RETRIEVE_ORDER = "to_retrieve_order";
        String CK_MODULE_TO_RECEIVE = "to_receive";
        String CK_MODULE_TO_LOGIN = "to_login";
        String CK_MODULE_TO_COLLECTION = "to_collection";
        String CK_MODULE_TO_COMMODITY = "to_commodity";
        String CK_MODULE_TO_CUSTOMER_SERVICE = "to_customer_service";
        String CK_MODULE_TO_JOIN = "to_join";
        String CK_MODULE_TO_MORE = "to_more";
        String CK_MODULE_TO_OPEN = "to_open";
        String CK_MODULE_TO_QUIT = "to_quit";
        String CK_MODULE_TO_REWARD_CENTER = "to_reward_center";
        String CK_MODULE_TO_SEE = "to_see";
        String CK_MODULE_TO_TOP = "to_top";
        String CK_MODULE_TURN_ON_LOCATION = "turn_on_location";
        String CK_MODULE_CLICK_BANNER = "click_banner";
        String CK_MODULE_SIGN_IN_TAOBAO = "sign_in_taobao";
        String CK_MODULE_WX_BINDING_POP = "wx_binding_pop";

        String CK_MODULE_VIEW_TAB_ICON = "view_tab_icon";
        String CK_MODULE_CLICK_APP_ICON = "click_app_icon";

        String CK_MODULE_FINISH_AD = "finish_ad";

        /**
         * 挂机：挂机icon
         */
        String CK_MODULE_PERMANENT_NOTIFICATION = "permanent_notification";

        String CK_MODULE_BANNER = "banner";
        String CK_MODULE_POPULAR_RANK = "popular_rank";
        String CK_MODULE_CLICK_DOUBLE = "click_double";
        String CK_MODULE_LIST_DOUBLE = "list_double";
        String CK_MODULE_CLICK_THREE = "click_three";
        //老用户新增点击次数达到上限，关闭弹窗
        String CK_MODULE_CLICK_INTRO_ADD = "click_introduce_add";
        /**
         * Lacks the CK_MODULE_ prefix of its neighbours but is a module value like them, reached
         * as CkModule.TO_EARN_MORE_MONEY.
         */
        String TO_EARN_MORE_MONEY = "to_earn_more_money";

        //自有库存ad
        String CK_MODULE_TO_LOCK_AD = "to_lock_ad";
        String CK_MODULE_VIEW_LOCK_AD = "view_lock_ad";
        /**
         * Like TO_EARN_MORE_MONEY, this field has no CK_MODULE_ prefix but belongs to the same
         * group of module strings.
         */
        String TO_CLICK_DRAW_NEW_USER_REWARD = "to_click_draw_new_user_reward";
        String CK_MODULE_CLICK_MORE_NEXT = "click_more_next";
        String CK_MODULE_CLICK_MORE_LIKE = "click_more_like";
        String CK_MODULE_CLICK_ICON = "click_icon";

        String TO_CLICK_GUESS_U_LIKE = "to_click_guess_u_like";
        String CK_MODULE_VIEW_MORE_LIKE = "click_more_like";

        String CK_MODULE_CLICK_REWARD_EGG = "click_reward_egg";

        String CK_MODULE_TO_PURCHASE = "to_purchase";
        String VIEW_FIRST_GIFT_RESULT_PAGE = "view_first_gift_result_page";
    }


    /**
     * Event types; the chosen value becomes the statisticType that doStatistics hands to
     * STAInfoManager.createOrUpdateSTAInfo. tongJiView always sends LOG_TYPE_VIEW and tongJiClick
     * always sends LOG_TYPE_CLICK. StatisticsUitls has no helper for the other types, so they go
     * straight through StatisticsManager.doStatistics.
     */
    public interface LogType {
        /**
         * 视图请求：当用户打开页面时，进行的视图请求，只要js一加载就进行请求，不管用户有没有滑动到该视图区域，或者是target区域在当前什么都不进行设置
         */
        String LOG_TYPE_VIEW = "view";

        /**
         * 闭环请求： 打开某个页面用户进行行为目标的转化，如购买成功等
         */
        String LOG_TYPE_FINISH = "finish";

        /**
         * 点击请求：用户进行的点击事件请求
         */
        String LOG_TYPE_CLICK = "click";

        /**
         * 全屏请求：视图请求一种，不会与其余的请求进行合并，立即发送上报请求。
         * 只要js一加载就会进行请求。（不管用户有没有关闭target区域）
         */
        String LOG_TYPE_PUSH = "push";

        /**
         * 状态请求：用户进行某种状态的请求。 和页面目前的状态无关
         */
        String LOG_TYPE_STATE = "state";

        String LOG_TYPE_REQUEST = "request";

        String LOG_TYPE_REQUEST_FAILED = "request_failed";

        /**
         * 激励视频：激励视频展示请求
         */
        String LOG_TYPE_EXPOSURE = "exposure";
    }

    /**
     * Page names that doStatistics records under "page"; many match CkModule values character for
     * character.
     */
    public interface Page {

        String PAGE_MINE = "mine";
        /**
         * Holds the same string as PAGE_MINE, so events tagged with either are recorded under one
         * page; PAGE_SETUP4SDH likewise equals PAGE_SETUP.
         */
        String PAGE_MINE4SDH = "mine";
        String PAGE_SETUP = "setup";
        String PAGE_SETUP4SDH = "setup";
        String PAGE_SETTING = "setting";
        String PAGE_START = "start";
        String PAGE_MAIN_TAB = "maintab";
        String PAGE_COMMODITY_DETAILS = "commodity_details";
        String PAGE_COMMODITY_RETURN_POP = "commodity_return_pop";
        String PAGE_JOIN_AUTH = "join_authorization";
        String PAGE_SIGN_IN_TAOBAO = "sign_in_taobao";
        String PAGE_CLASSIFY_COMMODITY = "classification_commodity";
        String PAGE_LIST_POPULAR = "list_popular";
        String PAGE_WELCOME = "welcome";
        String PAGE_WELCOME_AD = "welcome_ad";
        String PAGE_WX_BINDING_POP = "wx_binding_pop";

        String PAGE_QUIT_POP = "quit_pop";
        String PAGE_OUT_LOGIN_POP = "out_login_pop";

        String PAGE_BILL = "bill";
        String PAGE_RECORD = "record";
        String PAGE_SEARCH_HOME = "search_home";
        String PAGE_SEARCH_SUG = "search_sug";
        String PAGE_SHOPPING_PAGE = "shopping_page";
        String PAGE_BUDGET = "budget";
        String PAGE_CLICK_BUDGET = "click_budget";
        String PAGE_LOCK_AD = "lock_ad";

        String PAGE_UPDATE_POP = "update_pop";
        String PAGE_RUNNING_ADVERT = "running_advert";

        String PAGE_REWARD_POP = "pace_reward_pop";
        String PAGE_PACE = "pace_page";
        String PAGE_NEW_PACE_PAGE = "new_pace_page";

        String PAGE_RECORD_PAGE = "pace_record_page";
        String PAGE_FIRST_GIFT = "first_gift";
        String PAGE_SECOND_GIFT = "second_gift";
        String PAGE_THIRD_GIFT = "third_gift";
        String FISRT_GIFT_4 = "fisrt_gift_4.0";
        String FISRT_GIFT_4_RESULT_PAGE = "fisrt_gift_4.0_result_page";

        String PAGE_LOTTERY_PAGE = "lottery_page";
        String PAGE_IDIOM_PAGE = "idiom_page";
        String PAGE_NEW_PACE_SECOND = "new_pace_second";
        String PAGE_VIEW_TAB = "view_tab";
        /**
         * Ends in an underscore, unlike the other values; the reward_page_ entries below are
         * written out in full rather than built from it.
         */
        String PAGE_REWARD_AD = "reward_page_";
        String PAGE_REWARD_AD_GIFT = "reward_page_ad_gift";
        String PAGE_BILL_CHART = "bill_chart";

        /**
         * Same value as CkModule.CK_MODULE_PERMANENT_NOTIFICATION, so the page and the module of
         * such an event read alike.
         */
        String PAGE_PERMANENT_NOTIFICAITON = "permanent_notification";

        String PAGE_REWARD_ANSWER_WRONG = "reward_page_answer_wrong";
        String PAGE_REWARD_REGISTER = "reward_page_register";
        String PAGE_REWARD_VIDEO_AD = "reward_page_video_ad";
        String PAGE_REWARD_IMAGE_AD = "reward_page_image_ad";
        String PAGE_REWARD_AD_DEFAULT = "reward_page_default";
        String PAGE_REQUEST_LIMITS = "request_limits";
        String PAGE_EXITPOP_REQUEST = "exitpop_request";

        String PAGE_APP_RUNNING = "app_running";

        /**
         * Shares its value with CkModule.CK_MODULE_SEAARCH_RECOMMEND, and PAGE_SEARCH_RESULT below
         * shares its value with CK_MODULE_SEAARCH_RESULT, so the page and module fields for search
         * can hold the same string.
         */
        String PAGE_SEARCH_RECOMMEND = "seaarch_recommend";

        String PAGE_SEARCH_RESULT = "seaarch_result";

        /**
         * These three equal the CkModule entries of the same names, e.g. "view_search_pop_1".
         */
        String PAGE_VIEW_SEARCH = "view_search";
        String PAGE_VIEW_SERRCH_POP_1 = "view_search_pop_1";
        String PAGE_VIEW_SERRCH_POP_2 = "view_search_pop_2";
        String PAGE_VIEW_FAVORITES = "view_favorites";
        String PAGE_OUTSIDE_AD = "outside_ad";

        /**
         * Equals CkModule.CK_MODULE_VIEW_NO_POP.
         */
        String PAGE_VIEW_NOPOP = "view_no_pop";
    }


    /**
     * Ad kinds given as Chinese display text rather than snake_case codes, so any value recorded
     * from them is non-ASCII.
     */
    public interface AD_TYPE {
        String SPLASH_AD = "开屏广告";
        String REWARD_VIDEO = "激励视频广告";
        String FULL_SCREEN_VIDEO = "全屏视频广告";
        String EXPRESS_INTERSTITIAL_AD= "插屏广告";
        String NATIVE_BANNER="banner广告";
    }


    /**
     * Event names: "page_view" for views and "bj_click" for clicks.
     */
    public interface StatisticsType {
        String COMMON_VIEW = "page_view";
        String COMMON_CLICK = "bj_click";
    }

    public interface StatisticsPage {
        /**
         * 页面进入方式
         * 对应入参 ：page_enter
         */
        String PAGE_ENTER = "page_enter";
        /**
         * 实体类型 （可以理解栏目名字）
         * 入参 ：ck_module
         */
        String CK_MODULE = "ck_module";
        /**
         * 入口名称
         * 入参 ：entry_name
         */
        String ENTRY_NAME = "entry_name";
        /**
         * 入参 ：entry_launch_type
         */
        String ENTRY_LAUNCH_TYPE = "entry_launch_type";

        /**
         * 入参 ：entry_launch_key
         */
        String ENTRY_LAUNCH_KEY = "entry_launch_key";

        /**
         * 入参 对应banner位置
         */
        String ENTRY_INDEX = "entry_index";

        /**
         * 入参
         */
        String CONTENT_ID = "contendid";

        /**
         * entry_style
         */
        String ENTRY_STYLE = "entry_style";

        /**
         * entry_source
         */
        String ENTRY_SOURCE = "entry_source";

        /**
         * Unlike the keys above, this one has no note on the parameter it maps to; its string is
         * the field name in lower case.
         */
        String PAGE_NAME = "page_name";

        String ENTRY_SUBTITLE = "entry_subtitle";
    }

    /**
     * Holds only PRE_PAGE. Its value is camelCase, unlike the snake_case keys in StatisticsPage,
     * so code reading it must match "prePage" exactly.
     */
    public interface StatisticsKey {
        String PRE_PAGE = "prePage";


    }
}
