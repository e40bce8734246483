/*
 * Binds one option position per list row. It shows the instrument name, size and open price, the
 * equity and unrealized PnL with a dollar prefix, and the instrument's current price as the mark
 * price. It also shows the percent move from open price to mark price and loads the instrument
 * icon with Glide.
 */
package io.garvotix.exchange.balance.ui.balance.option

import com.bumptech.glide.Glide

import io.garvotix.exchange.balance.entity.OptionPosition
import io.garvotix.exchange.databinding.ItemBalanceOptPositionLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder

import java.math.BigDecimal

class OptionPosAdapter : BaseBindingAdapter<OptionPosition, ItemBalanceOptPositionLayoutBinding>({ inflater, parent, attachToRoot ->
    ItemBalanceOptPositionLayoutBinding.inflate(inflater, parent, attachToRoot)
}) {

    override fun convert(holder: VBViewHolder<ItemBalanceOptPositionLayoutBinding>, item: OptionPosition) {

        val binding = holder.binding
        binding.tvName.text = item.instrument.name
        binding.tvSize.text = item.size.toString()
        binding.tvOpenPrice.text = item.price.toString()

        binding.tvEquity.text = "$" + item.equity
        binding.tvMarkPrice.text = item.instrument.price.toString()
        binding.tvUpl.text = "$" + item.upl
        // Percent move is (mark / open − 1) × 100, rounded half-up to two places. For example,
        // mark 110 and open 100 give 10.0%. An open price of zero yields an infinite or NaN ratio,
        // which BigDecimal.valueOf rejects with NumberFormatException.
        binding.tvPriceChange.text = (BigDecimal.valueOf((item.instrument.price / item.price - 1) * 100)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()).toString() + "%"

        // Glide ties the request to the adapter's context and replaces any earlier load on the
        // same recycled ImageView.
        Glide.with(this.context)
                .load(item.instrument.iconUrl)
                .into(binding.ivIcon)
    }

}
