/*
 * Retrofit endpoint that posts push registration data. ClientIdRemoteDataSource unwraps the
 * CustomResponse answer to its String data.
 */
package app.push;

import com.quavafen.base.net.CustomResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushUpdateApi {
    @POST("whale-push/update")
    Observable<CustomResponse<String>> updatePush(@Body RequestBody body);
}
