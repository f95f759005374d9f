package com.quavafen.base.net.bearhttp;

import com.quavafen.base.bean.CasarConfigBean;
import com.quavafen.base.net.CustomResponse2;

import io.reactivex.z_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService4Bear {

    /**
     * A leading slash makes Retrofit resolve against the host root and drop any path in the base
     * URL. Paths without one are appended to the base URL's path.
     */
    @GET("/whale-app/isMember")
    z_2<ResponseBody> IsMember();

    /**
     * This posts to the same path as submit4Caesar, so both methods reach one endpoint.
     */
    @POST("whale-game-statistics/log")
    z_2<ResponseBody> submit(@Body RequestBody info);

    @POST("whale-game-statistics/log")
    z_2<ResponseBody> submit4Caesar(@Body RequestBody info);

    /**
     * Mustang 加密上报接口
     */
    @POST("whale-game-ad/log/encrypt/yema")
    z_2<ResponseBody> submitMustangLog(@Body RequestBody info);

    @POST("cash-app/user/login/switch")
    z_2<ResponseBody> forceLogin(@Body RequestBody info);

    /**
     * This has a leading slash, so it resolves against the host root like IsMember.
     */
    @GET("/whale-app/pop-up")
    z_2<ResponseBody> getPopUpData();

    /**
     * This is the only method whose reply is parsed into a bean. The others return a raw
     * ResponseBody that the caller must read and close.
     */
    @GET("whale-app/configuration")
    z_2<CustomResponse2<CasarConfigBean>> getCasarConfig();

    /**
     * The code travels as a query parameter, not in a body.
     */
    @GET("whale-game-user/auth/wechat/getUserWeChatInfo")
    z_2<ResponseBody> loginByWechatId(@Query("code") String code);

    @POST("whale-game-user/auth/wechat/bound")
    z_2<ResponseBody> isWechatBind(@Body RequestBody info);

    @POST("cash-app/notice/permanent")
    z_2<ResponseBody> requestResidentNotifyinfo(@Body RequestBody info);

    @POST("whale-game-user/activation/activate")
    z_2<ResponseBody> requestAccessInfo(@Body RequestBody info);
    @POST("whale-game-user/activation/activate/every")
    z_2<ResponseBody> requestActiveEvery(@Body RequestBody info);
    /*应用过滤*/
    @POST("cash-app/switch/is-channel-blocked")
    z_2<ResponseBody> requestChannelBlocked(@Body RequestBody info);

    @POST("cash-app/ad/active")
    z_2<ResponseBody> requestSplashInfo(@Body RequestBody info);

    /**
     * 获取视屏广告点击
     * @param spaceId 广告id
     */
    @POST("cash-app/ad/get/{spaceId}")
    z_2<ResponseBody> getVideoInfo(@Body RequestBody info,@Path("spaceId") String spaceId);

    /**
     * 获取任务包含视屏id
     */
    @POST("whale-advertisement/task/check")
    z_2<ResponseBody> getTaskCheck(@Body RequestBody info);

    /**
     * 视频广告状态上报
     */
    @POST("whale-advertisement/task/callback")
    z_2<ResponseBody> getVideoCallBack(@Body RequestBody info);

    /**
     * 激励视频桥接版
     * @param spaceId 广告id
     */
    @POST("cash-app/exportations/{goupName}")
    z_2<ResponseBody> getExportationByName(@Body RequestBody info,@Path("goupName") String spaceId);

    /**
     * Retrofit URL-encodes the path value. Passing "chart_float" or "main_egg" reaches the same
     * URL as the two fixed methods below.
     */
    @POST("cash-app/exportations/{exportid}")
    z_2<ResponseBody> requestExport(@Body RequestBody info, @Path("exportid") String exportid);

    @POST("cash-app/exportations/chart_float")
    z_2<ResponseBody> getExportationMainChartFloat(@Body RequestBody info);

    @POST("cash-app/exportations/main_egg")
    z_2<ResponseBody> getExportationMainEgg(@Body RequestBody info);

    @POST("cash-app/bonus")
    z_2<ResponseBody> welfareCenterAdInfo(@Body RequestBody info);

    @POST("cash-app/bonus/check")
    z_2<ResponseBody> welfareCenterAdInfoCheck(@Body RequestBody info);

    /**
     * 奖励视频回调
     */
    @POST("cash-app/bonus/callback")
    z_2<ResponseBody> rewardCallBack(@Body RequestBody info);

    /**
     * 获取全局广告可控制信息
     */
    @GET("whale-advertisement/ad/{adid}")
    z_2<ResponseBody> getAdCode(@Path("adid") int adid);

    /**
     * 获取全局可控制广告
     */
    @POST("whale-advertisement/task/bonus")
    z_2<ResponseBody> getBonusInfo(@Body RequestBody info);

    @POST("cash-app/benefits-center/first")
    z_2<ResponseBody> requestDayRegister(@Body RequestBody info);

    /**
     * 获取h5独立域名
     */
    @POST("cash-app/config/url")
    z_2<ResponseBody> requestHtmlUrl(@Body RequestBody info);

    /**
     * 获取新手指导
     */
    @POST("cash-app/new-user-guide/get")
    z_2<ResponseBody> requestNewGuide(@Body RequestBody info);

    /**
     * 修改新用户用户奖励状态
     */
    @POST("cash-app/newbie-bonus")
    z_2<ResponseBody> requestNewGuideBonus(@Body RequestBody info);

    @POST("cash-app/switch/is-screen-lock-open")
    z_2<ResponseBody> requestSwitchLock(@Body RequestBody info);

    /**
     * There is no leading slash here, so the path is appended to the base URL's path.
     */
    @GET("whale-game-app/config/versionInfo")
    z_2<ResponseBody> checkUpdate();

    /**
     * Retrofit omits a query parameter whose value is null.
     */
    @GET("whale-game-app/sys-config/getConfig")
    z_2<ResponseBody> getGameConfig(@Query("type") String type,@Query("paramKey") String key);

    @GET("whale-game-llk/game/getGameConfig")
    z_2<ResponseBody> getllkGameConfig();

    @POST("whale-mall/clipboard/hit")
    z_2<ResponseBody> clickBoardHit(@Body RequestBody body);


    @POST("whale-game-user/device/update/attributeChannel")
    z_2<ResponseBody> updateOriginalChannel(@Body RequestBody info);
}
