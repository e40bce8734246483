package io.garvotix.exchange.dashboard.p2p.viewmodel

import io.garvotix.exchange.dashboard.p2p.P2PAdvParams
import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers

import app.api.P2pApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.FlagResult
import app.loadstate.LoadResult

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2PCryptoFiatEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderSideEnum
import io.garvotix.exchange.utils.RxSchedulersHelper

class P2PViewModel: AuthCountDownTimerViewModel() {
    val paymentOptions = MutableLiveData<LoadResult<P2PCryptoFiatEntity>>()
    /** Pages of SELL adverts (the buy tab); the flag tells a fresh first page from an appended one. */
    val sellAds = MutableLiveData<FlagResult<*>>()
    /** Pages of BUY adverts (the sell tab). */
    val buyAds = MutableLiveData<FlagResult<*>>()
    /** The advert filter in force; the lists reload when it changes. */
    val adsState = MutableLiveData<P2PAdvParams>()

    /**
     * Applies an amount filter to params (empty amount for none). With orderSide it sets that
     * side's amount only, otherwise both.
     */
    fun updateP2pAmountFilterParams(params: P2PAdvParams?, amount: String, orderSide: P2POrderSideEnum? = null) {
        val current = params ?: adsState.value ?: return
        val value = amount.ifEmpty { null }
        adsState.value = P2PAdvParams(
            current.fiat,
            current.crypto,
            current.paymethod,
            if (orderSide == P2POrderSideEnum.SELL) current.buyAmount else value,
            if (orderSide == P2POrderSideEnum.BUY) current.sellAmount else value
        )
    }

    /** Makes the picked coin the filter's crypto, keeping the rest of the filter. */
    fun onSelectedCoin(crypto: CryptoListEntity) {
        val current = adsState.value ?: return
        adsState.value = P2PAdvParams(current.fiat, crypto, current.paymethod, current.buyAmount, current.sellAmount)
    }

    /**
     * Makes the picked currency the filter's fiat. Payment methods belong to a fiat, so the
     * method chosen for the old one is dropped.
     */
    fun onFiatSelected(fiat: FiatListEntity) {
        val current = adsState.value ?: return
        adsState.value = P2PAdvParams(fiat, current.crypto, null, current.buyAmount, current.sellAmount)
    }

    fun loadPaymentOptions() {
        AppHelpers.serviceWithLoading(paymentOptions, P2pApi::class.java)
                .queryCryptoFiat()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(paymentOptions))
    }

    fun loadAds(
        fiatCode: String?,
        cryptoCode: String?,
        payMethodId: String?,
        fiatAmount: String?,
        isLoadMore: Boolean,
        page: Int,
        isSellAds: Boolean
    ) {
        // Both codes are required. If either is null or empty, no request is made and neither list
        // LiveData is updated, so the screen keeps its last state.
        if (!fiatCode.isNullOrEmpty() && !cryptoCode.isNullOrEmpty()) {
                val params = mutableMapOf<String, Any?>(
                        "fiatCode" to fiatCode,
                        "cryptoCode" to cryptoCode
                )
                if (!payMethodId.isNullOrEmpty()) {
                    // The selected method is sent as a one-element list, not as a bare string.
                    params["payMethodId"] = listOf(payMethodId)
                }
                if (!fiatAmount.isNullOrEmpty()) {
                    params["fiatAmount"] = fiatAmount
                }

                // 默认每页展示10条
                params["pageSize"] = 10
                params["page"] = page
                // 是否是卖出广告
                params["adType"] = (if (isSellAds) P2POrderSideEnum.SELL else P2POrderSideEnum.BUY).side

                // The loading flag goes out before the request, carrying isLoadMore, so observers
                // can tell an appended page from a fresh first page. The result lands on the same
                // LiveData.
                if (isSellAds) {
                    sellAds.value = FlagResult<Any>(isLoadMore)
                } else {
                    buyAds.value = FlagResult<Any>(isLoadMore)
                }
                RetrofitFactory.createService(P2pApi::class.java)
                    .queryAdvList(JsonRequestBody.jsonBodyFromMap(params) )
                    .compose(RxSchedulersHelper.ObsResultWithMain())
                    .subscribe(createRhObserver(isLoadMore, if (isSellAds) sellAds else buyAds))
        }
    }
}
