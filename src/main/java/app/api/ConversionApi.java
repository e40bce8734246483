/*
 * Declares the conversion endpoints for quoting, converting, conversion history, the convertible
 * asset list, checkout assets and spot balances. Each one returns a cold Observable over a
 * BaseHttpResult. Quoting and converting take a request body built by the caller.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.dashboard.entity.CashBalance;
import io.garvotix.exchange.dashboard.entity.CryptoAsset;
import io.garvotix.exchange.home.entity.ConversionAsset;
import io.garvotix.exchange.home.ui.conversion.entity.ConversionConvert;
import io.garvotix.exchange.home.ui.conversion.entity.ConversionHistoryResult;
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ConversionApi {

    /**
     * The body is posted as built, and the result is parsed as a ConversionQuote; convertAssets
     * below takes its own separate body.
     */
    @POST("/api/v2/conversion/quoteBuy")
    Observable<BaseHttpResult<ConversionQuote>> quoteConversion(@Body RequestBody param);

    /**
     * Each map entry becomes one query parameter; a null key or value makes Retrofit throw when
     * the request is built, so unused filters must be left out of the map.
     */
    @GET("/api/v2/conversion/hist")
    Observable<BaseHttpResult<ConversionHistoryResult>> getConversionHistory(@QueryMap Map<String, String> param);

    /**
     * Unlike the other paths in this interface, this one is relative and begins with the account
     * group segment.
     */
    @GET("{group}/api/t/v2/spot-balance")
    Observable<BaseHttpResult<List<CashBalance>>> getSpotBalances(@Path("group") String group);

    @GET("/api/v2/conversion/assetList")
    Observable<BaseHttpResult<List<ConversionAsset>>> getConversionAssets();

    /**
     * Uses the same path as getPublicCheckoutAssets in AssetOverviewApi but sends no assets query.
     */
    @GET("/api/t/v1/public-conversion-checkout-asset")
    Observable<BaseHttpResult<List<CryptoAsset>>> getCheckoutAssets();

    @POST("/api/v2/conversion/convert")
    Observable<BaseHttpResult<ConversionConvert>> convertAssets(@Body RequestBody param);
}
