/*
 * Retrofit endpoints of the account server, each a POST of a prebuilt RequestBody to a path
 * relative to the Retrofit base URL. Every method returns an RxJava Observable of the response
 * wrapper with untyped JsonElement data, so the caller decides how to decode it.
 */
package com.quavafen.account.data;

import com.google.gson.JsonElement;
import com.quavafen.base.net.CustomResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account server's endpoints (JSON bodies built with CustomBody; replies in the backend's
 * {result, data} wrapper). Binding a Taobao account goes through app.auth.api.TaobaoBindApi.
 */
public interface AccountApi {

    @POST("whale-user/auth/sms/send")
    Observable<CustomResponse<JsonElement>> sendVerifyCode(@Body RequestBody body);

    @POST("whale-user/auth/phone/login")
    Observable<CustomResponse<JsonElement>> phoneLogin(@Body RequestBody body);

    @POST("whale-user/auth/phone/bind")
    Observable<CustomResponse<JsonElement>> bindPhone(@Body RequestBody body);

    @POST("whale-user/auth/taobao/login")
    Observable<CustomResponse<JsonElement>> taobaoLogin(@Body RequestBody body);

    @POST("whale-user/auth/logout")
    Observable<CustomResponse<JsonElement>> logout(@Body RequestBody body);

    @POST("whale-user/users/update")
    Observable<CustomResponse<JsonElement>> updateUser(@Body RequestBody body);

    /**
     * This path is under whale-advertisement rather than whale-user, yet it goes through the same
     * Retrofit instance and base URL.
     */
    @POST("whale-advertisement/task/submit")
    Observable<CustomResponse<JsonElement>> submitTask(@Body RequestBody body);

    /**
     * The caller reads the unionid field from this reply's data.
     */
    @POST("whale-user/auth/device/login")
    Observable<CustomResponse<JsonElement>> deviceLogin(@Body RequestBody body);
}
