package app.push;

import com.quavafen.base.net.CustomResponse;

import io.reactivex.z_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uploads the push client id. The body is wrapped by CustomBody before sending.
 */
public interface PushUpdateApi {
    @POST("whale-push/update")
    z_2<CustomResponse<String>> updatePush(@Body RequestBody body);
}
