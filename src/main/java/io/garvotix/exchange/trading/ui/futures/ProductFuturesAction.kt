package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.ui.entity.ProductFutures

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 *
 * Caches the scales and the market-order price markup of the
 * active futures product.
 */
internal class ProductFuturesAction(private val fragment: BaseNewFuturesFragment) : Function1<ProductFutures?, Unit> {
    override fun invoke(futures: ProductFutures?) {
        // A null product leaves every cached value unchanged.
        if (futures == null) return
        fragment.decimalScale = futures.qtyScale
        fragment.defaultRatio = futures.marketOrderPriceMarkup
        // Precision is at least 2, so priceScale 4 gives 4 and priceScale 1 gives 2.
        fragment.precision = if (futures.priceScale > 2) futures.priceScale else 2
        fragment.selectedIndex = futures.priceScale
    }
}
