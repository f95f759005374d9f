/*
 * Collects app-wide constants: analytics endpoints, base API URLs, event keys, SDK slot ids, and
 * nested groups for tabs, preference keys, ad table ids, launch types, tasks, login, popups,
 * modules, routes, databases and third-party malls. Every member is implicitly public static final
 * with a literal value, so callers compile the value into their own code and need rebuilding after
 * a change. The nested interfaces serve only as namespaces. DEV_URL and PRO_URL repeat the
 * literals of Constants.Net.SEVER_ADDRESS_LOCAL and SEVER_ADDRESS, yet are separate constants:
 * editing one leaves the other unchanged.
 */
package com.quavafen.base.consts;

public interface IConst {

    /**
     * sensor server address
     */
    String SA_SERVER_URL = "https://sensors.example:4006/sa?project=production";

    /**
     * Differs from SA_SERVER_URL in host and project parameter; nothing in this interface chooses
     * between the two.
     */
    String SA_SERVER_URL_TEST = "https://sensorstest.example/sa?project=maibuhuan_test";

    String SA_B_CHANNEL = "";

    /**
     * “功能暂不支持，敬请期待”
     */
    String TIP_NO_FUNCTION = "功能暂不支持，敬请期待！";

    /**
     * 测试接口
     */
    String DEV_URL = "https://test.api.example/";

    /**
     * 正式接口
     */
    String PRO_URL = "https://api.example/";
    /**
     * The key constants from here to CLOSE_LOGIN_PAGE are plain strings whose values, not names,
     * are what code exchanges at runtime: renaming a constant leaves the key unchanged, while
     * editing its literal changes the key for every reader.
     */
    String FRESH_MEMBER_STATUS = "freshMember";
    //免单商品详情页新人任务状态变化
    String FRESH_ZERO_BUY = "freshZeroBuy";
    //完成任务，页面滚动
    String MOVE_POINTER = "move_pointer";
    //判断是否显示垫图
    String TASK_SUBMIT_SUCCESS = "taskSuccess";

    String OBSERVE_CLIP_AND_REDPACK = "observe_clip_and_redpack";

    String CLOSE_LOGIN_PAGE = "close_login_page";

    String PUBLIC_KEY ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdDC3Jm23ruHn4bZJLEPq6/ql/+2hvMMTJBzCprv37zxsSmMMHOgxraG/1k4pbw/GWft5dH209TXKSM+Bi5Iv0tj6fHsZwVClyEwKORMjImEA+R0W3AoazzhRX9mfe6Wp+x9gP7TAJyvOMSHe7gog5noNZaLMQvd8JcWMXh77xtQIDAQAB";

    String SERVER_KEY = "YOUR_SERVER_KEY";

    /**
     * csj sdk 视频id
     */
    String CSJ_VIDEO = "YOUR_CSJ_VIDEO_ID";
    /**
     * csj sdk feed流id
     */
    String CSJ_FEED = "YOUR_CSJ_FEED_ID";
    /**
     * csj sdk 插屏id
     */
    String CSJ_CHAPING = "YOUR_CSJ_CHAPING_ID";

    //Tab id
    interface TAB_ID {
        /**
         * Tab ids form the contiguous range 1 to 5, one per tab.
         */
        int HOME = 1; //首页
        int COUPON = 2; //领券
        int MESSAGE_CENTER = 3; //消息中心
        int MINE = 4; //我
        int BLAST = 5; //赚钱
    }

    //sp
    interface SharePreference {

        //用户基本信息 Json串 //初始化条件
        String USER_INFO = "user_info";
        //微信三步登录的code
        String ACCESS_TOKEN = "access_token";
        //app配置信息
        String APP_CONFIG_INFO = "app_config_info";
        /**
         * Differs from APP_CONFIG_INFO by an extra segment in its literal, so the two keys name
         * separate stored entries.
         */
        String APP_CASAR_CONFIG_INFO = "app_casar_config_info";
        //app是否第一次进入
        String APP_IS_FIRST_IN = "app_is_first_in";
        //评价星级
        String COMMENT_STAR = "spCommentStar";
        //评价星级时间
        String COMMENT_STAR_TIME = "spCommentTime";
        //清除补贴数据
        String EXTRA_COUPON = "extraCoupon";
        //旧版淘宝登录
        String OLD_TAOBAO_LOGIN = "oldTaoBaoLogin";
        //滚动位置
        String LIST_TOP_POSITION = "listTop";
        //切换tab
        String TAB_CHANGE = "tabChange";
        //虽然被废弃，签到功能需要使用
        String WEB_LOCATION = "webLocation";
        //定位信息
        String LOCATION_INFO = "locationInfo";
        //今日日期来判断是否第一次开签到提醒
        String SIGN_OPEN_NOTIFY = "signOpenNotify";
        //签到提醒prefText
        String SIGN_NOTIFY = "signNotify";
        //日期
        String DATE_TODAY = "dateToday";
        //优惠券弹框是否弹出过
        String TASK_DIALOG_COUPON = "taskCoupon";
        //浏览详情页弹框是否弹出过
        String TASK_DIALOG_BROWSE_DETAIL = "taskBrowse";
        //弹二次授权中
        String SECOND_AUTH_URL = "secondAuth";
        //性别弹框一天只展示一次，是否本次已经展示过
        String SHOW_GENDER_DIALOG = "show_gender_dialog";
        //展示绑定手机号弹窗
        String SHOW_BIND_PHONE_DIALOG = "show_bind_phone_dialog";
        //账户内性别是否发生变化
        String CHANGE_GENDER_EVENT = "change_gender_event";
        //处理tab页加载时的登录提示条，当status_code=90002时和web页面的问题
        String HANDLE_LOGIN_TIP_BAR = "handle_login_tip_bar";
        //关闭弹出的淘宝授权弹框
        String CLOSE_TAO_BAO_AUTH_DIALOG = "close_tao_bao_auth_dialog";
        //是否满足会员条件
        String IS_MEMBER = "is_member";
    }

    //表中广告id
    interface TABLE_ADID {
        /**
         * Ids run 12 through 21 in steps of one, then jump to 23 for TABLE_ADID_NEW_IMAGE; no
         * member takes 22 or any value below 12.
         */
        int TABLE_ADID_SPLASH = 12;//开屏广告
        int TABLE_ADID_INFORMATIONSTREM_BIG = 13; //信息流广告大图
        int TABLE_ADID_INFORMATIONSTREM_SMALL = 14;// 信息流广告部分
        int TABLE_ADID_REGISTER_VIDEO = 15; // 注册回退广告部分
        int TABLE_ADID__REGISTER_INFORMATIONSTEAM = 16;// 注册回退信息流广告部分
        int TABLE_ADID_VIDEO = 17; // 视频
        int TABLE_ADID_WRONG = 18; //错误广告
        int TABLE_ADID_DEFAULT_VIDEO = 19; //备用视频
        int TABLE_ADID_DEFAULT_INFORMATIONSTREAM = 20; //备用信息流
        int TABLE_ADID_IMAGE = 21; //信息图片
        int TABLE_ADID_NEW_IMAGE = 23; //信息图片新
    }


    //任务路径
    interface LAUNCH_TYPE {
        /**
         * Values here are upper-case strings, unlike the lower-case launch_ values in
         * IOS_BEAR_LAUNCH.
         */
        String LAUNCHTYPE_WHALE = "JUMP_WHALE"; //赚钱tab
        String LAUNCHTYPE_OBRAREN = "JUMP_OBRAREN";// 趣米
        String LAUNCHTYPE_JUMP_TAB = "JUMP_TAB";// 拉去tab
        String LAUNCHTYPE_ADVERTISEMENT_TASK = "ADVERTISEMENT_TASK"; //广告赚
        String LAUNCHTYPE_NATIVE = "NATIVE"; //原生
    }

    /**
     * 启动类型
     */
    interface IOS_BEAR_LAUNCH {
        /**
         * Every value in this group starts with "launch_", and six of the nine share "launch_vc_",
         * so a prefix test tells these apart from the upper-case LAUNCH_TYPE values.
         */
        String IOS_LAUNCH_MAIN_TAB = "launch_main_tab"; //打开主页面首页tab
        String IOS_LAUNCH_NATIVE = "launch_vc_native"; //打开原生控制器
        String IOS_LAUNCH_GAME_WEBVIEW = "launch_game_webView"; //排行等游戏链接
        String IOS_LAUNCH_INNER_WEBVIEW = "launch_vc_webView"; //内部webView
        String IOS_LAUNCH_MESSAGE_CENTER = "launch_vc_message_center"; //消息中心
        String IOS_LAUNCH_WECHAT_LOGIN = "launch_vc_dialog_wechatLogin"; //弹出微信登录框
        String IOS_LAUNCH_DIALOG_REWARD = "launch_vc_dialog_reward"; //弹出奖励弹窗
        String IOS_LAUNCH_AD_VIDEO = "launch_vc_ad_video"; //广告视频
        String IOS_LAUNCH_OTHER_BROWSER = "launch_other_browser"; //打开外部浏览器
    }

    /**
     * 新版登录UI
     */
    interface NEW_LOGIN_UI_TYPE {
        /**
         * Codes 1 to 3 overlap numerically with TAB_ID and SDHTASK entries, so an int alone does
         * not reveal which group it came from.
         */
        int UI_LOGIN = 1; //登录
        int UI_BIND_PHONE = 2;//绑定手机号
        int UI_HIDE_TAOBAO_LOGO = 3; //隐藏淘宝logo
    }

    //任务类型
    interface SDHTASK {
        /**
         * Positive task ids run contiguously from 1 to 13.
         */
        int TASK_SIGN_IN = 1; //签到
        int TASK_BIND_PHONE = 2;//绑定手机号
        int TASK_COPY_LINK = 3; //拷贝链接
        int TASK_GET_COUPON = 4;//领张优惠券
        int TASK_READ_PUSH = 5; //阅读推送
        int TASK_BROWSE_GOODS_DETAIL = 6;//浏览商品详情
        int TASK_BROWES_SUBJECT = 7;//浏览专题
        int TASK_PLACE_ORDER = 8; //找购物车下单
        int TASK_FIRST_WITHDRAW = 9; //首次提现
        int TASK_TURN_MEMBER = 10;// 变成会员
        int TASK_SIGN_LOOK_VIDEO = 11; //签到看视频
        int TASK_LOOK_VIDEO = 12; //首页多次看视频
        int TASK_RED_PACKET = 13; //红包

        /**
         * The negative ids -2 to -4 lie outside the 1 to 13 range, so within this group a value
         * below zero is always one of these three; no member takes -1 or 0.
         */
        int TASK_CSJ_POP = -2; //穿山甲插屏
        int TASK_HOT_POP = -3; //热力
        int TASK_TABLE_SCREEN = -4; //表中插屏
    }

    interface GenderType {
        /**
         * Each literal equals its constant name, e.g. MALE is "MALE", and UNKNOWN gives a third
         * value beside the two genders.
         */
        String MALE = "MALE";
        String FEMALE = "FEMALE";
        String UNKNOWN = "UNKNOWN";
    }

    //通用标识
    interface COMMON_MARK {
        String FLOAT_STATE = "floatState"; //底部图标是否展开
        String OPEN_LOCATION = "openLocation"; //是否开启定位
        String HOME_BACK_TOP = "homeBackTop"; //主页回退动画
        String CLASS_FRAGMENT_BACK_TOP = "calssBackTop";//分类回退位置
    }

    //网页数据
    interface WEB {
        /**
         * Same literal "phead" as Constants.NetKey.KEY_PHEAD; the two are independent constants.
         */
        String KEY_PHEAD = "phead";
    }


    //tab登录类型
    interface loginType {
        /**
         * This group mixes String keys with int codes: only PHONE_NUMBER_LOGIN, TAO_BAO_LOGIN and
         * TAO_BAO_LOGIN_WITHOUT_SERVER are ints, valued 1 to 3.
         */
        String LOGIN_FORCE_TYPE = "forceLogin"; //强制登录
        String NEED_SHOW_GENDER = "showGender"; //添加性别
        int PHONE_NUMBER_LOGIN = 1;//手机号登录
        int TAO_BAO_LOGIN = 2;//淘宝登录
        int TAO_BAO_LOGIN_WITHOUT_SERVER = 3;//淘宝登录
        String lOGIN_ACTION_TYPE = "forceLoginPhone"; //强制登录本地
        String WEBVIEW_ITEM_EVENT = "viewPageEvent";
        String ENTRY_TYPE = "entryType";
        String RELOAD_WHEN_LOGIN = "reload_when_login";//登录完成后重载webview
        /**
         * REFRESH_TAB and LOGOUT_APP share the "whale_" prefix with refreshType.REFRESH_STEP,
         * while the WX_ keys use an "sdh" prefix instead.
         */
        String REFRESH_TAB = "whale_refresh_tab"; //切换刷新
        String WX_SHARE_SUCCESS = "sdhWxShareSuccess"; //微信分享成功
        String WX_SHARE_FAILED = "sdhWxShareFailed"; //微信分享失败
        String WX_AUTH_SUCCESS = "sdhWxAuthSuccess"; //微信授权成功
        String WX_AUTH_FAIL = "sdhWxAuthFail"; //微信授权失败
        String LOGOUT_APP = "whale_logout_app";//退出登录
        String LOGIN_SUCCESS = "login_success"; //登录成功 任务用
        String LOGOUT_SUCCESS = "logout_success"; //退出成功
        String USER_CHANGE_SUCCESS = "user_change_success"; //用户引用信息变化刷新成功
        String BIND_PHONE_STATE = "bind_phone_state"; //绑定手机号状态
        String BIND_PHONE_SUCCESS = "bind_phone_success"; //绑定手机号成功
        String BIND_PHONE_FAIL = "bind_phone_fail"; //绑定手机号失败
        String VERIFY_TYPE = "verify_type"; //验证码类型
        String YOUZAN_LOGIN_SUCCESS = "youzan_login_success"; //有赞登录刷新
    }

    interface PopKey {
        /**
         * POP_SHOW and POP_CLOSE are lower-case, whereas POP_FRAGEMENT's literal is upper-case.
         */
        String POP_SHOW = "pop_show"; //pop显示
        String POP_CLOSE = "pop_close"; //pop关闭
        String POP_FRAGEMENT = "POP_FRAGEMENT";
    }


    //模块标识
    interface MODULE {
        /**
         * Each value matches the first path segment of routes in JumpConsts, e.g. MALL_MODULE
         * "mall" and SEARCH_PAGE "/mall/SearchPage".
         */
        String MALL_MODULE = "mall";
        String ACCOUNT_MODULE = "account";
        String MAIN_MODULE = "main";
    }

    //路径标识
    interface JumpConsts {
        /**
         * Routes take the form /group/name, with the group as first segment, e.g. LOGIN_PAGE in
         * group account.
         */
        String SEARCH_RESULT_PAGE = "/mall/SearchResultPage"; //搜索结果页
        String PRODUCT_DETAIL_PAGE = "/mall/productDetailPage"; //商品详情页
        String JUMP_SPIDER_WEB = "/mall/SpiderWebActivity";  //蜘蛛
        String TAOBAO_ORDER_LIST_PAGE = "/mall/TaoBaoOrderPage"; //淘宝订单列表页
        String TAOBAO_NATIVE_PAGE = "/mall/TaoBaoNativePage"; //淘宝活动页
        String SEARCH_PAGE = "/mall/SearchPage";
        String TAOBAO_LOGIN_PAGE = "/account/TaoBaoLoginActivity";
        String TAOBAO_LOGIN_FRAGMENT_PAGE = "/account/TaoBaoAuthFragment";
        String TAOBAO_NEW_PEOPLE_FRAGMENT_PAGE = "/account/NewPeopleAuthFragment";
        String GAME_FRGMENT_PAGE = "/ads/activity/gameWebFragment";
        String GAME_ACTIVITY_PAGE_WHEEL = "/ads/activity/gameWheelActivity";
        String GAME_ACTIVITY_PAGE_GUESS = "/ads/activity/gameGuessActivity";
        String LOGIN_PAGE = "/account/LoginActivity";
        String BINDING_PHONE_FRAGMENT_PAGE = "/account/BindingPhoneFragment";
        String GAME_WEB_ACTIVITY_PAGE = "/ads/activity/gameWebViewActivity";
        String LOGIN_NEW_PAGE = "/account/NewLoginActivity";
        String LOGIN_MEMBER_SHIP = "/account/MemberShipDialog";
        String LOGIN_JINDOU_PAGE = "/account/JinDouLoginFragment"; //金豆登录
        String RED_PACKET_FRAGMENT_PAGE = "/mall/RedPacketDialogFragment";
        String TEST_PAGE = "/main/testPage";
        String TAB_MAIN = "/tab/mainPage";
        String TAB_WEB = "/tab/webPage";
        String TAB_MY = "/tab/myPage";
        String TAB_BEAR_WEB = "/tab/bearWeb";
        String TAB_ADVER = "/sdk/webAdPage"; //广告赚
        String TAB_BEAR_MY = "/tab/bearMyPage";
        /**
         * Unlike the paths around it, this value has no leading slash and no group segment.
         */
        String ADVER_CHUAN_SHANJIA = "chuanShanJia"; //穿山甲

        String TEST_BEAR_PAGE = "/main/testBearPage";
        String SIGNIN_SECOND_PAGE = "/sdk/sign/secondPage"; //签到第二版
        String SETTING_PAGE = "/main/SettingActivity"; //设置
        /**
         * Same literal as MESSAGE_CENTER further down, so the two constants are interchangeable
         * wherever the string is compared.
         */
        String CASAR_PUSH_MESSAGECENTERACTIVITY = "/push/MessageCenterActivity"; //消息中心
        /**
         * Same literal as COMMON_CONTENT_WEB further down.
         */
        String CASAR_WEB_COMMONWEBVIEWACTIVITY = "/web/CommonWebViewActivity"; //通用web页面
        String WEB_FRAGMENT_PAGE = "/web/webFragmentPage"; //通用webFragment
        String YOUZAN_PAGE = "/yzsdk/youzan/youzanBrowser"; //有赞
        String THIRD_WEB = "/web/thirdPartyMall"; //第三方s
        String OBRAREN_WEB = "/obraren/CommonObrarenWebActivity"; //趣米跳转页面
        String OBRAREN_WEB_FRAGMENT_PAGE = "/web/obrarenWebFragmentPage";
        String PRODUCT_NEW_DETAIL_PAGE = "/mall/productNewDetailPage"; //商品详情页
        String MESSAGE_CENTER = "/push/MessageCenterActivity"; //消息中心
        String COMMON_CONTENT_WEB = "/web/CommonWebViewActivity";
        String COMMON_DIALOG_WEB = "/web/CommonDialogWebViewActivity"; //dialog弹框
        String COMMON_TRANSLUCENT_WEB = "/web/TranslucentWebViewActivity"; //半透明展示
        String SPLASH_PAGE = "/main/splashPage"; //启动页

        String AUTO_SEARCH_RESULT_PAGE = "/mall/autoSearchPage"; //自动搜索结果页
        String NEW_AUTO_SEARCH_RESULT_PAGE = "/mall/newAutoSearchPage"; //拉普新搜索结果页
        String HOTRANKING_RESULT_PAGE = "/mall/HotRankingResultPage"; //热搜排行
        String CLASSIFY_RESULT_PAGE = "/mall/ClassifyResultPage"; //分类搜索结果页
        String NORMAL_WORD_SEARCH_PAGE = "/mall/NormalSearchDialogActivity"; //普通搜索页
        String NORMAL_WORD_SEARCH_FRAGMENT_PAGE = "/search/NormalSearchDialogFragment"; //普通搜索fragment页面
        /**
         * A plain key without a slash, not a route path, though it sits among the routes.
         */
        String NORMAL_CLICK_ACTION = "normal_click_action"; //通用点击事件
        String DIALOG_CALCULTOR_PAGE = "/mall/dialogCalcultor"; //计算器
        String DEVELOPER_PAGE = "/bussiness/developerPage"; //开发者页面
        String JUMP_MAIN = "/main/MainActivity"; //跳转首页Main
        String SUB_CLASSIFY_PAGE = "/main/subClassifyPage"; //分类页面
        String JUMP_SEARCH_MAIN = "/search/mainActivity"; //搜索首页
        String GASOLINE_WEB = "/web/GasolineWebActivity";
    }

    interface refreshType {
        String REFRESH_STEP = "whale_refresh_step";
    }


    //淘宝相关
    interface TaoBaoKey {
        String TAOBAO_PID = "YOUR_TAOBAO_PID";
        String CLIENT_TYPE = "taobao"; //淘宝
        String BIZ_CODE_DETAIL = "detail"; //淘宝业务
        String BIAZ_CODE_CART = "cart"; //淘宝业务
        String BACK_URL = "whale://"; //回退页面
        String PACKAGENAME_TAOBAO = "com.taobao.taobao";
    }


    interface DATABASE {
        /**
         * Both database file names share the single DATABASE_VERSION below; there is no per-file
         * version.
         */
        String DATABASE_MALL = "mall.db";
        String DATABASE_ACCOUNT = "account.db";
        int DATABASE_VERSION = 1;
    }


    interface ThirdMall {
        /**
         * Short upper-case codes whose literals equal their constant names.
         */
        String PDD = "PDD";
        String JD = "JD";
    }
}
