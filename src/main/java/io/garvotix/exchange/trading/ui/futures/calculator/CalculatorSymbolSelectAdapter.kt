/*
 * Binds rows of a futures symbol picker: each row shows the product's display name, or the raw
 * symbol when none is cached, and marks the row matching selected with a check icon and
 * background.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.market.entity.MarketDataUIEntity

/**
 * Changing selected updates rows only when they are bound again.
 */
class CalculatorSymbolSelectAdapter(@JvmField var selected: String?) :
    BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder>(
        R.layout.item_calculator_symbol_layout
    ) {

    override fun convert(holder: BaseViewHolder, item: MarketDataUIEntity) {
        val product = ConfigCacheRegistry.getFuturesProductCache()
            .getProductFutures(item.s)
        val symbol = product?.displayName ?: item.s
        holder.setText(R.id.tv_content, symbol)
        val checked = selected.equals(item.s)
        holder.setVisible(R.id.iv_check, checked)
        holder.setVisible(R.id.v_bg, checked)
    }
}
