/*
 * Declares the Retrofit endpoints behind the asset overview and dashboard: favourites, the market
 * overview, account balance, checkout assets, performance lists, earn products, portfolio history
 * and activity. Each method returns a cold RxJava Observable, so no request is sent until
 * something subscribes, and every payload arrives wrapped in BaseHttpResult. Paths without a
 * leading slash resolve under the base URL's path, while those starting with a slash resolve from
 * the host root. Methods taking a group put it in the first path segment.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct;
import io.garvotix.exchange.dashboard.entity.CryptoAsset;
import io.garvotix.exchange.dashboard.entity.MarketsDataInfo;
import io.garvotix.exchange.dashboard.entity.activity.ActivityInfo;
import io.garvotix.exchange.dashboard.myassets.AccountBalance;
import io.garvotix.exchange.dashboard.overview.entity.Asset24hPerformance;
import io.garvotix.exchange.dashboard.overview.entity.AssetPerfSummary;
import io.garvotix.exchange.dashboard.overview.entity.TotalPortfolioValueHist;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AssetOverviewApi {

    /**
     * The caller builds the body, and it is sent unchanged, including its content type. The data
     * comes back as a list of strings.
     */
    @POST("api/e/v1/favorite-by-asset")
    Observable<BaseHttpResult<List<String>>> addFavoriteAssets(@Body RequestBody param);

    /**
     * Takes no parameters; the relative path is appended to the base URL, and the list of
     * MarketsDataInfo is read from the wrapper's data.
     */
    @GET("api/t/v2/asset-overview")
    Observable<BaseHttpResult<List<MarketsDataInfo>>> getAssetOverview();

    /**
     * The group value fills the first path segment and is URL-encoded, so a slash inside it does
     * not split the path. A null nonZeroOnly drops that query parameter entirely, while true or
     * false is sent as text.
     */
    @GET("{group}/api/t/v1/profile/account-balance")
    Observable<BaseHttpResult<AccountBalance>> getAccountBalance(@Path("group") String group, @Query("nonZeroOnly") Boolean nonZeroOnly);

    /**
     * assets is a single query value, so several assets must be joined into one string by the
     * caller; a null value leaves the parameter out.
     */
    @GET("{group}/api/t/v1/profile/conversion-checkout-asset")
    Observable<BaseHttpResult<List<CryptoAsset>>> getConversionCheckoutAssets(@Path("group") String group,
                                                                            @Query("assets") String assets);

    @HTTP(method = "DELETE", path = "/api/e/v1/favorite-by-asset", hasBody = true)
    Observable<BaseHttpResult<List<String>>> removeFavoriteAssets(@Body RequestBody param);


    // Get Public (Conversion Checkout) Assets API
    @GET("/api/t/v1/public-conversion-checkout-asset")
    Observable<BaseHttpResult<List<CryptoAsset>>> getPublicCheckoutAssets(@Query("assets") String assets);

    // Get Asset Perf Summary API
    @GET("api/t/v1/asset-perf-summary")
    Observable<BaseHttpResult<List<AssetPerfSummary>>> getAssetPerfSummary(@Query("assets") String assets);

    // Get Earn Products API
    @GET("/api/e/v1/cms/earn/all/products")
    Observable<BaseHttpResult<List<EarnProduct>>> getEarnProducts();

    // Get Asset 24h Performance API
    @GET("/api/t/v2/asset-24h-performance")
    Observable<BaseHttpResult<List<Asset24hPerformance>>> getAsset24hPerformance(@Query("assets") String assets);

    // Get Total Portfolio Value Hist API
    @GET("{group}/api/t/v1/profile/total-portfolio-value-hist")
    Observable<BaseHttpResult<TotalPortfolioValueHist>> getTotalPortfolioValueHist(@Path("group") String group);

    // Get Activity List API
    @GET("api/e/v2/static-assets/general-activity-list")
    Observable<BaseHttpResult<List<ActivityInfo>>> getActivityList();

}
