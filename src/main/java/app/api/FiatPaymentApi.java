/*
 * Retrofit calls for buying with fiat money: currency and payment-method lookup, a price quote,
 * order creation, and a form post to a payment page. Each result comes as an RxJava Observable
 * that sends its request when subscribed.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;
import io.garvotix.exchange.home.ui.bank.entity.QuotePriceEntity;
import io.garvotix.exchange.home.ui.bank.entity.SimplexResponse;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FiatPaymentApi {

    @POST("/api/a/v2/auth/fiatpayment/make-payment-request")
    Observable<BaseHttpResult<SimplexResponse>> createOrder(@Body RequestBody body);

    /**
     * Posts the map as URL-encoded form fields to a path outside /api and returns the raw
     * Response, keeping the status code, headers and unparsed body for the caller.
     */
    @FormUrlEncoded
    @POST("/payments/new")
    Observable<Response<ResponseBody>> submitPaymentForm(@FieldMap Map<String, String> params);

    @GET("/api/a/v2/auth/fiatpayment/get-method-list")
    Observable<BaseHttpResult<List<PaymentMethodListInfo>>> getPaymentMethods(@Query("source") String sourceCurrency, @Query("target") String targetCurrency);

    /**
     * methodId is a primitive int, so it is always sent, while a null string argument drops its
     * query parameter from the URL.
     */
    @GET("/api/a/v2/auth/fiatpayment/get-quote-price")
    Observable<BaseHttpResult<QuotePriceEntity>> getQuotePrice(@Query("supplier") String provider, @Query("source") String sourceCurrency, @Query("target") String targetCurrency, @Query("paymentMethodId") int methodId);

    @GET("/api/a/v2/auth/fiatpayment/get-currency-list")
    Observable<BaseHttpResult<List<BankCurrencyEntity>>> getCurrencyList();
}
