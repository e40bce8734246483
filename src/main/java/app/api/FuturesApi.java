/*
 * Declares Retrofit endpoints for futures trading: orders, position closing and mode changes,
 * leverage and margin settings, pricing and contract data, funding rates and payments, history
 * records, reward collateral and terms acceptance. Account-bound calls take an account group that
 * Retrofit substitutes into the first path segment. Those paths have no leading slash, so they
 * resolve under the base URL. Pricing, contract, funding-rate and reward collateral calls take no
 * group. Paged calls pass page and pageSize as ints, so both are always in the query.
 */
package app.api;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.balance.ui.future.model.TakeoverRecordRep;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.trading.entitytype.PositionMode;
import io.garvotix.exchange.trading.ui.entity.FuturesOrderResponse;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.entity.RewardCollateralResponse;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * ── 期货类 ─────────────────────────────────────────────────────────────────
 */
public interface FuturesApi {

    //----期货持仓与交易----
    @POST("{group}/api/t/v2/futures/order")
    Observable<BaseHttpResult<FuturesOrderResponse>> placeOrder(@Path("group") String accountGroup, @Body RequestBody params);

    @HTTP(method = "DELETE", path = "{group}/api/t/v2/futures/position/all", hasBody = true)
    Observable<BaseHttpResult> closeAllPositions(@Path("group") String accountGroup, @Body RequestBody body);

    @POST("{group}/api/t/v2/futures/batch-to-cross")
    Observable<BaseHttpResult> batchSwitchToCross(@Path("group") String accountGroup);

    @POST("{group}/api/t/v2/futures/position-exit-order")
    Observable<BaseHttpResult> placePositionExitOrder(@Path("group") String accountGroup, @Body RequestBody params);

    @POST("{group}/api/t/v2/futures/reversing-order")
    Observable<BaseHttpResult> placeReversingOrder(@Path("group") String accountGroup, @Body RequestBody params);

    /**
     * This is a raw-typed change with margin settings in the caller's body. It is scoped by group
     * like the leverage and isolated margin calls.
     */
    @POST("{group}/api/t/v2/futures/margin-type")
    Observable<BaseHttpResult> changeMarginType(@Path("group") String accountGroup, @Body RequestBody body);

    @POST("{group}/api/t/v2/futures/leverage")
    Observable<BaseHttpResult> setLeverage(@Path("group") String accountGroup, @Body RequestBody body);

    @POST("{group}/api/t/v2/futures/isolated-position-margin")
    Observable<BaseHttpResult> updateIsolatedMargin(@Path("group") String accountGroup, @Body RequestBody body);

    /**
     * It reads the mode for one symbol through a query. The POST below writes to the same path and
     * returns the same PositionMode type.
     */
    @GET("{group}/api/t/v2/futures/position-mode")
    Observable<BaseHttpResult<PositionMode>> getPositionMode(@Path("group") String accountGroup, @Query("symbol") String symbolKey);

    @POST("{group}/api/t/v2/futures/position-mode")
    Observable<BaseHttpResult<PositionMode>> setPositionMode(@Path("group") String accountGroup, @Body RequestBody body);

    //----期货行情相关----
    @GET("api/t/v2/futures/pricing-data")
    Observable<BaseHttpResult<FuturesPricingData>> getPricingData(@Query("useNextFundingTime") boolean useNextFundingTime);

    /**
     * This has no group and no parameters, so every account gets the same contract list.
     */
    @GET("api/t/v2/futures/contract")
    Observable<BaseHttpResult<List<ProductFutures>>> getFuturesContracts();

    //----期货账户信息相关----
    @GET("api/t/futures/funding-rates")
    Observable<BaseHttpResult<FundingRates>> getFundingRates(@Query("page") int page, @Query("pageSize") int pageSize, @Query("symbol") String symbol);

    /**
     * isRalvoVo is a primitive, so it is always sent as true or false.
     */
    @GET("{group}/api/t/v2/futures/funding-payments")
    Observable<BaseHttpResult<FundingRates>> getFundingPayments(@Path("group") String accountGroup, @Query("page") int page, @Query("pageSize") int pageSize, @Query("isRalvoVo") boolean isRalvoVo);

    //----期货记录相关----
    @GET("{group}/api/t/v2/futures/tx-history")
    Observable<BaseHttpResult<LiquidayionRecord>> getTxHistory(@Path("group") String accountGroup, @Query("page") int page, @Query("pageSize") int pageSize, @Query("isRalvoVo") boolean isRalvoVo);

    /**
     * The placeholder here is named accountGroup rather than group; the annotation name must match
     * the braces. A null traderAccountId is left out of the query.
     */
    @GET("{accountGroup}/api/t/v2/futures/tx-history/data")
    Observable<BaseHttpResult<LiquidayionRecord>> getLiquidationRecords(@Path("accountGroup") String accountGroup, @Query("page") int page, @Query("pageSize") int pageSize, @Query("traderAccountId") String traderAccountId);

    @GET("{g}/api/t/v2/futures/takeover-history")
    Observable<BaseHttpResult<TakeoverRecordRep>> getTakeoverRecords(@Path("g") String group, @Query("page") int page, @Query("pageSize") int pageSize, @Query("isRalvoVo") boolean isRalvoVo);

    /**
     * This is the takeover counterpart of getLiquidationRecords, filtered by a traderAccountId
     * query instead of isRalvoVo.
     */
    @GET("{accountGroup}/api/t/v2/futures/takeover-history/data")
    Observable<BaseHttpResult<TakeoverRecordRep>> getTraderTakeoverRecords(@Path("accountGroup") String accountGroup, @Query("page") int page, @Query("pageSize") int pageSize, @Query("traderAccountId") String traderAccountId);

    //----其他期货相关----
    @GET("/api/t/v2/futures/reward-collateral")
    Observable<BaseHttpResult<List<RewardCollateralResponse>>> getRewardCollateral();

    /**
     * The path sits under api/a like the account calls, and the body is caller-built. It returns
     * the updated User.
     */
    @POST("api/a/v1/auth/terms")
    Observable<BaseHttpResult<User>> acceptTerms(@Body RequestBody body);

}
