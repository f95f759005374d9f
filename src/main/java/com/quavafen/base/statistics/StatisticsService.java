/*
 * Declares the Retrofit POST that sends a statistics log as a raw request body and returns an
 * RxJava Observable of CustomResponse<String>.
 */
package com.quavafen.base.statistics;

import com.quavafen.base.net.CustomResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticsService {
    /**
     * @param body 请求数据
     * @return 请求结果
     */
    @POST("whale-game-statistics/log")
    Observable<CustomResponse<String>> doStatistics(@Body RequestBody body);
}
