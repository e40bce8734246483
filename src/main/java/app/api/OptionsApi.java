/*
 * Declares Retrofit endpoints for options trading: login for a token, instrument lists and
 * details, kline charts, balance, positions, buying and selling, settle prices, trade history and
 * time to settlement. Every response is wrapped in BaseOptionsHttpResult instead of
 * BaseHttpResult. Paths end with a slash that Retrofit sends as written. Paging uses the query
 * name page_size.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseOptionsHttpResult;
import io.garvotix.exchange.trading.options.entity.OptionChart;
import io.garvotix.exchange.trading.options.entity.OptionPosition;
import io.garvotix.exchange.trading.options.entity.OptionToken;
import io.garvotix.exchange.trading.options.entity.OptionsBalance;
import io.garvotix.exchange.trading.options.entity.OptionsBuyEntity;
import io.garvotix.exchange.trading.options.entity.OptionsContractsData;
import io.garvotix.exchange.trading.options.entity.OptionsContractsInfo;
import io.garvotix.exchange.trading.options.entity.OptionsHistoryInfo;
import io.garvotix.exchange.trading.options.entity.OptionsSettlePrice;
import io.garvotix.exchange.trading.options.entity.Result;
import io.garvotix.exchange.trading.options.entity.TimeSettle;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OptionsApi {
    /**
     * Login returns an OptionToken from the caller-built body.
     */
    @POST("/api/trading/login/")
    Observable<BaseOptionsHttpResult<OptionToken>> optionsLogin(@Body RequestBody params);

    /**
     * The model__period name is sent exactly as written. A null period is dropped from the query,
     * while page and page_size are always sent.
     */
    @GET("api/market/instrument/")
    Observable<BaseOptionsHttpResult<OptionsContractsData>> getOptionsInstruments(@Query("page") int page, @Query("page_size") int pageSize, @Query("model__period") String period);

    /**
     * The int id fills the path, so id 7 requests /api/market/instrument_kline/7/.
     */
    @GET("/api/market/instrument_kline/{id}/")
    Observable<BaseOptionsHttpResult<OptionChart>> getOptionChart(@Path("id") int id);

    @GET("api/trading/balance/")
    Observable<BaseOptionsHttpResult<OptionsBalance>> getOptionsBalance();

    @GET("api/trading/position/")
    Observable<BaseOptionsHttpResult<List<OptionPosition>>> getOptionPositions();

    @POST("api/trading/trade/buy/")
    Observable<BaseOptionsHttpResult<OptionsBuyEntity>> buyOption(@Body RequestBody params);

    /**
     * The pair argument is sent under the query name symbol.
     */
    @GET("api/trading/settle_price/")
    Observable<BaseOptionsHttpResult<List<OptionsSettlePrice>>> getSettlePrices(@Query("symbol") String pair);

    @GET("api/trading/position/{id}/")
    Observable<BaseOptionsHttpResult<OptionPosition>> getOptionPosition(@Path("id") int id);

    @GET("api/trading/trade/{id}/")
    Observable<BaseOptionsHttpResult<Result>> getOptionTrade(@Path("id") int id);

    @GET("api/market/instrument/{id}/")
    Observable<BaseOptionsHttpResult<OptionsContractsInfo>> getOptionInstrument(@Path("id") int id);

    /**
     * Trade history filters on a query named period, not the model__period used for instruments.
     */
    @GET("api/trading/trade/")
    Observable<BaseOptionsHttpResult<OptionsHistoryInfo>> getOptionTrades(@Query("page") int page, @Query("page_size") int pageSize, @Query("period") String period);

    @GET("api/market/time2settle/")
    Observable<BaseOptionsHttpResult<TimeSettle>> getTimeSettle();

    /**
     * The payload is typed Object, so the converter gives no typed result for a sale.
     */
    @POST("api/trading/trade/sell/")
    Observable<BaseOptionsHttpResult<Object>> sellOption(@Body RequestBody params);
}
