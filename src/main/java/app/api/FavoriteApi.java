/*
 * Declares Retrofit endpoints for spot and futures favorites, the market symbol summary, asset
 * zones and popular searches. Adding and removing share one path and differ only by HTTP method.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.market.entity.FavoriteInfo;
import io.garvotix.exchange.market.entity.Plate2Item;
import io.garvotix.exchange.market.entity.SearchHotResult;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

// ========== 自选/产品列表 ==========
public interface FavoriteApi {

    // ---- 自选模块 ----
    @GET("/api/e/v2/favorite")
    Observable<BaseHttpResult<List<FavoriteInfo>>> getFavorites();

    /**
     * The futures list has the same FavoriteInfo shape as the spot list above.
     */
    @GET("api/e/v2/favorite-futures")
    Observable<BaseHttpResult<List<FavoriteInfo>>> getFuturesFavorites();

    @POST("/api/e/v1/favorite")
    Observable<BaseHttpResult> addFavorite(@Body RequestBody params);

    @HTTP(method = "DELETE", path = "/api/e/v1/favorite", hasBody = true)
    Observable<BaseHttpResult> removeFavorite(@Body RequestBody params);

    /**
     * Despite the GET-like purpose this is a POST, and its result is the raw wrapper.
     */
    @POST("api/e/v1/favorite-full-list")
    Observable<BaseHttpResult> getFavoriteFullList(@Body RequestBody params);

    @POST("api/e/v1/futures-favorite-full-list")
    Observable<BaseHttpResult> getFuturesFavoriteFullList(@Body RequestBody params);

    /**
     * Returning ResponseBody skips the converter, so the caller reads the raw bytes and must close
     * the body.
     */
    @GET("api/t/v3/market/symbols-summary")
    Observable<ResponseBody> symbolsSummary();

    // ---- 资产分类 ----
    @GET("api/t/asset-zone")
    Observable<BaseHttpResult<List<Plate2Item>>> getAssetZones();

    // ---- 热门搜索 ----
    @GET("/api/t/v1/popular-search-product")
    Observable<BaseHttpResult<List<SearchHotResult>>> getPopularSearches();
}
