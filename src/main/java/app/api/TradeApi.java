/*
 * Declares the trading endpoints for spot (cash), margin and futures: placing and cancelling
 * orders, open and historical orders, fills, balances, financial records and reference prices.
 * Most paths begin with the account group as a relative segment, while the reference price, margin
 * terms, legacy margin assets and asset introduction calls use fixed paths. Cancels are DELETE
 * requests with a body, declared through @HTTP. The two open-order calls return NowMyOrder
 * directly, and every other method wraps its data in BaseHttpResult.
 */
package app.api;

import com.google.gson.JsonObject;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.TPage;
import io.garvotix.exchange.base.entity.WPage;
import io.garvotix.exchange.kline.entity.CancelOrderResp;
import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.entity.FutureOrderHistoryPage;
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.trading.ui.entity.TradeOrderResponse;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginAsset;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo;
import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import app.model.ErrorResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TradeApi {
    /**
     * The group is URL-encoded into the first segment, and the order body is sent as the caller
     * built it; placeMarginOrder does the same on the margin route.
     */
    @POST("{group}/api/t/v1/cash/order")
    Observable<BaseHttpResult<TradeOrderResponse>> placeCashOrder(@Path("group") String accountGroup, @Body RequestBody param);

    /**
     * Same request shape as placeCashOrder, and it yields the same TradeOrderResponse; only the
     * margin segment of the path differs.
     */
    @POST("{group}/api/t/v1/margin/order")
    Observable<BaseHttpResult<TradeOrderResponse>> placeMarginOrder(@Path("group") String accountGroup, @Body RequestBody param);

    /**
     * Query map values are appended in their string form. A null value throws when the request is
     * built, so paging and filter keys must either hold a value or be left out of the map.
     */
    @GET("{group}/api/t/v2/futures/order/hist")
    Observable<BaseHttpResult<FutureOrderHistoryPage>> getFuturesOrderHistory(@Path("group") String group, @QueryMap Map<String, Object> param);

    /**
     * A null asset leaves the query parameter off the URL.
     */
    @GET("{group}/api/t/v1/cash/balance")
    Observable<BaseHttpResult<List<Balance>>> getCashBalance(@Path("group") String group, @Query("asset") String asset);

    /**
     * History pages come in different wrappers: WPage here and for getFinancialRecords, TPage for
     * fill history and FutureOrderHistoryPage for order history. Each caller must read the page
     * type its method declares.
     */
    @GET("{accountGroup}/api/t/v2/futures/financial-record/financial-record-data")
    Observable<BaseHttpResult<WPage<FuturesFinancialHistoryInfo>>> getFuturesFinancialRecordData(@Path("accountGroup") String accountGroup, @QueryMap Map<String, Object> param);

    @HTTP(method = "DELETE", path = "{group}/api/t/v2/futures/order/all", hasBody = true)
    Observable<BaseHttpResult<CancelOrderResp>> cancelAllFuturesOrders(@Path("group") String accountGroup, @Body RequestBody param);

    /**
     * Differs from the cancel-all call only in the last path segment, so the order to cancel can
     * be named only in the caller's body.
     */
    @HTTP(method = "DELETE", path = "{group}/api/t/v2/futures/order", hasBody = true)
    Observable<BaseHttpResult<CancelOrderResp>> cancelFuturesOrder(@Path("group") String accountGroup, @Body RequestBody param);

    /**
     * 获取最新价格参考
     */
    @GET("/api/e/v1/public/ref-price")
    Observable<BaseHttpResult<JsonObject>> getRefPrice(@Query("symbol") String symbol);

    /**
     * Relative path with no group segment, and the response data is parsed as a User.
     */
    @POST("api/a/v1/margin-terms")
    Observable<BaseHttpResult<User>> acceptMarginTerms(@Body RequestBody param);

    /**
     * 查询成交历史
     */
    @GET("{group}/api/t/v2/futures/fill-history")
    Observable<BaseHttpResult<TPage<FuturesFillOrderInfo>>> getFuturesFillHistory(@Path("group") String group, @QueryMap Map<String, Object> param);

    /**
     * 获取存量杠杆资产
     */
    @GET("api/t/v1/margin/legacy-assets")
    Observable<BaseHttpResult<List<MarginAsset>>> getLegacyMarginAssets();

    /**
     * 获取币种介绍
     */
    @GET("api/e/v2/asset-introduction")
    Observable<BaseHttpResult<CurrencyIntroduction>> getAssetIntroduction(@Query("asset") String asset);

    /**
     * 取消现货/杠杆订单
     */
    @HTTP(method = "DELETE", path = "{group}/api/t/v1/{accountType}/order/all", hasBody = true)
    Observable<BaseHttpResult<CancelOrderResp>> cancelAllOrdersByType(
            @Path("group") String group,
            @Path("accountType") String accountType,
            @Body RequestBody param
    );

    /**
     * 获取当前合约订单历史
     */
    @GET("{group}/api/t/v2/futures/order/hist/current")
    Observable<BaseHttpResult<List<FutureOrderHistroyEntity>>> getCurrentFuturesOrderHistory(@Path("group") String group, @QueryMap Map<String, Object> param);

    /**
     * 获取开放订单 (现货和杠杆)
     */
    @GET("{group}/api/t/v1/{category}/order/open")
    Observable<NowMyOrder> getOpenOrders(@Path("group") String group, @Path("category") String category);

    /**
     * page and pageSize are primitive ints, so both are always sent, including zero; the data is
     * parsed as ErrorResult.
     */
    @GET("{group}/api/t/takeover-history")
    Observable<BaseHttpResult<ErrorResult>> getTakeoverRecords(@Path("group") String group, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Has two placeholders, group and type, and both are URL-encoded, so each must be a single
     * path segment; cancelAllOrdersByType follows the same pattern with accountType.
     */
    @HTTP(method = "DELETE", path = "{group}/api/t/v1/{type}/order", hasBody = true)
    Observable<BaseHttpResult<CancelOrderResp>> cancelOrderByType(@Path("group") String group, @Path("type") String type, @Body RequestBody param);

    /**
     * 获取资金流水(当前合约资金流水)
     */
    @GET("{group}/api/t/v2/futures/financial-record/current")
    Observable<BaseHttpResult<List<FuturesFinancialHistoryInfo>>> getCurrentFinancialRecords(@Path("group") String group, @QueryMap Map<String, Object> param);

    /**
     * 获取保证金订单历史
     */
    @GET("{group}/api/t/v1/order/hist")
    Observable<BaseHttpResult<FutureOrderHistoryPage>> getMarginOrderHistory(@Path("group") String group, @QueryMap Map<String, Object> param);

    /**
     * 获取开放的合约订单
     */
    @GET("{group}/api/t/v2/futures/order/open")
    Observable<NowMyOrder> getOpenFuturesOrders(@Path("group") String group,
                                                @Query("isRalvoVo") Boolean isRalvoVo);

    /**
     * 获取合约资金流水类型
     */
    @GET("{group}/api/t/v2/futures/financial-record-types")
    Observable<BaseHttpResult<List<String>>> getFinancialRecordTypes(@Path("group") String group);

    /**
     * 获取资金流水(历史合约资金流水)
     */
    @GET("{group}/api/t/v2/futures/financial-record")
    Observable<BaseHttpResult<WPage<FuturesFinancialHistoryInfo>>> getFinancialRecords(@Path("group") String group, @QueryMap Map<String, Object> param);


    /**
     * 获取杠杆信息
     */
    @GET("{group}/api/t/v1/margin/margin-view-balance")
    Observable<BaseHttpResult<MarginBalance>> getMarginViewBalance(@Path("group") String group, @Query("symbol") String symbol);

}
