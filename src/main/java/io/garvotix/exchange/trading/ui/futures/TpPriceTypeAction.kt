/*
 * Stores a chosen take-profit trigger price type on the current TP/SL config and then calls its
 * save method. Both steps are skipped while the config is null.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType

/**
 * Created in [BaseNewFuturesFragment.initView].
 */
internal class TpPriceTypeAction(private val fragment: BaseNewFuturesFragment) : Function1<ConditionalOrderStopPriceType, Unit> {
    override fun invoke(it: ConditionalOrderStopPriceType) {
        fragment.futuresViewModel.tpslConfig.value?.tpPriceType = it
        fragment.futuresViewModel.tpslConfig.value?.saveTpPriceType()
    }
}
