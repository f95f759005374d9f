package com.quavafen.base.statistics;

/**
 * Shortcut helpers that fill in the log type and pass the remaining arguments on unchanged.
 */
public class StatisticsUitls {
    /**
     * 统计 公共代码
     */
    private static void statisticsBaseComment(String type, String module, String comePage, double status, String result, String name, String ... extras) {
        // Note the argument order changes: module goes into elementId and comePage into page,
        // before the status.
        StatisticsManager.get().doStatistics(type, module, comePage, status, result, name,extras);
    }

    /**
     * @param comePage 埋点所在页面
     * @param module   埋点模块名称
     * @param status   成功 0   / 失败 1
     * @param result   结果状态（成功/失败 具体请参考 埋点文档）
     * @param id       统计唯一ID ，用户：标示编码
     */
    public static void tongJiView(String comePage, String module, double status, String result, String id,String ... extras) {
        // The status is a double, but only 0 for success and 1 for failure are documented.
        statisticsBaseComment(STAConstsDefine.LogType.LOG_TYPE_VIEW, module, comePage, status, result, id,extras);
    }

    /**
     * @param comePage 埋点单击事件所在页面
     * @param module   埋点模块名称
     * @param status   成功 0   / 失败 1 ,
     * @param result   结果状态（成功/失败 具体请参考 埋点文档）
     * @param id       统计唯一ID ，用户：标示编码
     */
    public static void tongJiClick(String comePage, String module, double status, String result, String id,String ... extras) {
        // Same as tongJiView, except the log type is "click".
        statisticsBaseComment(STAConstsDefine.LogType.LOG_TYPE_CLICK, module, comePage, status, result, id,extras);
    }
}
