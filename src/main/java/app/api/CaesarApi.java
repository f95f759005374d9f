/*
 * Retrofit declarations for the app's backend endpoints. Each returns an RxJava Observable that
 * sends nothing until it is subscribed. Endpoints typed as CustomResponse2 are converted into
 * beans. Those typed as ResponseBody leave the raw payload for the caller to parse. User,
 * opportunity and membership lookups carry the access token as a path segment, while the other
 * calls take no explicit token.
 */
package app.api;

import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.net.CustomResponse2;
import com.quavafen.link.main.bean.CaesarMinePageBean;
import com.quavafen.link.main.bean.MainTab4Caesar;
import com.quavafen.link.main.bean.OrderType;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CaesarApi {

    @GET("whale-user/users/{accessToken}")
    Observable<CustomResponse2<CasarLoginResult>> getUser(@Path("accessToken") String accessToken);

    /**
     * Both path values are inserted into the URL as segments, and Retrofit URL-encodes them.
     */
    @GET("whale-app/opportunity/external/{accessToken}/{type}")
    Observable<ResponseBody> getOpportunityStatus(@Path("accessToken") String accessToken, @Path("type") String type);

    @GET("whale-marketing/template/findMarketingTemplate")
    Observable<CustomResponse2<OrderType>> findMarketingTemplate(@Query("prdId") String prdId, @Query("platform") String platform, @Query("channel") String channel);

    @POST("whale-game-app/userGroup/checkUserGroupHit")
    Observable<ResponseBody> checkUserGroupHit(@Body RequestBody body);

    /**
     * getTabConfig and getWindowsTabConfig differ only in the final path segment and share the
     * MainTab4Caesar response type.
     */
    @GET("whale-app/exportation/exportations/TAB")
    Observable<CustomResponse2<MainTab4Caesar>> getTabConfig();

    @GET("whale-app/exportation/exportations/WINDOWS")
    Observable<CustomResponse2<MainTab4Caesar>> getWindowsTabConfig();

    @GET("whale-user/users/is-member/{accessToken}")
    Observable<ResponseBody> isMember(@Path("accessToken") String accessToken);

    @GET("whale-advertisement/user-opportunity/status")
    Observable<ResponseBody> getAdStatus();

    /**
     * exportationID is sent as a query parameter, and the pop-up payload comes back unparsed.
     */
    @GET("whale-app/pop-up")
    Observable<ResponseBody> getPopUp(@Query("exportationID") String exportationID);

    @GET("whale-game-user/device/getActivityChannel")
    Observable<ResponseBody> getActivityChannel();

    @GET("whale-game-app/abTest/findAbTest")
    Observable<ResponseBody> findAbTest(@Query("businessCode") String businessCode);

    @GET("whale-app/user-center")
    Observable<CustomResponse2<CaesarMinePageBean>> getUserCenter();

    /**
     * Takes the same businessCode query as findAbTest but goes to a different service prefix, so
     * the two cannot be swapped.
     */
    @GET("whale-app/userGroup/abTest/findAbTest")
    Observable<ResponseBody> findUserGroupAbTest(@Query("businessCode") String businessCode);
}
