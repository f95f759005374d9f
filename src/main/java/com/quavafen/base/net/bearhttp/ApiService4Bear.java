/*
 * Declares the backend's Retrofit endpoints as one interface, and each method returns an RxJava
 * Observable, so a call only builds the request and the HTTP exchange runs on subscription. Most
 * endpoints return the raw ResponseBody for callers to parse, and POST endpoints take a prebuilt
 * JSON RequestBody. Only the configuration call is typed. Paths starting with a slash resolve from
 * the host root, and the others are appended to the base URL's own path, so the two forms reach
 * different addresses when the base URL has a path.
 */
package com.quavafen.base.net.bearhttp;

import com.quavafen.base.bean.CasarConfigBean;
import com.quavafen.base.net.CustomResponse2;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService4Bear {

    /**
     * The leading slash drops any path the base URL has, so this request goes to the host root.
     */
    @GET("/whale-app/isMember")
    Observable<ResponseBody> IsMember();

    @POST("whale-game-statistics/log")
    Observable<ResponseBody> submit(@Body RequestBody info);

    /**
     * Same endpoint and body type as submit, so both methods send identical requests and differ
     * only in name.
     */
    @POST("whale-game-statistics/log")
    Observable<ResponseBody> submit4Caesar(@Body RequestBody info);

    /**
     * Mustang 加密上报接口
     */
    @POST("whale-game-ad/log/encrypt/yema")
    Observable<ResponseBody> submitMustangLog(@Body RequestBody info);

    @POST("cash-app/user/login/switch")
    Observable<ResponseBody> forceLogin(@Body RequestBody info);

    @GET("/whale-app/pop-up")
    Observable<ResponseBody> getPopUpData();

    /**
     * The body is converted to CustomResponse2<CasarConfigBean> instead of being left raw, so the
     * Retrofit instance behind this interface must carry a converter that can build that type.
     */
    @GET("whale-app/configuration")
    Observable<CustomResponse2<CasarConfigBean>> getCasarConfig();

    /**
     * Sent as a GET with the code in the query string, e.g. code abc gives
     * getUserWeChatInfo?code=abc, and a null code drops the parameter.
     */
    @GET("whale-game-user/auth/wechat/getUserWeChatInfo")
    Observable<ResponseBody> loginByWechatId(@Query("code") String code);

    @POST("whale-game-user/auth/wechat/bound")
    Observable<ResponseBody> isWechatBind(@Body RequestBody info);

    @POST("cash-app/notice/permanent")
    Observable<ResponseBody> requestResidentNotifyinfo(@Body RequestBody info);

    @POST("whale-game-user/activation/activate")
    Observable<ResponseBody> requestAccessInfo(@Body RequestBody info);
    @POST("whale-game-user/activation/activate/every")
    Observable<ResponseBody> requestActiveEvery(@Body RequestBody info);
    /*应用过滤*/
    @POST("cash-app/switch/is-channel-blocked")
    Observable<ResponseBody> requestChannelBlocked(@Body RequestBody info);

    @POST("cash-app/ad/active")
    Observable<ResponseBody> requestSplashInfo(@Body RequestBody info);

    /**
     * 获取视屏广告点击
     * @param spaceId 广告id
     */
    @POST("cash-app/ad/get/{spaceId}")
    Observable<ResponseBody> getVideoInfo(@Body RequestBody info,@Path("spaceId") String spaceId);

    /**
     * 获取任务包含视屏id
     */
    @POST("whale-advertisement/task/check")
    Observable<ResponseBody> getTaskCheck(@Body RequestBody info);

    /**
     * 视频广告状态上报
     */
    @POST("whale-advertisement/task/callback")
    Observable<ResponseBody> getVideoCallBack(@Body RequestBody info);

    /**
     * 激励视频桥接版
     * @param spaceId 广告id
     */
    @POST("cash-app/exportations/{goupName}")
    Observable<ResponseBody> getExportationByName(@Body RequestBody info,@Path("goupName") String spaceId);

    /**
     * Same path template as getExportationByName, and exportid is inserted as one URL-encoded
     * segment, so exportid tab gives cash-app/exportations/tab.
     */
    @POST("cash-app/exportations/{exportid}")
    Observable<ResponseBody> requestExport(@Body RequestBody info, @Path("exportid") String exportid);

    /**
     * Fixed-segment form of the exportations template, equal to requestExport with exportid
     * chart_float, and getExportationMainEgg below works the same way with main_egg.
     */
    @POST("cash-app/exportations/chart_float")
    Observable<ResponseBody> getExportationMainChartFloat(@Body RequestBody info);

    @POST("cash-app/exportations/main_egg")
    Observable<ResponseBody> getExportationMainEgg(@Body RequestBody info);

    @POST("cash-app/bonus")
    Observable<ResponseBody> welfareCenterAdInfo(@Body RequestBody info);

    @POST("cash-app/bonus/check")
    Observable<ResponseBody> welfareCenterAdInfoCheck(@Body RequestBody info);

    /**
     * 奖励视频回调
     */
    @POST("cash-app/bonus/callback")
    Observable<ResponseBody> rewardCallBack(@Body RequestBody info);

    /**
     * 获取全局广告可控制信息
     */
    @GET("whale-advertisement/ad/{adid}")
    Observable<ResponseBody> getAdCode(@Path("adid") int adid);

    /**
     * 获取全局可控制广告
     */
    @POST("whale-advertisement/task/bonus")
    Observable<ResponseBody> getBonusInfo(@Body RequestBody info);

    @POST("cash-app/benefits-center/first")
    Observable<ResponseBody> requestDayRegister(@Body RequestBody info);

    /**
     * 获取h5独立域名
     */
    @POST("cash-app/config/url")
    Observable<ResponseBody> requestHtmlUrl(@Body RequestBody info);

    /**
     * 获取新手指导
     */
    @POST("cash-app/new-user-guide/get")
    Observable<ResponseBody> requestNewGuide(@Body RequestBody info);

    /**
     * 修改新用户用户奖励状态
     */
    @POST("cash-app/newbie-bonus")
    Observable<ResponseBody> requestNewGuideBonus(@Body RequestBody info);

    @POST("cash-app/switch/is-screen-lock-open")
    Observable<ResponseBody> requestSwitchLock(@Body RequestBody info);

    @GET("whale-game-app/config/versionInfo")
    Observable<ResponseBody> checkUpdate();

    /**
     * Both values go into the query string in this order, e.g. type a and key b give
     * getConfig?type=a&paramKey=b.
     */
    @GET("whale-game-app/sys-config/getConfig")
    Observable<ResponseBody> getGameConfig(@Query("type") String type,@Query("paramKey") String key);

    @GET("whale-game-llk/game/getGameConfig")
    Observable<ResponseBody> getllkGameConfig();

    @POST("whale-mall/clipboard/hit")
    Observable<ResponseBody> clickBoardHit(@Body RequestBody body);


    @POST("whale-game-user/device/update/attributeChannel")
    Observable<ResponseBody> updateOriginalChannel(@Body RequestBody info);
}
