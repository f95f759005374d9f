/*
 * Holds the fixed vocabulary used to label statistics events. LogType gives the kind of event,
 * Page the screen or popup, CkModule the element within it, and Source text or integer codes for
 * where a search or product list was entered. All members are interface fields, so each is
 * implicitly public, static and final. Because each is set from a literal, it is a compile-time
 * constant that javac copies into calling classes, and changing a value needs those callers
 * recompiled. Several values repeat within or across groups, so a value is only meaningful
 * together with the group it came from.
 */
package com.quavafen.base.consts;

/**
 * Nested interfaces are implicitly static and public, so constants are reached as
 * IStatisticsConst.Page.MAIN with no instance.
 */
public interface IStatisticsConst {
    /**
     * Exactly two kinds are defined. Page.ADS_FEED_VIEW and Page.ADS_FEED_CLICK have values that
     * begin with these same two words.
     */
    public interface LogType {
        String CLICK_TYPE = "click";
        String VIEW_TYPE = "view";
    }

    /**
     * Several Page values do not echo their field names. MAIN_BOTTOM_TAB is "click_app_tab" and
     * EXTRA_DETAIL_FLOAT is "goods_detail_50_angle", so search by value when matching recorded
     * data.
     */
    public interface Page {
        String MAIN = "main"; //首页
        /**
         * CkModule also has a MAIN_BOTTOM_TAB field, but with the value "tab"; the two are
         * separate constants in different groups.
         */
        String MAIN_BOTTOM_TAB = "click_app_tab"; //底部tab点击
        String HOME_FLOAT_VIEW = "main_right_corner"; //首页右边飘浮窗
        String MAIN_REGISTER_TAOBAO_BAR = "main_register_taobao_bar"; //授权条
        String APP_RETAIN_POP = "app_retain_pop"; //退出app留存弹窗弹出
        String GOODS_DETAIL = "goods_detail"; //商品详情页
        String GOODS_DETAIL_CALCULATOR_POP = "goods_detail_calculator_pop"; //计算器弹出弹窗
        String BUY_SUCCESS = "buy_success"; //购买成功

        String DETAIL_EVALUATION = "detail_evaluation";// 评价页
        String SHOPPINGCART = "shoppingcart"; //购物车
        String SHOPPINGCART_SIMILAR = "shoppingcart_similar"; //购物车相似推荐
        String SEARCH_POP = "search_pop"; //搜索弹窗
        String SEARCH_INPUTTING = "search_inputting";//搜索监听
        String MINE = "mine";
        String MINE_TOP_RIGHT = "mine_top_right_corner"; //悬浮入口
        String OPEN_REBATE_BONUS = "open_rebate_bonus"; //开启返利红包入口(待打开)
        String OPENED_REBATE_BONUS = "opened_rebate_bonus"; //开启返利红包入口(已打开)
        String PDD_RULE_POP = "pdd_rebate_rule_pop"; //拼多多规则弹出页
        String OUT_LOGIN_POP = "out_login_pop"; //退出登录弹窗
        /**
         * This holds the same value, "setup", as CkModule.SETUP; only the enclosing group tells
         * them apart.
         */
        String SETUP = "setup";
        String REGISTER_TAOBAO = "register_taobao"; //注册成功弹出授权弹窗
        String REGISTER_RESULTS = "register_results"; //注册成功弹出授权弹窗点击结果
        String RED_PACKET_SUCCESS_POP = "open_red_packet_success_pop"; //领取红包成功弹窗

        /**
         * The three EXTRA_ values share the "goods_detail_50_" prefix and differ only in their
         * last words: angle, pop_opened and pop_stay_open.
         */
        String EXTRA_DETAIL_FLOAT = "goods_detail_50_angle";//多功位
        String EXTRA_POP_AFTER = "goods_detail_50_pop_opened";//多功位
        String EXTRA_POP_BEFORE = "goods_detail_50_pop_stay_open";//多功位

        String SIGN_OPEN_NOTIFY = "task_center_open_sign_in_inform"; //开启签到通知弹框
        String SIGN_CLOSE_NOTIFY = "task_center_close_sign_in_inform"; // 关闭签到通知弹框
        String SIGN_OPEN_SYSTEM_NOTITY = "task_center_open_system_inform"; // 开启系统通知
        String TABLE_SCREEN_POP = "table_screen_ads_pop"; // 插屏广告弹窗
        String TAB_ADVER_DIALOG = "tab_pop"; //推广位弹框
        String VIDEO_END_POP = "finish_video_ads_pop"; // 视频广告

        //注册相关
        String NORMAL_BINDPHONE = "normal_bindphone"; // 注册后接着绑定手机
        /**
         * BIND_PHONE and REGISTER_BINDPHONE both begin with "register_bindphone"; the first adds
         * "_results".
         */
        String BIND_PHONE = "register_bindphone_results"; // 绑定手机结果
        String REGISTER_BINDPHONE = "register_bindphone"; // 注册绑定界面

        /**
         * Page.SIGN_POP is "finish_sign_in_pop", while CkModule.SIGN_POP is "continue"; the shared
         * field name does not mean a shared value.
         */
        String SIGN_POP = "finish_sign_in_pop"; // 点击签到弹窗
        String SIGN_SUCCESS = "finish_sign_in_task"; // 完成签到任务
        String TASK_BROWSE_POP = "inish_view_detail_pop"; // 浏览详情弹窗
        String TASK_COUPON_POP = "finish_click_coupons_pop"; // 点击优惠券弹窗
        String TASK_HOT_REWARD_POP = "hot_task_reward_pop"; // 热点任务奖励弹窗

        String SIGN_FINISH = "finish_anytask"; // 完成任务
        String SEARCH_MAIN = "search_main";
        String SECOND_CATEGORY = "second_category";

        String SEARCH_RESULT = "search_result";

        // 新登录
        String NEW_PHONE_LOGIN = "new_phone_login";
        String NEW_PHONE_LOGIN_SUCCESS = "new_phone_login_success";
        String TAOBAO_AUTH_POP = "taobao_authorization_pop";

        // 跳过广告、广告弹窗
        String PAGE_ADS = "start_page_ads";
        /**
         * Unlike most Page values, this one has no page or screen word in it.
         * CkModule.ADS_CARD_VIEW and ADS_CARD_CLICK extend the same "ads_card" text.
         */
        String PAGE_ADS_CARD = "ads_card";

        // 详情页加载滚动通告
        String DETAILS_LOADING_POP = "details_loading_pop";

        // 情感引导登录弹窗
        String MEMBER_GUIDE_LOGIN = "guide_to_login";
        // 开通省钱服务弹窗
        String ACTIVATE_POP = "guide_to_active_pop";
        // 列表信息流广告
        String ADS_FEED_VIEW = "view_ads";
        /**
         * This forms a view/click pair with ADS_FEED_VIEW above; the verb comes first in both
         * values.
         */
        String ADS_FEED_CLICK = "click_ads";

        // 推送
        String PUSH_RECEIVE = "receive_push";
        /**
         * This pairs with PUSH_RECEIVE: the same "_push" ending, with "click_" in place of
         * "receive_".
         */
        String PUSH_CLICK = "click_push";
    }

    /**
     * The Source groups mix types: Search holds display text, while SearchSource, FirstLevelTopic
     * and SecondaryTopic hold ints.
     */
    public interface Source {
        public interface Search {
            /**
             * These values are Chinese text rather than ASCII identifiers, so anything that stores
             * or sends them has to carry Unicode intact.
             */
            String FROM_HOT_WORD = "热词";
            String FROM_HISTORY_INPUT = "历史记录";
            String FROM_MANUAL_INPUT = "手动输入";
            String FROM_AUTO_RESULT = "即时搜索";
        }

        /**
         * SearchSource and SecondaryTopic both use 1 to 3, and FirstLevelTopic also starts at 1.
         * An int code therefore only has meaning once its group is known.
         */
        public interface SearchSource {
            int MAIN_SEARCH = 1;
            int AUTO_SEARCH_POP_FAVOURABLE = 2;
            int AUTO_SEARCH_POP = 3;
        }

        /**
         * Codes run from 1 to 16, then 19 and 20, and no constant here uses 17 or 18. A new entry
         * needs a number not already taken in this group.
         */
        public interface FirstLevelTopic {
            int FROM_MAIN_BEST_LIST = 1;
            int FROM_MAIN_FIRST_CATEGORY_LIST = 2;
            int FROM_SEARCH_MANUAL_INPUT = 3;
            int FROM_SEARCH_HISTORY_INPUT = 4;
            int FROM_SEARCH_HOT_WORD = 5;
            int FROM_AUTO_SEARCH_RESULT = 6;
            int FROM_AUTO_SEARCH_FAVOURABLE = 7;
            int FROM_BRAND_BUY = 8;
            int FROM_CART_TAO_BAO = 9;
            int FROM_CART_TAO_BAO_COLLECTION = 10;
            int FROM_CART_SELF = 11;
            int FROM_SUB_CATEGORY_LIST = 12;
            int FROM_THIRD_CATEGORY_LIST = 13;
            int FROM_BIG_COUPON_LIST = 14;
            int FROM_AUTO_SEARCH_LIST = 15;
            int FROM_MAIN_FLASH_SALE = 16;
            /**
             * These two detail-page codes continue after the gap and are the only entries in this
             * group with no "FROM_" prefix.
             */
            int DETAIL_PAGE_HOTWORD = 19;
            int DETAIL_PAGE_SEARCH_RECOM = 20;
        }

        public interface SecondaryTopic {
            int CART_SIMILAR_RECOMMEND = 1;
            int DETAIL_SIMILAR_RECOMMEND = 2;
            int SEARCH_SIMILAR_RECOMMEND = 3;
        }
    }

    /**
     * Values repeat within this group. "to_close" belongs to MEMBER_TO_CLOSE, CALCUL_TO_CLOSE and
     * TO_CLOSE, and "continue" to VIDEO_CONTINUE and SIGN_POP. The values "to_vippage",
     * "agreement", "get_code", "to_bind", "to_login" and "message" each appear twice. A recorded
     * module string cannot by itself show which constant produced it.
     */
    public interface CkModule {
        String MAIN_VIEW = "view_main"; // 首页展示
        String MAIN_BOTTOM_TAB = "tab"; // 底部tab
        String TB_ACTIVITY = "graphic_grid"; // 淘宝活动
        String BANNER_INNER_MIDDLE = "middle_banner"; // banner位置
        String BANNER_SUDOKU = "gpicture_grid"; // 视觉九宫格位置
        String GRID_INNER_ICON = "icon"; // 图标入口
        String ALL_SECOND_CATEGORY_POP = "all_second_category_pop"; // 查看全部二级分类
        String ALL_FIRST_CATEGORY_POP = "all_first_category_pop"; // 查看全部一级分类入口
        String LIST_BRAND_GOODS = "list_brand_goods"; // 品牌商品列表
        String LIST_CART_GOODS = "list_cart_goods"; //购物车商品列表
        String LIST_CART_SIMILAR = "list_cart_similar"; // 购物车相似商品列表
        String LIST_DETAIL_SIMILAR = "list_detail_similar"; //商品详情相似商品列表
        String LIST_CATEGORY_GOODS = "list_category_goods"; // 分类商品列表
        String LIST_SECOND_CATEGORY_GOODS = "list_second_category_goods"; // 二级分类商品列表
        String LIST_SEARCH_RESULT = "list_search_result"; // 搜索结果列表
        String LIST_SEARCH_SIMILAR = "list_search_similar"; // 搜索相似商品列表
        String LIST_SELECT_GOODS = "list_select_goods"; //精选商品列表
        String LIST_ENTRY = "list_entry";
        String BOTTOM_COUPON = "bottom_coupon"; //底部继续领券 点击
        String BOTTOM_NORMAL_BUY = "bottom_nomal_price"; // 底部原价购买
        String BOTTOM_VIP_BUY = "bottom_vip_price"; // 底部 vip购买
        String BOTTOM_TAOBAO = "bottom_taobao"; // 淘宝优惠
        String MIDDLE_COUPON = "middle_coupon"; //中间继续领券
        String ADD_TO_CART = "add_to_cart"; // 加入购物车
        String CANCEL_TO_CART = "cancel_to_cart"; //取消加入购物车
        String SEARCH_ENTRANCE = "search_entrance"; // 首页搜索入口
        String SEARCH_HOT = "search_hot"; // 热词入口
        String SEARCH_HISTORY = "search_history"; // 历史记录
        String MEMBER_TO_LOGIN = "to_login"; // 跳转登录
        String MEMBER_TO_ACTIVE = "to_active"; // 激活提交
        String MEMBER_TO_SERVICE = "to_service"; // 联系客服
        String MEMBER_TO_HANDLE = "to_handle"; // 办理会员
        String MEMBER_TO_CLOSE = "to_close"; // 关闭
        String ACTIVATE_ALL_EQUITY = "all_active"; // 激活所有权益
        String ACTIVATE_PART_EQUITY = "part_active"; // 部分激活权益
        String MEMBER_AGAIN_LOGIN = "login_again"; // 重新登录
        String ONE_BUY = "vip_seconds_kill"; // 1元购
        String ZERO_BUY = "zerobuy"; // 零元购 module
        String VIDEO_CONTINUE = "continue";
        String MEMBER_CHECK_ORDER = "to_check_order"; // 查看订单按钮
        String MEMBER_USER_AGREEM = "agreement"; // 用户协议
        String LIFE_POWER = "vip_partner_privilege"; // 生活权益
        String OPEN_ALL_SECOND_CATEGORY = "open_all_second_category"; //展开所有二级类目
        String OPEN_ALL_FIRST_CATEGORY = "open_all_first_category"; // 展开所有一级分类
        String SECOND_CATEGORY_ICON = "second_category_icon"; // 二级分类图标
        String THIRD_CATEGORY_ICON = "third_category_icon"; // 三级分类图标
        /**
         * Same value as VIDEO_CONTINUE above.
         */
        String SIGN_POP = "continue"; // 继续
        String SIGN_NO_MAKE = "no_continue"; // 签到无福利
        String SIGN_ADS = "ads"; // 点击广告
        String FLASH_INNER_GOODS = "timed_sales_goods"; // 限时抢购商品
        String DETAIL_TO_VIPPAGE = "to_vippage"; // 跳转会员页
        /**
         * This is the only value in the group that begins with a capital letter. String comparison
         * is case-sensitive, so it does not equal "commonly_icon".
         */
        String MINE_COMM_ICON = "Commonly_icon"; // 我的常用图标
        String MINE_MAIN_ICON = "main_icon"; // 我的主图标
        String MINE_MESSAGE = "message";
        /**
         * This holds the same value as DETAIL_TO_VIPPAGE; only the page the event is logged with
         * separates the two.
         */
        String MINE_TO_VIPPAGE = "to_vippage";
        String MINE_TO_MYREBATE = "to_myrebate";
        String MINE_BANNER = "banner";
        String CLICK_KNOWN = "click_known";
        String SEARCH_RESULT_SORTING_TAB = "search_result_sorting_tab";
        String SECOND_CATEGORY_TAB = "second_category_tab";
        String FIRST_CATEGORY_TAB = "first_category_tab";
        String FIRST_CATEGORY_SORTING_TAB = "first_category_sorting_tab"; // 一级分类 排序点
        String SECOND_CATEGORY_SORTING_TAB = "second_category_sorting_tab"; // 分类 排序点
        String FLASH_SALE_MORE = "timed_sales_more"; // 限时抢购点击更多
        // 新登录
        String NEW_LOGIN_OTHER_LOGIN = "other_login";
        /**
         * Together with NEW_LOGIN_OTHER_LOGIN above and NEW_LOGIN_GET_CODE below, this forms the
         * new-login set; NEW_LOGIN_GET_CODE has the same value as GET_CODE further down.
         */
        String NEW_LOGIN_TAOBAO_LOGIN = "taobao_login";
        String NEW_LOGIN_GET_CODE = "get_code";
        String TASK_BROWSE_LOGIN = "to_sign_in";
        String SAVEMONEY_GUIDE = "savemoney_guide";
        String OUT_LOGIN = "out_login";
        String GENDERSETTING = "gendersetting";
        String SETUP = "setup";
        /**
         * The CALCUL_ pair reuses common words; CALCUL_TO_CLOSE is indistinguishable by value from
         * MEMBER_TO_CLOSE and TO_CLOSE.
         */
        String CALCUL_TO_RULES = "to_rules";
        String CALCUL_TO_CLOSE = "to_close";
        String AGREEMENT = "agreement";
        String TO_BIND = "to_bind";
        String GET_CODE = "get_code";
        // 更新
        String CHECKVERSION = "checkversion";
        // ad活动
        String AD_TO_ADS = "to_ads";
        /**
         * This pairs with AD_TO_ADS: one value for following the ad and one for skipping it.
         */
        String AD_TO_SKIP = "to_skip";
        // 广告卡片
        String ADS_CARD_VIEW = "view_ads_card";
        String ADS_CARD_CLICK = "click_ads_card";
        String TO_SEARCH = "to_search";
        String TO_SEARCHMORE = "to_searchmore";
        String TO_DETAIL = "to_detail";
        String TO_CALCULATOR = "to_calculator";
        String TO_OPEN = "to_open";
        String SURE = "sure";
        String TO_REGISTER = "to_register";
        String TO_BUY = "to_buy";
        String TO_LOGIN = "to_login";
        String TO_SAVE = "to_save";
        String NEWGUIDE = "newguide";
        String TO_CLOSE = "to_close";
        String TO_SIMILAR = "to_similar";
        String MESSAGE = "message";
        String TO_EVALUATION = "to_evaluation"; //评价
        /**
         * This holds the same "to_bind" value as TO_BIND above, so the two fields are
         * interchangeable wherever only the value matters.
         */
        String TO_BIND_MY = "to_bind";
        // 留存弹窗
        String RETAIN_LEAVE = "leave";
        /**
         * This pairs with RETAIN_LEAVE for the choices in the Page.APP_RETAIN_POP popup. The field
         * says LOOK but the value is "stay".
         */
        String RETAIN_LOOK = "stay";
        /**
         * This is the last module value; it carries no verb prefix, unlike the "to_" entries
         * above.
         */
        String CORRELATIVE = "correlative"; //相关推荐
    }
}
