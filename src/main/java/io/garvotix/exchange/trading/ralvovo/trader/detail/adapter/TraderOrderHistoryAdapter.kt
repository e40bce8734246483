/*
 * Binds one position record per list row, showing the direction badge, the product display name, a
 * leverage label, the signed and colored profit rate, the open and close prices to two decimals,
 * the open and close times, and the position id. Taps on the position-id area and the share icon
 * are reported as child clicks, not handled here.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail.adapter

import com.ascendex.exchange.R

import io.garvotix.exchange.databinding.ItemTraderOrderHistoryLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils

import app.cache.ConfigCacheRegistry
import app.datetime.DateUtils

class TraderOrderHistoryAdapter : BaseBindingAdapter<TraderOrderHistoryEntity, ItemTraderOrderHistoryLayoutBinding>(ItemTraderOrderHistoryLayoutBinding::inflate) {

    init {
        // Registers these two views so that taps on them go to the adapter's child-click listener.
        addChildClickViewIds(R.id.layout_position_id, R.id.iv_share)
    }

    override fun convert(holder: VBViewHolder<ItemTraderOrderHistoryLayoutBinding>, item: TraderOrderHistoryEntity) {
        val binding = holder.binding
        // The branch both picks the label and sets the badge background, so any item where
        // isLong() is false shows as short on the red badge.
        binding.tvType.text = if (item.isLong()) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            context.getString(R.string.app_balance_future_short)
        }
        binding.tvSymbol.text = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(item.symbol)

        // The label always reads as cross mode; for example, a leverage of 20 shows the cross
        // label followed by 20X.
        binding.tvLeverage.text = context.getString(R.string.app_futures_cross) + " " + item.leverage + "X"

        // A rate of exactly zero counts as a gain and is drawn green.
        val pnlColor = if (item.pnlRate < 0) {
            context.getColor(R.color.theme_red)
        } else {
            context.getColor(R.color.theme_green)
        }

        // Only a strictly positive rate gets an explicit plus sign, so a zero rate shows with no
        // sign.
        val pnl = "${if (item.pnlRate > 0) "+" else ""}${
            DecimalUtil.formatPercentValue(item.pnlRate)
        }"

        binding.tvPnl.apply {
            text = pnl
            setTextColor(pnlColor)
        }

        binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx, 2)
        binding.tvClosePrice.text = DecimalUtil.beautifulDouble(item.closePrice, 2)

        // format the open and close timestamps with the shared date format
        binding.tvStartTime.text = androidx.room.AppHelpers.formatDate(item.openTime, DateUtils.minuteDateTime)
        binding.tvEndTime.text = androidx.room.AppHelpers.formatDate(item.closeTime, DateUtils.minuteDateTime)

        // The position id goes through StringUtils.encryptPosId before filling the string
        // resource's placeholder.
        binding.tvPositionId.text =
            context.getString(R.string.futures_position_id, StringUtils.encryptPosId(item.positionId))

    }
}
