/*
 * Loads futures collateral and futures positions into LiveData holders and merges position figures
 * into the collateral list. loadFuturesPosition runs only for a logged-in user. Before it
 * publishes the positions, it updates the futures product cache and stamps each contract's last
 * price from market data. loadFuturesCollateral reads whatever position result is held when its
 * response arrives and merges it through updateCollaterals only if that result succeeded, so
 * positions loaded first are reflected in the collateral values. updateCollaterals changes the
 * given list's entries in place and also returns the entries worth showing.
 */
package io.garvotix.exchange.balance.ui.balance.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers
import app.api.WalletApi
import app.cache.ConfigCacheRegistry
import app.http.RetrofitFactory
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.loadstate.LoadResult
import app.auth.session.UserSession
import margin.AvailableMargin

class FuturesBalanceViewModel : AutoDisposViewModel() {
    @JvmField
    val futuresCollateral = MutableLiveData<LoadResult<List<Collateral2>>>()
    @JvmField
    val futuresPosition = MutableLiveData<LoadResult<FuturesAllPosition>>()
    /** The same positions, under the name the finance tab reads. */
    @JvmField
    val allPosition = futuresPosition

    fun loadFuturesCollateral() {
        val call = AppHelpers.serviceWithLoading(
            futuresCollateral,
            WalletApi::class.java
        ).getFuturesCollateral()
        call.compose(RxSchedulersHelper.ObsHandHttpResult<List<Collateral2>>())
            .map { colList ->
                val pos = futuresPosition.getValue()
                // The merge happens only when a successful position result is already held;
                // otherwise the collateral list passes through with its server values.
                if (pos != null && pos.isSuccess) {
                    updateCollaterals(colList, futuresPosition.getValue()!!.data)
                }
                // The list is returned rather than the set from updateCollaterals, so every entry
                // reaches the observer, including the ones updated in place.
                colList
            }.compose(RxSchedulersHelper.io_main<List<Collateral2>>())
            .subscribe(createObserver(futuresCollateral))
    }

    fun loadFuturesPosition() {
        // A logged-out user gets no request, and futuresPosition keeps whatever value it had
        // before.
        if (!UserSession.instance.isLoggedIn()) {
            return
        }

        val call = RetrofitFactory.createService(
            WalletApi::class.java
        ).getFuturesPositions(UserSession.getAccountGroupId(), false)
        call.compose(RxSchedulersHelper.ObsResultWithMain())
            .doOnNext { pos ->
                ConfigCacheRegistry.getFuturesProductCache().updatePosition(pos)

                // Each contract's last price comes from the market entity for its symbol and
                // becomes null when the market has no entity for that symbol.
                for (c in pos.contracts) {
                    c.lastPrice = MarketAllViewModel
                        .getEntity(c.symbol)?.c
                }
            }.subscribe(createObserver(futuresPosition))
    }

    companion object {
        /**
         * 更新合约保证金数据
         */
        @JvmStatic
        fun updateCollaterals(
            collList: List<Collateral2>,
            pos: FuturesAllPosition
        ): LinkedHashSet<Collateral2> {
            // Insertion order follows collList, so the returned entries keep the server's order.
            val result = LinkedHashSet<Collateral2>()
            for (i in collList.indices) {
                // Collaterals are matched to the position data by exact asset string equality.
                val collateral = pos.collaterals.find { it.asset == collList[i].asset }
                if (collateral != null) {
                    collList[i].balance = collateral.balance

                    collList[i].maxTransferable =
                        AvailableMargin.maxWithdrawal(
                            pos,
                            collateral
                        )

                    collList[i].referencePrice = collateral.referencePrice
                    result.add(collList[i])
                } else {
                    // An unmatched entry is kept only if it carried values before being zeroed;
                    // for example, balance "5" is kept and reset to "0", while "0", "0" and an
                    // empty reference price are dropped.
                    if (collList[i].balance != "0" || collList[i]
                            .maxTransferable != "0" || collList[i]
                            .referencePrice != ""
                    ) {
                        result.add(collList[i])
                    }

                    collList[i].balance = "0"
                    collList[i].maxTransferable = "0"
                    collList[i].referencePrice = "0"
                }

                // A USDT entry, matched case-insensitively, is always included and gets each open
                // contract's isolated margin added.
                if (collList[i].asset.equals("usdt", ignoreCase = true)) {
                    if (pos.hasPos()) {
                        for (c in pos.contracts) {
                            collList[i].addIsolatedMargin(c.isolatedMargin)
                        }
                    }
                    result.add(collList[i])
                }
            }
            return result
        }
    }
}
