/*
 * Declares Retrofit endpoints for price notification subscriptions: listing them, adding one,
 * deleting one, and checking whether one exists for an asset.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PushApi {
    /**
     * Each HashMap entry becomes a query parameter. Retrofit throws on a null key or value.
     */
    @GET("/api/push/query-user-by-asset-type")
    Observable<BaseHttpResult<List<PriceNotificationEntity>>> getPriceNotifications(@QueryMap HashMap<String, String> params);

    @POST("/api/push/add")
    Observable<BaseHttpResult<String>> addPushSubscription(@Body RequestBody body);

    @HTTP(method = "DELETE", path = "/api/push/delete", hasBody = true)
    Observable<BaseHttpResult<String>> deletePushSubscription(@Body RequestBody body);

    /**
     * The symbol argument is sent under the query name asset.
     */
    @GET("api/push/query-exist")
    Observable<BaseHttpResult<Boolean>> checkPushExists(@Query("asset") String symbol);
}
