/*
 * Binds each KLineTime to an indicator chip. The status name is the label, isCheck drives the
 * selected state, and a divider line shows only for the BOLL entry. Clicks go to an
 * OrderClickListener built with code 4, this adapter and the item.
 */
package io.garvotix.exchange.widget.kline

import android.view.View
import io.garvotix.exchange.databinding.ItemKlineIndicatorBinding
import io.garvotix.exchange.kline.ui.entity.KLineTime
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.trader.order.OrderClickListener

class KlineIndicatorAdapter : BaseBindingAdapter<KLineTime, ItemKlineIndicatorBinding>(ItemKlineIndicatorBinding::inflate) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Callback for an item click; KlineIndicatorChooseView assigns one that toggles the item.
     */
    var itemClickListener: ((KLineTime) -> Unit)? = null

    override fun convert(holder: VBViewHolder<ItemKlineIndicatorBinding>, item: KLineTime) {
        holder.binding.run {
            valueText?.text = item.status.name
            valueText?.isSelected = item.isCheck
            // The check compares the status name, so only a status named BOLL shows the line.
            lineView?.visibility = if(item.status.name == "BOLL") View.VISIBLE else View.GONE
            // A new listener is built on every bind, so it always carries the item currently shown
            // in this holder.
            root.setOnClickListener(OrderClickListener(
                4,
                this@KlineIndicatorAdapter,
                item
            ))
        }
    }
}
