/*
 * Loads the data for buying a coin with a bank card from FiatPaymentApi and publishes each result
 * into its own MutableLiveData. The currency dialog reads these from the activity-scoped instance.
 * Each load method passes one LiveData both to AppHelpers.serviceWithLoading and to
 * createObserver, so a request and its outcome stay tied to that one field. The two on...Loaded
 * methods chain the steps: picking currency and coin runs loadQuote, and picking a provider runs
 * loadPaymentMethods.
 */
package io.garvotix.exchange.home.ui.bank;

import androidx.lifecycle.MutableLiveData;

import androidx.room.AppHelpers;

import app.api.FiatPaymentApi;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.home.ui.bank.entity.BankRequestParam;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public class BuyCoinWithBankCardViewModel extends AutoDisposViewModel {

    public final MutableLiveData currencyList = new MutableLiveData<>();
    public final MutableLiveData paymentMethodList = new MutableLiveData<>();

    public final MutableLiveData cardInfo = new MutableLiveData<>();

    public final MutableLiveData orderResult = new MutableLiveData<>();
    /** The order result under the name the confirm handler uses. */
    public final MutableLiveData orderResponse = orderResult;
    /** Provider campaigns shown as a banner; none is loaded by the current API. */
    public final MutableLiveData activityList = new MutableLiveData<>();

    public final MutableLiveData quote = new MutableLiveData<>();

    public final void loadCurrencyList() {
        FiatPaymentApi api = (FiatPaymentApi) AppHelpers.serviceWithLoading(currencyList, FiatPaymentApi.class);
        api.getCurrencyList()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(currencyList));
    }


    public final void loadQuote(BankRequestParam param) {
        FiatPaymentApi api = (FiatPaymentApi) AppHelpers.serviceWithLoading(quote, FiatPaymentApi.class);
        // Fetches payment methods for the source and target pair and delivers them into quote.
        // Scheduling and HTTP-result handling are two separate transformers here, while the other
        // loads use the single ObsResultWithMain.
        api.getPaymentMethods(param.source, param.target)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(quote));
    }


    public final void loadPaymentMethods(BankRequestParam param) {
        FiatPaymentApi api = (FiatPaymentApi) AppHelpers.serviceWithLoading(paymentMethodList, FiatPaymentApi.class);
        // Sends supplier, source, target and payment method to getQuotePrice, so all four fields
        // of param must be set first. The answer is published to paymentMethodList.
        api.getQuotePrice(param.supplier, param.source, param.target, param.paymentMethod)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(paymentMethodList));
    }

    /** Currency and coin are chosen: next the providers and their payment methods. */
    public final void onCurrenciesLoaded(BankRequestParam param) {
        loadQuote(param);
    }

    /** A provider and payment method are chosen: next its price quote. */
    public final void onPaymentMethodsLoaded(BankRequestParam param) {
        loadPaymentMethods(param);
    }
}
