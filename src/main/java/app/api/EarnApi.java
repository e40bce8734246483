/*
 * Declares the Earn endpoints for balances, asset and opportunity lists, reward history, filter
 * options, pool balance, compounding and the deposit, conversion deposit, checkout and redeem
 * actions. Write calls post a body built by the caller, and list queries take either one asset or
 * a free-form map of query parameters. Two methods post to the same deposit path and differ only
 * in how the response data is parsed.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.dashboard.earn.entity.DepositConversionInfo;
import io.garvotix.exchange.dashboard.earn.entity.DepositPaymentsInfo;
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity;
import io.garvotix.exchange.dashboard.earn.entity.EarnFilterOptionsEntity;
import io.garvotix.exchange.dashboard.earn.entity.EarnHistoryRewardEntity;
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsListEntity;
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity;
import io.garvotix.exchange.dashboard.earn.entity.MultipleAssetsPoolBalance;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutPaymentsInfo;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EarnApi {

    /**
     * Redeem and depositEarn both parse their data as a single DepositPaymentsInfo.
     */
    @POST("/api/earn/p/redeem")
    Observable<BaseHttpResult<DepositPaymentsInfo>> redeemEarn(@Body RequestBody param);

    @GET("/api/e/v1/liquiditymining/multipleAssetsPoolBalance")
    Observable<BaseHttpResult<MultipleAssetsPoolBalance>> getMultipleAssetsPoolBalance(@Query("asset") String asset);

    /**
     * Parses the data as one DepositPaymentsInfo, while depositEarnList posts to the same path and
     * expects a list. The caller must pick the method whose shape matches the response, or Gson
     * cannot parse it.
     */
    @POST("/api/earn/p/deposit")
    Observable<BaseHttpResult<DepositPaymentsInfo>> depositEarn(@Body RequestBody param);

    /**
     * The path is relative and sits on a staking route, unlike the other Earn paths; the data is
     * left as a generic Object.
     */
    @POST("api/e/v2/staking/setassetcompound")
    Observable<BaseHttpResult<Object>> updateAssetCompound(@Body RequestBody param);

    /**
     * Each map value is sent in its string form as one query parameter; a null value makes
     * Retrofit throw when the request is built, so absent filters must be left out of the map.
     */
    @GET("/api/earn/h/rewards")
    Observable<BaseHttpResult<List<EarnHistoryRewardEntity>>> getEarnRewards(@QueryMap HashMap<String, Object> param);

    @GET("/api/earn/g/opportunitylist")
    Observable<BaseHttpResult<List<EarnOpportunityListEntity>>> getEarnOpportunities(@QueryMap HashMap<String, Object> param);

    @GET("/api/earn/a/assets")
    Observable<BaseHttpResult<List<EarnMyAssetsListEntity>>> getEarnMyAssets(@Query("asset") String asset);

    @GET("/api/earn/g/opportunityinfo")
    Observable<BaseHttpResult<EarnFilterOptionsEntity>> getEarnFilterOptions();

    @GET("/api/earn/a/balance")
    Observable<BaseHttpResult<List<EarnAccountBalanceEntity>>> getEarnAccountBalance();

    @POST("/api/earn/p/deposit-conversion")
    Observable<BaseHttpResult<DepositConversionInfo>> depositConversion(@Body RequestBody param);

    /**
     * Same path and body type as depositEarn; only the expected data shape, a list, differs.
     */
    @POST("/api/earn/p/deposit")
    Observable<BaseHttpResult<List<DepositPaymentsInfo>>> depositEarnList(@Body RequestBody param);

    @POST("/api/earn/p/deposit-checkout")
    Observable<BaseHttpResult<CheckoutPaymentsInfo>> checkoutEarnDeposit(@Body RequestBody param);


}
