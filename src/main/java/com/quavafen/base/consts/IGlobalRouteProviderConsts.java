/*
 * Lists route strings for service providers, most in the form /group/provider/Name, e.g.
 * ACCOUNT_SERVICE in group account. IM_SERVICE is the only entry without a provider segment.
 * Values are compile-time literals, so callers inline them. RED_PACKET_SERVICE, RED_PACKET_WHOLE
 * and FANLI_FAILURE_PAGE all share the /mall/provider/ prefix and differ only in their final name.
 */
package com.quavafen.base.consts;

public interface IGlobalRouteProviderConsts {

    /**
     * 账号服务类
     */
    String ACCOUNT_SERVICE = "/account/provider/AccountServiceImp";

    /**
     * 搜索模块服务 【提供搜索框的默认提示词，热搜索词】
     */
    String MALL_SERVICE = "/mall/provider/MallService";

    /**
     * 搜索模块服务 【搜索页，非热搜页】
     */
    String AUTO_SEARCH_SERVICE = "/mall/provider/autoSearchService";

    /**
     * 提供首页的服务,非对外服务
     */
    String MAIN_SERVICE = "/main/provider/MainService";

    /**
     * 提供广告的服务
     */
    String TASK_AD_REWARD_DIALOG = "/ads/provider/AdProviderService";

    /**
     * 红包浮窗服务
     */
    String RED_PACKET_SERVICE = "/mall/provider/RedPacketService";
    /**
     * 完整的红包服务
     */
    String RED_PACKET_WHOLE = "/mall/provider/RedPacketActivity";

    /**
     * 提供获取环信消息的接口
     */
    String IM_SERVICE = "/im/IMProviderService";

    /**
     * 性能统计
     */
    String PERFORMANCE_SERVICE = "/performance/provider/PerformanceService";


    /**
     * 推送服务
     */
    String PUSH_SERVICE = "/push/provider/PushProviderService";

    /**
     * 直接跳转失败提醒页面
     */
    String FANLI_FAILURE_PAGE = "/mall/provider/OrderFailDialogActivity";

    /**
     * 广告任务服务
     */
    String TASK_ADVERTISE = "/advertise/provider/AdvertiseTaskService";

    String WEB_SERVICE = "/web/provider/WebService";
}
