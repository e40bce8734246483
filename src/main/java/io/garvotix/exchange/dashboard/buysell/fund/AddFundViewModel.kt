/*
 * Holds the data for the add-funds screen. The user's card instruments are loaded on request from
 * CheckoutApi and delivered on the main thread as a LoadResult. The amount limits that
 * AddFundFragment.isAmountValid checks live in a lazily created LiveData, which starts at 30 to
 * 20000 with a zero price.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import androidx.lifecycle.MutableLiveData
import androidx.room.serviceWithLoading
import app.api.CheckoutApi
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.dashboard.buysell.viewmodel.PriceQuote
import java.math.BigDecimal
import app.loadstate.LoadResult

class AddFundViewModel : AutoDisposViewModel() {
    /**
     * The user's saved bank cards, the payment methods the amount can be paid with.
     */
    val checkoutQuoteData = MutableLiveData<LoadResult<*>>()
    val liveDataCheckOutSize: Lazy<MutableLiveData<PriceQuote>> = lazy {
        MutableLiveData(
            PriceQuote(
                price = BigDecimal(0), format = "",
                min = 30.0, max = 20000.0
            )
        )
    }

    /**
     * Each call starts a new request, and its result is passed to the observer built for
     * checkoutQuoteData, which the fragment watches.
     */
    fun loadBankCards() {
        checkoutQuoteData.serviceWithLoading(CheckoutApi::class.java)
            .getBankCardInstruments()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(checkoutQuoteData))
    }
}
