/*
 * Retrofit interface that POSTs a caller-built request body to the taobao bind path and emits the
 * raw response body.
 */
package app.auth.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TaobaoBindApi {

    @POST("whale-user/auth/taobao/bind")
    Observable<ResponseBody> bindTaobaoAccount(@Body RequestBody requestBody);
}
