/*
 * Binds one TraderOrderEntity to each row of the trader order list through its view binding. Every
 * call sets the side label, the symbol display name from the futures product cache, the cross
 * leverage, the coloured PnL rate, the average open price, the mark price shown as the last price,
 * and the open time. A recycled row therefore has each of these views overwritten.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail.adapter

import com.ascendex.exchange.R

import app.cache.ConfigCacheRegistry
import app.datetime.DateUtils

import io.garvotix.exchange.databinding.ItemTraderOrderLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.utils.DecimalUtil

class TraderOrderAdapter :
    BaseBindingAdapter<TraderOrderEntity, ItemTraderOrderLayoutBinding>(ItemTraderOrderLayoutBinding::inflate) {

    override fun convert(holder: VBViewHolder<ItemTraderOrderLayoutBinding>, item: TraderOrderEntity) {
        holder.binding.also {

            it.tvType.apply {
                // Long orders get a green background and the long label; any other order gets a
                // red background and the short label.
                if (item.isLong) {
                    setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                    text = this@TraderOrderAdapter.context.getString(R.string.app_balance_future_long)
                } else {
                    setBackgroundResource(R.drawable.app_bg_btn_red_corners)
                    text = this@TraderOrderAdapter.context.getString(R.string.app_balance_future_short)
                }
            }

            it.tvSymbol.text =
                ConfigCacheRegistry.getFuturesProductCache().getDisplayName(item.symbol)

            // For example, leverage 10 shows the cross label followed by " 10X".
            it.tvLeverage.text = "${context.getString(R.string.app_futures_cross)} ${item.leverage}X"

            // The colour comes from the parsed double: negative is red, while zero and positive
            // are green. Only a value above zero gets a leading "+", so 0 shows with no sign.
            val pnlValue = DecimalUtil.getSafeDouble(item.pnlRate)
            val color = if (pnlValue < 0) {
                context.getColor(R.color.theme_red)
            } else {
                context.getColor(R.color.theme_green)
            }
            it.tvUnrealizedPnl.apply {
                text = "${if (pnlValue > 0) "+" else ""}${DecimalUtil.formatPercentValue(item.pnlRate)}"
                setTextColor(color)
            }

            it.tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx, 2)

            it.tvLastPriceTitle.text = "${context.getString(R.string.app_trade_last_price)}(USDT)"

            it.tvLastPrice.text = DecimalUtil.beautifulDouble(item.markPrice, 2)

            it.tvStartTime.text = androidx.room.AppHelpers.formatDate(item.openTime, DateUtils.minuteDateTime)
        }
    }
}
