/*
 * Fills each row of a closed follower-order history list from a HistoryFollowerOrderEntity. Side,
 * symbol, leverage mode, PnL, quantity, times and prices are all written into the row. Price
 * precision and the quantity unit come from the futures product cache and fall back to defaults
 * when the symbol is missing there. entity.isOpen controls whether the row is expanded. The expand
 * toggle, share icon and position id are registered as child-click ids.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow.adapter

import android.view.View

import app.cache.ConfigCacheRegistry
import app.datetime.DateUtils

import com.ascendex.exchange.R

import io.garvotix.exchange.databinding.ItemHistoryFollowerOrderLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.HistoryFollowerOrderEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils

import java.math.BigDecimal

class HistoryFollowerOrderAdapter :
    BaseBindingAdapter<HistoryFollowerOrderEntity, ItemHistoryFollowerOrderLayoutBinding>(
        ItemHistoryFollowerOrderLayoutBinding::inflate
    ) {

    init {
        addChildClickViewIds(R.id.layout_position_id, R.id.iv_share,R.id.ll_expand_status)
    }

    public override fun convert(
        holder: VBViewHolder<ItemHistoryFollowerOrderLayoutBinding>,
        item: HistoryFollowerOrderEntity
    ) {
        val entity = item
        val binding = holder.binding

        // Long positions get a green badge with the long label, and all other positions get a red
        // badge with the short label.
        if (entity.isLong()) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            binding.tvType.text = context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            binding.tvType.text = context.getString(R.string.app_balance_future_short)
        }
        binding.tvSymbol.text =
            ConfigCacheRegistry.getFuturesProductCache().getDisplayName(entity.symbol)
        binding.tvPnl.text = DecimalUtil.beautifulDouble(entity.pnl, 4)
        // abs() shows short positions as positive sizes. stripTrailingZeros plus toPlainString
        // turns -1.500 into "1.5" and 1E+1 into "10", with no scientific notation.
        binding.tvQty.text =
            BigDecimal(entity.position.toString()).abs().stripTrailingZeros().toPlainString()
        binding.tvProfit.text = DecimalUtil.beautifulDouble(entity.shareProfit, 4)

        // For example, isolated mode with leverage 20 gives the isolated label followed by " 20X".
        binding.tvLeverage.text = (if (entity.isIsolatedMode)
            context.getString(R.string.app_futures_isolated) else context.getString(R.string.app_futures_cross))+" ${entity.leverage}X"

        val rate = entity.pnlRate
        // Only a negative rate is red, so zero shows green with no sign: 0.05 gets a "+" prefix,
        // while -0.05 is red and relies on the formatter for its minus sign.
        val rateColor = if (rate < 0) context.getColor(R.color.theme_red)
            else context.getColor(R.color.theme_green)
        val pnlRate =
            (if (rate > 0) "+" else "") + DecimalUtil.formatPercentValueDown(entity.pnlRate)
        binding.tvPnlRor.text = pnlRate
        binding.tvPnlRor.setTextColor(rateColor)
        // The position id goes through encryptPosId before it is put into the formatted string.
        binding.tvPositionId.text =
            context.getString(R.string.futures_position_id, StringUtils.encryptPosId(entity.positionId))

        binding.tvCollateralInUse.text = DecimalUtil.beautifulDouble(entity.collateral, 2)
        binding.tvNetAsset.text = DecimalUtil.beautifulDouble(entity.netPnl, 2)
        binding.tvStartTime.text =
            DateUtils.minuteDateTime.format(entity.openTime)


        // When the symbol has no product, prices use 4 decimals and the quantity unit shows the
        // raw symbol.
        val futures = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(entity.symbol)
        val futurePriceDecimal = futures?.getPriceScale() ?: 4
        binding.tvAvgPrice.text =
            DecimalUtil.beautifulDouble(entity.avgOpenPx, futurePriceDecimal)
        binding.tvClosePrice.text =
            DecimalUtil.beautifulDouble(entity.closePrice, futurePriceDecimal)
        binding.tvQtyTips.text =
            context.getString(R.string.app_futures_amount_type1) + "(" +
                (futures?.getBaseAsset() ?: entity.symbol) + ")"

        binding.tvEndTime.text =
            DateUtils.minuteDateTime.format(entity.closeTime)
        // One flag sets three things: the collapse or expand label, whether the cl detail group is
        // visible, and the arrow's rotation (180 degrees when open).
        binding.tvExpandStatus.text =
            if (entity.isOpen) context.getString(R.string.app_dashboard_portfolio_collapse) else context.getString(
                R.string.app_dashboard_portfolio_expand
            )
        binding.cl.visibility = if (entity.isOpen) View.VISIBLE else View.GONE
        binding.svgArrow.rotation = if (entity.isOpen) 180f else 0f
    }
}
