/*
 * Builds a new video option object for the mediation SDK on each call, combining GDT settings,
 * Baidu settings, and top-level mute and volume values into one TTVideoOption.
 */
package app.ad.platform;

import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptionFactory {

    /**
     * @return 视频相关的设置，如静音等
     */
    public static TTVideoOption buildVideoOption() {
        // GDT videos play muted in autoplay but with sound on the detail page, hide the user
        // controls, and are filtered to durations of 5 to 15 seconds.
        GDTExtraOption tempGdtExtraOption = new GDTExtraOption.Builder()
                // 设置GDT是否自动静音 true：自动播放时静音 ；false：自动播放时不静音
                .setGDTAutoPlayMuted(true)
                // 设置GDT进入详情页时，视频是否静音 true：进入详情页视频静音 ；false：进入详情页时视频不静音
                .setGDTDetailPageMuted(false)
                // 设置GDT是否启用详情页
                .setGDTEnableDetailPage(true)
                // 设置GDT视频控制器的显示与隐藏 true:显示 ； false：隐藏
                .setGDTEnableUserControl(false)
                // 设置GDT视频过滤的最大时长 单位：秒
                .setGDTMaxVideoDuration(15)
                // 设置GDT视频过滤的最小时长 单位：秒
                .setGDTMinVideoDuration(5)
                .setAutoPlayPolicy(0)
                .build();
        // The Baidu options are built separately and then attached to the top-level option
        // alongside the GDT options.
        BaiduExtraOptions tempBaiduExtraOptions = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)   //设置baidu的自动播放策略
                .setCacheVideoOnlyWifi(true)//设置baidu是否视频仅wifi环境下允许缓存
                .build();
        // CSJ is set unmuted and the Admob volume is 1f, so GDT autoplay is the only muted case
        // configured here.
        return new TTVideoOption.Builder()
                .setMuted(false)  //设置穿山甲是否静音
                .setAdmobAppVolume(1f)//设置Admob的视频音量
                .setGDTExtraOption(tempGdtExtraOption)
                .setBaiduExtraOption(tempBaiduExtraOptions)
                .build();
    }

}
