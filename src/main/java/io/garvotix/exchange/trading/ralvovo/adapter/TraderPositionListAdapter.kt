/*
 * Binds each open futures position to a list row, showing side and margin-mode labels, ROI and
 * last-price PnL, size, margin in use, estimated liquidation price, average open price, the
 * take-profit/stop-loss pair and a masked position id. Product metadata comes from the futures
 * product cache by symbol, with 4 decimals and the raw symbol as fallbacks. The estimated
 * liquidation price comes from a FuturesAllPosition snapshot that the host hands over through
 * setFuturesPositions. That snapshot is read at bind time, so rows bound before it is set get a
 * null estimate. Several child views are registered as click targets for host actions.
 */
package io.garvotix.exchange.trading.ralvovo.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ItemTraderPositionBinding
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import app.cache.ConfigCacheRegistry

class TraderPositionListAdapter :
    BaseBindingAdapter<Contracts, ItemTraderPositionBinding>(ItemTraderPositionBinding::inflate) {
    /**
     * Replaced whole by the setter, which triggers no rebind, so already-visible rows keep their
     * old estimates until the host refreshes the list.
     */
    private var futuresPosition: FuturesAllPosition? = null

    init {
        addChildClickViewIds(
            R.id.mbt_tp_ls,
            R.id.mbt_close,
            R.id.tv_position_id,
            R.id.ib_share,
            R.id.tv_stop_profit,
            R.id.tv_stop_profit_label,
            R.id.cl_margin
        )
    }

    fun setFuturesPositions(futuresPosition: FuturesAllPosition) {
        this.futuresPosition = futuresPosition
    }

    override fun convert(holder: VBViewHolder<ItemTraderPositionBinding>, item: Contracts) {
        val binding = holder.binding
        // Only isolated positions show the margin edit icon; GONE also removes its space in cross
        // mode.
        if (item.isolated) {
            binding.ivMarginEdit.visibility = View.VISIBLE
        } else {
            binding.ivMarginEdit.visibility = View.GONE
        }
        binding.tvType.run {
            if (item.isLong) {
                text = this@TraderPositionListAdapter.context.getString(R.string.app_balance_future_long)
                setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            } else {
                text = this@TraderPositionListAdapter.context.getString(R.string.app_balance_future_short)
                setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            }
        }

        val fp = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(item.symbol)
        binding.tvSymbol.text = fp?.displayName ?: item.symbol
        binding.tvPositionLabel.text = context.getString(R.string.app_balance_postions_unit, fp?.baseAsset ?: item.symbol)
        binding.tvLeverage.text = if (item.isolated) {
            "${context.getString(R.string.app_futures_isolated)} ${item.leverage}X"
        } else {
            "${context.getString(R.string.app_futures_cross)} ${item.leverage}X"
        }

        // The sign of rate2 picks one colour for both the ROI and the PnL text, with zero counting
        // as green, so PnL is coloured by ROI even if its own sign differs.
        val colorInt =
            if (item.rate2 < 0) context.getColor(R.color.theme_red) else context.getColor(
                R.color.theme_green
            )

        // ROI
        binding.tvPositionPnl.run {
            text =
                "${getSign(item.rate2)}${DecimalUtil.formatPercentValue(item.rate2)}"
            setTextColor(colorInt)
        }
        // PnL at last price
        binding.tvPositionNotional.run {
            // The plus sign here follows pnlWithLastPrice itself, while the colour follows rate2.
            val sign = if (item.pnlWithLastPrice > 0) "+" else ""
            text = "${sign}${
                DecimalUtil.beautifulDouble(
                    item.pnlWithLastPrice,
                    2
                )
            }"
            setTextColor(colorInt)
        }

        // Stripping the minus from the string form shows shorts by magnitude, e.g. -2.5 becomes
        // "2.5".
        binding.tvPosition.text = "${item.position}".replace("-", "")

        var priceScale = fp?.priceScale ?: 4

        // Margin is rounded half-up to 2 decimals, unlike the other amounts.
        binding.tvCollateralInUse.text = DecimalUtil.beautifulDoubleHalfUp(item.margin, 2)
        var positionEstimatedLiquidationPrice =
            futuresPosition?.getPositionEstimatedLiquidationPrice(item)
        // An estimate that getSafeDouble reads as zero or less, including a missing snapshot
        // result, is shown as "--".
        binding.tvEstLiquidationPrice.text = if (DecimalUtil.getSafeDouble(positionEstimatedLiquidationPrice) <= 0) {
            "--"
        } else {
            DecimalUtil.beautifulDouble(positionEstimatedLiquidationPrice, priceScale)
        }

        // 开仓均价
        binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPrice, priceScale)

        // 止盈
        val tp =
            if (DecimalUtil.getSafeDouble(item.takeProfitPrice) > 0) item.takeProfitPrice else "--"
        // 止损
        val sl =
            if (DecimalUtil.getSafeDouble(item.stopLossPrice) > 0) item.stopLossPrice else "--"
        // One flag drives both the trailing arrow and the text colour: theme_color with the arrow,
        // theme_title without it.
        val isStopTakeVisibility = item.isTakeProfitStopLossVisible
        binding.tvStopProfit.run {
            text = "$tp/$sl"
            if (isStopTakeVisibility) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null,
                    ResourcesCompat.getDrawable(
                        this@TraderPositionListAdapter.context.resources,
                        R.drawable.svg_right_arrow,
                        null
                    ),
                    null
                )
            } else {
                // Clearing the drawables explicitly stops a recycled row from keeping the arrow of
                // a previously bound item.
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            setTextColor(
                if (isStopTakeVisibility) {
                    this@TraderPositionListAdapter.context.getColorStateList(R.color.theme_color)
                } else {
                    this@TraderPositionListAdapter.context.getColorStateList(R.color.theme_title)
                }
            )
        }

        binding.tvPositionId.text = context.getString(
            R.string.futures_position_id,StringUtils.encryptPosId(item.positionId))
    }

    /**
     * Only strictly positive values get "+", so 0.0 prints without a sign.
     */
    private fun getSign(value: Double): String {
        return if (value > 0) "+" else ""
    }

}
