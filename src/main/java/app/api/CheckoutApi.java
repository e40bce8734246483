/*
 * Retrofit calls for card checkout: listing currencies and restrictions, adding or disabling
 * payment instruments, quoting, creating payments and listing past payments. Each method returns
 * an RxJava Observable whose request runs when subscribed, and every response arrives wrapped in
 * BaseHttpResult.
 */
package app.api;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCardInfo;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutDisableCardEntity;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderRecordsInfo;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutPaymentsInfo;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutQuoteInfo;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface CheckoutApi {

    @GET("/api/fiat/v2/checkout/currency-list")
    Observable<BaseHttpResult<List<CheckoutCurrencyList>>> getCheckoutCurrencyList();

    @POST("/api/fiat/v2/checkout/instruments")
    Observable<BaseHttpResult<CheckoutCardInfo>> createCheckoutInstruments(@Body RequestBody body);

    @POST("/api/fiat/v2/checkout/payments")
    Observable<BaseHttpResult<CheckoutPaymentsInfo>> createCheckoutPayment(@Body RequestBody body);

    /**
     * Retrofit turns each map entry into a query parameter and converts the Object values to
     * strings; a null map, key or value is rejected.
     */
    @GET("/api/fiat/v2/checkout/quote")
    Observable<BaseHttpResult<CheckoutQuoteInfo>> getCheckoutQuote(@QueryMap HashMap<String, Object> params);

    @PUT("/api/fiat/v2/checkout/instruments/disable")
    Observable<BaseHttpResult<CheckoutDisableCardEntity>> disableCheckoutCard(@Body RequestBody body);

    @GET("/api/fiat/v2/checkout/restricted")
    Observable<BaseHttpResult<CheckoutRestrictedInfo>> getCheckoutRestrictions();

    /**
     * Same path as createCheckoutPayment but with GET, so the HTTP method alone decides whether a
     * payment is created or payments are listed; filters come from the string map.
     */
    @GET("/api/fiat/v2/checkout/payments")
    Observable<BaseHttpResult<CheckoutOrderRecordsInfo>> getCheckoutPayments(@QueryMap Map<String, String> params);

    /**
     * The paymentType filter is fixed in the URL, so every call lists only bank-card instruments.
     */
    @GET("/api/fiat/v2/checkout/instruments?paymentType=BANKCARD")
    Observable<BaseHttpResult<List<CheckoutBankCardInfo>>> getBankCardInstruments();
}
