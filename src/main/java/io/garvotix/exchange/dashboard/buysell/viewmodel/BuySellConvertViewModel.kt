/*
 * Backs the buy, sell and convert screens: each public method sends one Retrofit request, or three
 * zipped together, through RxJava and delivers the outcome into its own MutableLiveData via
 * createObserver, so the UI observes fields rather than return values. The checkout quote,
 * conversion quote and public price requests call startCountDown(15) on each emitted result,
 * linking quotes to the inherited countdown. loadSpotBalance joins conversion assets, spot
 * balances and checkout assets, posts two side results, and writes the priced, filtered balances
 * to assetListLiveData. Some fields are Lazy holders read through .value and others use by lazy;
 * either way each LiveData is created on first use.
 */
package io.garvotix.exchange.dashboard.buysell.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.room.serviceWithLoading
import app.api.CheckoutApi
import app.api.ConversionApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.home.entity.ConversionAsset
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutQuoteInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RetryWithDelay
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BuySellConvertViewModel : CountDownTimeViewModel() {

    // currency list
    val currencyListLazy = lazy { MutableLiveData<LoadResult<List<CheckoutCurrencyList>>>() }

    // bank card list
    val bankCardListLiveData = MutableLiveData<LoadResult<List<CheckoutBankCardInfo>>>()

    // crypto asset list
    val cryptoAssetListLazy = lazy { MutableLiveData<List<CryptoAsset>>() }

    // filtered spot balances priced from the crypto asset list
    val assetListLiveData = MutableLiveData<LoadResult<List<CashBalance>>>()

    /**
     * loadSpotBalance fills this with the raw conversion asset list whenever that response
     * succeeds, even if the combined balance result then fails.
     */
    val conversionAssetLiveData = MutableLiveData<LoadResult<List<ConversionAsset>>>()

    // fetch cash account list
    val balanceLiveData by lazy { MutableLiveData<LoadResult<List<CashBalance>>>() }

    val convertPriceLiveData by lazy { MutableLiveData<LoadResult<ConversionQuote>>() }

    // checkout post quote info
    val checkoutQuoteInfoLiveData by lazy { MutableLiveData<LoadResult<CheckoutQuoteInfo>>() }
    /**
     * The element type is Any, so observers of the payment result get no typed payload.
     */
    val checkoutConfirmPaymentsLazy = lazy { MutableLiveData<LoadResult<Any>>() }

    val restrictedInfoLiveData by lazy { MutableLiveData<LoadResult<CheckoutRestrictedInfo>>() }


    // earn conversion post quote info
    val earnConversionQuotePriceLazy = lazy { MutableLiveData<LoadResult<ConversionQuote>>() }

    /**
     * Public prices from loadPublicCryptoPrice, wrapped in LoadResult, unlike cryptoAssetListLazy,
     * which loadSpotBalance fills with a plain list.
     */
    val cryptoLiveData by lazy { MutableLiveData<LoadResult<List<CryptoAsset>>>() }

    fun loadCurrencyList() {
        val liveData = currencyListLazy.value
        liveData.serviceWithLoading(CheckoutApi::class.java)
            .getCheckoutCurrencyList()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(liveData))
    }

    fun getCheckoutQuoteInfo(
        fiatCurrency: String,
        digitalCurrency: String,
        amount: String?,
        srcId: String?,
        type: ConvertType
    ) {
        // Replaces any earlier quote with an empty LoadResult before the new request is sent.
        checkoutQuoteInfoLiveData.value = LoadResult()
        val params = HashMap<String, Any>()
        params["source"] = fiatCurrency
        params["target"] = digitalCurrency
        // QuoteBuy fixes the amount on the target side and every other ConvertType fixes it on the
        // source side. For example, amount "100" sends targetAmount=100 for QuoteBuy and
        // sourceAmount=100 otherwise. A null or empty amount sends neither, leaving only source
        // and target.
        if (type == ConvertType.QuoteBuy) {
            if (!amount.isNullOrEmpty()) {
                params["targetAmount"] = amount
            }
        } else {
            if (!amount.isNullOrEmpty()) {
                params["sourceAmount"] = amount
            }
        }

        if (!srcId.isNullOrEmpty()) {
            params["srcId"] = srcId
        }
        // startCountDown(15) is called for each emitted quote before the observer receives it.
        RetrofitFactory.createService(CheckoutApi::class.java)
            .getCheckoutQuote(params)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .doOnNext { startCountDown(15) }
            .subscribe(createObserver(checkoutQuoteInfoLiveData))
    }

    fun getConversionQuotePrice(
        receivingAsset: String,
        payingAsset: String,
        receivingQty: String,
    ) {
        // Reading .value on the Lazy creates the LiveData if needed, and the LiveData is reset
        // before the request.
        earnConversionQuotePriceLazy.value.value = LoadResult()
        val params = HashMap<String, Any>()
        params["receivingAsset"] = receivingAsset
        params["payingAsset"] = payingAsset
        params["receivingQty"] = receivingQty
        // Unlike the checkout quote, the parameters go as a JSON body, and the response passes
        // through io_main and then ObsHandHttpResult instead of ObsResultWithMain.
        RetrofitFactory.createService(ConversionApi::class.java)
            .quoteConversion(JsonRequestBody.jsonBody(JsonUtils.toJson2(params)))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .doOnNext { startCountDown(15) }
            .subscribe(createObserver(earnConversionQuotePriceLazy.value))
    }

    //request restricted info
    fun loadRestrictedInfo() {
        // When logged out, no request is made and restrictedInfoLiveData keeps whatever value it
        // already had.
        if (!UserSession.instance.isLoggedIn()) return
        restrictedInfoLiveData.serviceWithLoading(CheckoutApi::class.java)
            .getCheckoutRestrictions()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(restrictedInfoLiveData))
    }

    //request bank list
    fun loadBankCardList() {
        // onErrorReturn turns an error from the steps above it into an empty list, so the observer
        // receives an empty card list instead of the error.
        bankCardListLiveData.serviceWithLoading(CheckoutApi::class.java)
            .getBankCardInstruments()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .onErrorReturn { ArrayList() }
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(bankCardListLiveData))
    }

    //request public price
    fun loadPublicCryptoPrice() {
        cryptoLiveData.serviceWithLoading(ConversionApi::class.java)
            .getCheckoutAssets()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .doOnNext { startCountDown(15) }
            .subscribe(createObserver(cryptoLiveData))
    }

    //request or refresh spot balance
    fun loadResultSpotBalance(buyAsset: String?, payingAsset: String?) {
        // After ObsResultWithMain the stream carries the balance list itself, which map narrows to
        // the two named assets.
        balanceLiveData.serviceWithLoading(ConversionApi::class.java)
            .getSpotBalances(UserSession.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .map { balances ->
                val list = mutableListOf<CashBalance>()
                for (balance in balances) {
                    // Example: buyAsset BTC and payingAsset USDT over balances BTC, ETH, USDT keep
                    // BTC and USDT in server order.
                    if (balance.assetCode == buyAsset || balance.assetCode == payingAsset) {
                        list.add(balance)
                    }
                }
                list
            }
            .subscribe(createObserver(balanceLiveData))
    }

    fun loadSpotBalance() {
        // The first zipped source is built through balanceLiveData.serviceWithLoading, while the
        // combined result goes to assetListLiveData.
        conversionAssetLiveData.value = LoadResult()
        // zip waits for one response from each request and combines them in one call. An exception
        // thrown inside the combiner ends the stream with an error, and
        // retryWhen(RetryWithDelay(3, 700)) answers that by resubscribing, which sends all three
        // requests again.
        Observable.zip(
            balanceLiveData.serviceWithLoading(ConversionApi::class.java)
                .getConversionAssets(),
            RetrofitFactory.createService(ConversionApi::class.java)
                .getSpotBalances(UserSession.getAccountGroupId())
                .subscribeOn(Schedulers.io()),
            RetrofitFactory.createService(ConversionApi::class.java)
                .getCheckoutAssets()
                .compose(RxSchedulersHelper.io()),
            { conversionResult: BaseHttpResult<List<ConversionAsset>>,
              balancesResult: BaseHttpResult<List<CashBalance>>,
              checkoutResult: BaseHttpResult<List<CryptoAsset>> ->
                if (conversionResult.isSuccess) {
                    // postValue is used because the combiner may run on a background thread. These
                    // side results are posted on every attempt where their own response succeeds,
                    // including attempts that then throw.
                    conversionAssetLiveData.postValue(LoadResult(conversionResult.data))
                }
                if (checkoutResult.isSuccess) {
                    cryptoAssetListLazy.value.postValue(checkoutResult.data)
                }

                // keep held or USDT balances of listed crypto assets, priced from the asset list
                if (conversionResult.isSuccess && balancesResult.isSuccess && checkoutResult.isSuccess) {
                    // customList holds the code of every checkout asset and serves as the
                    // allow-list for balances.
                    val customList = mutableListOf<String?>()
                    val resultList = mutableListOf<CashBalance>()
                    for (asset in checkoutResult.data) {
                        customList.add(asset.assetCode)
                    }
                    val balances = balancesResult.data.filter {
                        // A balance stays if DecimalUtil.getSafeDouble reads its available amount
                        // as above zero, or if it is USDT, so a zero USDT balance is still listed.
                        // For example, BTC 0.5, ETH 0 and USDT 0 keep BTC and USDT.
                        DecimalUtil.getSafeDouble(it.cashAccount.availableAmount) > 0.0 || it.assetCode == "USDT"
                    }
                    balances.filter {
                        customList.contains(it.assetCode)
                    }.forEach { balance ->
                        checkoutResult.data.first {
                            // This match always succeeds, because the filter above kept only codes
                            // taken from this same list. The price and logo of the first matching
                            // asset are written onto the balance object itself.
                            balance.assetCode == it.assetCode
                        }.apply {
                            balance.priceInUSD = price
                            balance.logoUrl = logoUrl
                        }
                        resultList.add(balance)
                    }
                    // This list becomes the zip's value and reaches assetListLiveData through
                    // createObserver.
                    resultList
                } else if (conversionResult.isSuccess) {
                    // Reached when the conversion assets succeeded but balances or checkout assets
                    // failed. The error carries the code and message of the response that failed.
                    if (!balancesResult.isSuccess) throw ServerException(balancesResult.code, balancesResult.message)
                    // When both balances and checkout assets failed, the balances error is thrown
                    // first and wins. A conversion failure overrides both through the final else.
                    throw ServerException(checkoutResult.code, checkoutResult.message)
                } else throw ServerException(conversionResult.code, conversionResult.message)
            })
            .retryWhen(RetryWithDelay(3, 700))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(assetListLiveData))
    }

    /**
     * srcId is sent as id together with quoteId and fixed success and failure return addresses.
     * The result lands in the LiveData held by checkoutConfirmPaymentsLazy.
     */
    fun confirmPayment(srcId: String, quoteId: String) {
        checkoutConfirmPaymentsLazy.value.value = LoadResult()
        RetrofitFactory.createService(CheckoutApi::class.java)
            .createCheckoutPayment(JsonRequestBody.createRequestBody(HashMap<String, Any>().apply {
                put("id", srcId)
                put("quoteId", quoteId)
                put("success_url", "https://httpstat.us/200?q=Success")
                put("failure_url", "https://httpstat.us/200?q=Failure")
            }))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(checkoutConfirmPaymentsLazy.value))
    }
}
