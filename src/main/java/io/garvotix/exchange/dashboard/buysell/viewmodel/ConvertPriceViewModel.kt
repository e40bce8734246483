/*
 * Requests a conversion quote for two assets and turns it into a PriceQuote holding a unit price,
 * a display string and the receiving asset's min and max. The receiving asset's record, found in
 * the caller's list or in the fetched asset list, supplies the quantity sent in the quote request
 * and the limits copied into the result. The Rx chain runs its requests through
 * RxSchedulersHelper.io, unwraps each HTTP result with ObsHandHttpResult, and hands the final
 * PriceQuote on io_main to an observer bound to convertPriceLiveData.
 */
package io.garvotix.exchange.dashboard.buysell.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.CheckoutApi
import app.api.ConversionApi
import app.http.RetrofitFactory
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.home.entity.ConversionAsset
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.flutter.embedding.android.ScreenHelpers
import io.reactivex.Observable
import app.datetime.JsonUtils
import app.datetime.JsonRequestBody
import app.loadstate.LoadResult
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exposes one LiveData that every requestConvertPrice call writes to, so callers observe
 * convertPriceLiveData rather than a return value.
 */
class ConvertPriceViewModel : CountDownTimeViewModel() {
    /**
     * Created on first access.
     */
    val convertPriceLiveData by lazy { MutableLiveData<LoadResult<PriceQuote>>() }

    /**
     * 询价
     */
    fun requestConvertPrice(
        receivingAsset: String,//兑入币种
        payingAsset: String,//兑出币种
        list: List<ConversionAsset>?,
        quickTradeType: QuickTradeType
    ) {
        // Runs before the chain is built, so observers get this update ahead of any result or
        // error that the subscribed observer later delivers to the same LiveData.
        ScreenHelpers.postLoading(convertPriceLiveData)
        // The receiving asset is taken from list without a network call. If list is null, the
        // asset list is fetched instead. If list is non-null but has no matching asset, the
        // asset list is fetched as well.
        Observable
            // 固定为 false，始终走兑换询价
            .just(false)
            .flatMap {
                if (it) {
                    RetrofitFactory.createService(CheckoutApi::class.java)
                        .getCheckoutQuote(
                            hashMapOf<String, Any>(
                                "source" to "USD",
                                "target" to receivingAsset
                            )
                        )
                        .compose(RxSchedulersHelper.io())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .map { checkoutQuote ->
                            PriceQuote(
                                checkoutQuote.quotePrice.toBigDecimal(),
                                "1 ${checkoutQuote.receivingAsset} ≈ $${DecimalUtil.formatMarginValue(checkoutQuote.quotePrice, 2)}",
                                checkoutQuote.min.toDouble(),
                                checkoutQuote.max.toDouble()
                            )
                        }
                } else {
                    (list?.firstOrNull { it.asset == receivingAsset }
                        ?.let { Observable.just(it) }
                        ?: RetrofitFactory
                            .createService(ConversionApi::class.java)
                            .getConversionAssets()
                            .compose(RxSchedulersHelper.ObsHandHttpResult())
                            .map { conversionAssets ->
                                conversionAssets.first { asset ->
                                    asset.asset == receivingAsset
                                }
                            }
                    ).flatMap { conversionAsset ->
                        // 询价方向固定为买入
                        val quoteType = QuickTradeType.BUY
                        // The body asks for a fixed receiving quantity: 1000.0 when the receiving
                        // asset is USD, otherwise the asset's min, both sent as Double.toString
                        // text. The price below is payingQty divided by receivingQty to 11 places,
                        // rounded down; payingQty 50 for receivingQty 2 gives 25.00000000000. A
                        // zero receivingQty makes BigDecimal.divide throw, which ends the stream
                        // with an error, as does first() above when the fetched list has no
                        // matching asset.
                        RetrofitFactory
                            .createService(ConversionApi::class.java)
                            .quoteConversion(
                                JsonRequestBody.jsonBody(JsonUtils.toJson(
                                    hashMapOf(
                                        "receivingAsset" to receivingAsset,
                                        "payingAsset" to payingAsset,
                                        "receivingQty" to (if (receivingAsset == "USD") 1000.0 else conversionAsset.min).toString()
                                    )
                                ))
                            )
                            .compose(RxSchedulersHelper.io())
                            .compose(RxSchedulersHelper.ObsHandHttpResult())
                            .map { quote ->
                                val price = if (quoteType == QuickTradeType.BUY) BigDecimal(quote.payingQty)
                                    .divide(BigDecimal(quote.receivingQty), 11, RoundingMode.DOWN)
                                else BigDecimal(quote.receivingQty)
                                    .divide(
                                        BigDecimal(quote.payingQty),
                                        11,
                                        RoundingMode.DOWN
                                    )
                                val receivingQty = quote.receivingQty
                                val formatAmount = price.toPlainString()
                                // With quoteType set to BUY, the text names one unit of the
                                // receiving asset: "1 BTC ≈ $<formatted price>" when paying in
                                // USD, otherwise "1 BTC ≈ <formatted price> ETH" with the paying
                                // asset after the number.
                                val format = when (quoteType) {
                                    QuickTradeType.BUY -> when (quote.payingAsset) {
                                        "USD" -> "1 ${quote.receivingAsset} ≈ $${BuySellFormat.formatAmountAdaptive(
                                            price
                                        )}"
                                        else -> "1 ${quote.receivingAsset} ≈ ${BuySellFormat.formatAmountAdaptive(
                                            price
                                        )} ${quote.payingAsset}"
                                    }
                                    else -> when (quote.receivingAsset) {
                                        "USD" -> "1 ${quote.payingAsset} ≈ $${BuySellFormat.formatAmountAdaptive(
                                            price
                                        )}"
                                        else -> "1 ${quote.payingAsset} ≈ ${BuySellFormat.formatAmountAdaptive(
                                            price
                                        )} ${quote.receivingAsset}"
                                    }
                                }
                                // The min and max come from the matched ConversionAsset rather
                                // than from the quote, so they are that asset's limits whether it
                                // was found in list or in the fetched asset list.
                                PriceQuote(price, format, conversionAsset.min, conversionAsset.max)
                            }
                    }
                }
            }
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(convertPriceLiveData))
    }
}
