/*
 * Holds endpoint sub-path strings and, in the nested class, full web page addresses chosen between
 * test and release hosts. The sub-paths are relative pieces starting with a slash, to be joined to
 * a base address. The nested class's fields are computed once, when the class is first loaded,
 * from the test-address flag and the app context at that moment.
 */
package com.quavafen.base.net.bearhttp;

import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.consts.AppInfoConst;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.TestUtil;

public class HttpSubPath {


    /**
     * These are public and usable from any package, while the constants without a modifier below
     * are package-private and visible only inside bearhttp.
     */
    public static final String CASH_PUSH_UPDATE = "/update";
    public static final String ACTIVE = "/user/activate";
    public static final String SWITCH_LOCK = "/switch/is-screen-lock-open";
    public static final String LOG = "/log";
    public static final String CHECK_UPDATE = "/version/check-update";

    static final String IS_FORCE_LOGIN = "/user/login/switch";
    static final String IS_WECHAT_BIND = "/user/wechat";
    static final String NOTICE_PERMANENT = "/notice/permanent";
    /*应用过滤*/
    public static final String SWTICH_IS_CHANNEL_BLOCKED="/switch/is-channel-blocked";

    static final String AD_ACTIVE = "/ad/active";
    static final String ACTIVE_EVERY_TIME = "/user/activate/every";

    static final String ACTION_GET_AD_INFO = "/ad/get";


    /**
     * Ends with a slash so an exportation id can be appended directly, e.g. /exportations/ plus
     * main_egg equals EXPORTATIONS_MAIN_EGG.
     */
    static final String EXPORTATIONS_ALL="/exportations/";
    static final String EXPORTATIONS_TAB="/exportations/tab";

    static final String EXPORTATIONS_TEST="/exportations/test";

    static final String EXPORTATIONS_CHART_FLOAT="/exportations/chart_float";

    static final String EXPORTATIONS_MAIN_EGG="/exportations/main_egg";


    static final String BONUS="/bonus";
    static final String BOUNS_CHACK="/bonus/check";
    static final String REWARD_CALLBACK="/bonus/callback";



    static final String DAY_SIGN = "/benefits-center/first";
    static final String CONFIG_URL = "/config/url";

    static final String USER_GUIDE = "/new-user-guide/get";

    static final String NEWBI_BONUS = "/newbie-bonus";

    static final String WECHAT_BINDING = "/user/wechat/binding";

    /**
     * All fields here are static finals initialised together on first use of any one of them. So
     * TestUtil.isTestAddress() is read once per process, and changing that flag later does not
     * switch these addresses.
     */
    public static class WebHtmlURl{
        /**
         * The test branch is a path with no host, and the release branch is a full address.
         */
        public static final String DEFAULT_URL = TestUtil.isTestAddress()
                ?"/frontend_ac_service/common?appid=3&funname=award_pop&isapp=1"
                :"http://pages.example/frontend_ac_service/common?appid=3&funname=award_pop&isapp=1";
        /**
         * Both branches hold the same string, so the flag does not change this value, and the same
         * holds for SAVE_MONEY_URL, FIND_ORDER_URL and PRIVACY_RULES_URL.
         */
        public static final String WHEEL_RULE_URL = TestUtil.isTestAddress()
                ?"http://pages.example/bookkeeping_service/common?appid=3&funname=wheel_rule"
                :"http://pages.example/bookkeeping_service/common?appid=3&funname=wheel_rule";
        public static final String WHEEL_URL = TestUtil.isTestAddress()
                ?"http://test.games.example/bookkeeping_service/common?appid=3&funname=game/turntable/info&service=cash-game"
                :"http://games.example/bookkeeping_service/common?appid=3&funname=game/turntable/info&service=cash-game";

        /**
         * Built from the product id and the channel of the current context, so ContextUtil must
         * already hold a context before any field of this class is first read, even an unrelated
         * one like WHEEL_URL.
         */
        public static final String USERAGREE_URL = "https://docs.example/scenead-frontend/qa/agreement?prdid="+AppInfoConst.PRODUCT_ID+"&channel="+ChanelUtils.getChannelID(ContextUtil.get().getContext());
        public static final String USER_PRIVATE_URL = "https://docs.example/scenead-frontend/qa/policy?prdid="+AppInfoConst.PRODUCT_ID+"&channel="+ChanelUtils.getChannelID(ContextUtil.get().getContext());
        public static final String USER_MEMBER_URL = TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_ecmommerce_service/common?appid=3&funname=member-protocol&isapp=1"
                :"https://pages.example/frontend_ecmommerce_service/common?appid=3&funname=member-protocol&isapp=1";
        public static final String SAVE_MONEY_URL =TestUtil.isTestAddress()
                ?"http://pages.example/frontend_ecmommerce_service/common?appid=3&funname=save-money-guide&isapp=1"
                :"http://pages.example/frontend_ecmommerce_service/common?appid=3&funname=save-money-guide&isapp=1";
        public static final String GUESS_RULE_URL = TestUtil.isTestAddress()
                ?"http://test.games.example/bookkeeping_service/common?appid=3&funname=guess_rule"
                :"http://games.example/bookkeeping_service/common?appid=3&funname=guess_rule";
        public static final String GUESS_URL = TestUtil.isTestAddress()
                ?"http://test.games.example/bookkeeping_service/common?appid=3&funname=game/guess-idiom/info&service=cash-game"
                :"http://games.example/bookkeeping_service/common?appid=3&funname=game/guess-idiom/info&service=cash-game";
        public static final String FIND_ORDER_URL = TestUtil.isTestAddress()
                ?"http://pages.example/frontend_service/common?appid=3&funname=find-order&isapp=1"
                :"http://pages.example/frontend_service/common?appid=3&funname=find-order&isapp=1";
        /**
         * Ends with an empty permission_type parameter, so the caller appends the type value to
         * the string.
         */
        public static final String PRIVACY_RULES_URL =TestUtil.isTestAddress()
                ?"http://pages.example/frontend_service/common?appid=3&funname=permission&permission_type="
                :"http://pages.example/frontend_service/common?appid=3&funname=permission&permission_type=";
        /**
         * A format template: String.format(SEACH_RESULT_URL, keyword) puts the keyword at %1$s
         * exactly as given, with no encoding.
         */
        public static final String SEACH_RESULT_URL = TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_ecmommerce_service/common?appid=3&funname=search-result&isapp=1&keyword=%1$s"
                : "https://pages.example/frontend_ecmommerce_service/common?appid=3&funname=search-result&isapp=1&keyword=%1$s";
        public static final String WEB_CARD_URL =TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_external_service/common?appid=3&funname=template/findMarketingTemplate&service=whale-marketing&platform=android&isapp=1"
                :"https://pages.example/frontend_external_service/common?appid=3&funname=template/findMarketingTemplate&service=whale-marketing&platform=android&isapp=1";
        public static final String WEB_LOGIN_URL =TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_ecmommerce_service/common?appid=3&funname=login&pageType=1&isapp=1"
                :"https://pages.example/frontend_ecmommerce_service/common?appid=3&funname=login&pageType=1&isapp=1";
        /**
         * Takes three integer arguments through String.format, e.g. 5, 2 and 1 give
         * memberPackageId=5&styleTypeId=2&channel=1, and a non-integer argument makes the format
         * call throw IllegalFormatConversionException.
         */
        public static final String WEB_TRANSACT_URL =TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_external_service/common?appid=3&funname=member/findMemberPackage&service=whale-member&isapp=1&memberPackageId=%1$d&styleTypeId=%2$d&channel=%3$d"
                :"https://pages.example/frontend_external_service/common?appid=3&funname=member/findMemberPackage&service=whale-member&isapp=1&memberPackageId=%1$d&styleTypeId=%2$d&channel=%3$d";
        public static final String WEB_ORDER_URL =TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_ecmommerce_service/common?appid=3&funname=order-list&isapp=1"
                :"https://pages.example/frontend_ecmommerce_service/common?appid=3&funname=order-list&isapp=1";
        public static final String WEB_REDPACKET_URL=TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_ecmommerce_service/common?appid=3&funname=deterrent-pop&isapp=1"
                :"https://pages.example/frontend_ecmommerce_service/common?appid=3&funname=deterrent-pop&isapp=1";
        /**
         * The test and release branches differ only in the test. host prefix, and the same is true
         * of the gender page below.
         */
        public static final String WEB_DESTORY_URL=TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_member_service/common?appid=3&funname=account-security&isapp=1"
                :"https://pages.example/frontend_member_service/common?appid=3&funname=account-security&isapp=1";
        public static final String WEB_GENDER_URL=TestUtil.isTestAddress()
                ?"https://test.pages.example/frontend_member_service/common?appid=3&funname=sex-choose&isapp=1"
                :"https://pages.example/frontend_member_service/common?appid=3&funname=sex-choose&isapp=1";

    }
}
