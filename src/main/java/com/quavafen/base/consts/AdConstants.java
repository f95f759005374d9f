package com.quavafen.base.consts;

/**
 * Ad position IDs run in sequence from 100 to 110; a new position should take an unused number.
 */
public interface AdConstants {

    /**
     * Keys for live-data style event channels.
     */
    interface LiveDataKey {
        String TAB_REFRESH = "refresh_tab";
        String AD_REFRESH = "refresh_ad";
    }

    // 福利
    int POSITION_USERCENTER = 100; //个人中心
    int POSITION_WHEEL = 101; //大转盘
    int POSITION_GUESS = 102; //竞猜
    int POSITION_SPORST_INDEX = 103; //体育首页
    int POSITION_NEWSIGN = 104; //新版签到
    int POSITION_SIGN = 105; //签到
    int POSITION_GIFT = 106; //有赞礼包
    int POSITION_VIDEO = 107; //激励视频
    int POSITION_TAB_COMMENT_GAME = 108; //首页颜值
    int POSITION_INNER_COMMENT_GAME = 109; //详情页颜值
    /**
     * Default position for per-page ads.
     */
    int POSITION_DEFAULT4 = 110;  //每页广告（默认）
}
