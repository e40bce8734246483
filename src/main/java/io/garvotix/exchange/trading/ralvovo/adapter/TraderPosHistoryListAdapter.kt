/*
 * Binds each closed-position history record to a list row, showing its side, masked position id,
 * product name, margin mode with leverage, open and close prices, percent and absolute PnL, open
 * and close times and unsigned quantity. Price precision and base asset come from the futures
 * product cache looked up by the record's symbol. When the product is not in the cache, it falls
 * back to 4 decimals and the raw symbol. The share button is registered as a child click target,
 * so the host receives taps on it through the adapter's child click callback.
 */
package io.garvotix.exchange.trading.ralvovo.adapter

import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ItemTraderPositionHistoryBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import app.cache.ConfigCacheRegistry

class TraderPosHistoryListAdapter :
    BaseBindingAdapter<TraderOrderHistoryEntity, ItemTraderPositionHistoryBinding>(ItemTraderPositionHistoryBinding::inflate) {
    /**
     * One formatter is shared by every row this adapter binds, and its pattern has no year, so
     * open and close times from different years look alike.
     */
    val format = SimpleDateFormat("MM/dd HH:mm:ss")
    override fun convert(
        holder: VBViewHolder<ItemTraderPositionHistoryBinding>,
        item: TraderOrderHistoryEntity
    ) {
        val binding = holder.binding
        binding.tvType.run {
            if (item.isLong()) {
                text = this@TraderPosHistoryListAdapter.context.getString(R.string.app_balance_future_long)
                setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            } else {
                text = this@TraderPosHistoryListAdapter.context.getString(R.string.app_balance_future_short)
                setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            }
        }
        binding.tvOrderNum.text =
            context.getString(R.string.app_trader_order_his_num, StringUtils.encryptPosId(item.positionId))
        val prodName = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(item.symbol)
        binding.tvSymbol.text = prodName
        binding.tvLeverage.text = if (item.isIsolatedMode()) {
            "${context.getString(R.string.app_futures_isolated)} ${item.leverage}X"
        } else {
            "${context.getString(R.string.app_futures_cross)} ${item.leverage}X"
        }
        val fp = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(((item.symbol)))
        // Without a cached product both the average open price and the close price use 4 decimals.
        val priceScale = fp?.priceScale ?: 4
        binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx, priceScale)
        // The colour depends only on the sign of pnlRate, and a rate of exactly zero counts as
        // green; it is applied to the rate text alone.
        val colorInt =
            if (item.pnlRate < 0) context.getColor(R.color.theme_red) else context.getColor(
                R.color.theme_green
            )
        binding.tvQtyTips.text =
            "${context.getString(R.string.app_futures_amount_type1)}(${fp?.baseAsset ?: item.symbol})"
        binding.tvPnlRor.text = DecimalUtil.formatPercentValue(item.pnlRate)
        binding.tvPnlRor.setTextColor(colorInt)
        binding.tvCloseAvgPrice.text = DecimalUtil.beautifulDouble(item.closePrice, priceScale)
        binding.tvPosStartTime.text = format.format(item.openTime)
        binding.tvPosEndTime.text = format.format(item.closeTime)
        // Absolute PnL always uses 4 decimals, independent of the product's price scale.
        binding.tvPnl.text = DecimalUtil.beautifulDouble(item.pnl, 4)
        // Building the BigDecimal from the string form keeps the printed digits, abs drops the
        // short-side minus, and toPlainString avoids exponent notation, e.g. -1.500 gives "1.5"
        // and 1000.0 gives "1000" rather than "1E+3".
        binding.tvQty.text = BigDecimal(item.position.toString()).abs().stripTrailingZeros().toPlainString()
    }

    init {
        // Registering the share button lets the host tell which history row's share control was
        // tapped.
        addChildClickViewIds(R.id.ib_share)
    }
}
