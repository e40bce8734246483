package io.garvotix.exchange.dashboard.buysell.fund

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.buysell.viewmodel.PriceQuote
import java.math.BigDecimal
import app.loadstate.LoadResult

class AddFundViewModel : AutoDisposViewModel() {
    val checkoutQuoteData = MutableLiveData<LoadResult>()
    /**
     * Starts with 30–20000 limits, which isAmountValid uses until other limits are posted.
     */
    val liveDataCheckOutSize: Lazy<MutableLiveData<PriceQuote>> = lazy {
        MutableLiveData(
            PriceQuote(
                minAmt = BigDecimal(0), currency = "",
                min = 30.0, max = 20000.0
            )
        )
    }
}
