/*
 * Binds each follow-order position entity to a list row, turning numeric strings into signed,
 * colored and scaled text. The adapter has two modes, chosen at construction. In summary mode the
 * stop-profit/loss button, the partial TP/SL block and the position id are hidden, and
 * cross-margin rows label the close button as close-all. The symbol name and price precision come
 * from the futures product caches, and the mark price falls back to market data when the entity
 * lacks it.
 */
package io.garvotix.exchange.trading.ralvovo.adapter

import android.text.TextUtils
import android.view.View
import androidx.room.AppHelpers as b
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.BalanceItemFollowOrderPositionBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils

/**
 * isSummary is fixed for the adapter's lifetime, so every row it binds uses the same mode.
 */
class FollowOrderPositionAdapter(private val isSummary: Boolean) : BaseBindingAdapter<TraderOrderEntity, BalanceItemFollowOrderPositionBinding>(BalanceItemFollowOrderPositionBinding::inflate) {

    init {
        // Registers these views for child click callbacks; the click handling is left to whoever
        // listens on the adapter.
        addChildClickViewIds(
            R.id.iv_position_id,
            R.id.ib_share,
            R.id.tv_futures_stop_profit_loss,
            R.id.tv_futures_close,
            R.id.layout_part_stop_profit_root,
            R.id.cl_margin,
        )
    }

    override fun convert(holder: VBViewHolder<BalanceItemFollowOrderPositionBinding>, item: TraderOrderEntity): Unit = with(holder) {
        binding.tvFuturesStopProfitLoss.visibility = if (isSummary) View.GONE else View.VISIBLE
        // Only a summary row in cross mode gets the close-all wording; isolated rows and all
        // non-summary rows keep the plain close label.
        if (isSummary && !item.isIsolatedMode()) {
            binding.tvFuturesClose.text = context.getString(R.string.app_futures_close_market_all)
        } else {
            binding.tvFuturesClose.text = context.getString(R.string.app_trade_leverage_close)
        }
        binding.ivMarginEdit.visibility = if (item.isIsolatedMode()) View.VISIBLE else View.GONE

        val isLong = item.isLong
        val longTextBg = if (isLong) R.drawable.app_bg_btn_green_corners else R.drawable.app_bg_btn_red_corners
        binding.tvType.setBackgroundResource(longTextBg)
        binding.tvType.text = if (isLong) context.getString(R.string.app_balance_future_long) else context.getString(R.string.app_balance_future_short)

        binding.tvSymbol.text = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(item.symbol)
        binding.tvLeverage.text = "${if (item.isIsolatedMode()) context.getString(R.string.app_futures_isolated) else context.getString(R.string.app_futures_cross)} ${item.leverage}X"
        // The TP/SL block shows only when not in summary mode and the item has TP/SL, and its
        // title is written only in that same case.
        binding.layoutPartStopProfitRoot.visibility = if (!isSummary && item.hasTpSl) View.VISIBLE else View.GONE
        if (!isSummary && item.hasTpSl) {
            binding.tvPartTpSlTitle.text =
                "${context.getString(R.string.app_trade_future_take_profit)} / ${context.getString(R.string.app_trade_future_stop_loss)}" +
                "(${context.getString(R.string.app_futures_all_position)})"
        }
        val dPnlRate = DecimalUtil.getSafeDouble(item.pnlRate)
        // A zero rate counts as non-negative: pnlRate "0" shows in green with no plus sign, "0.05"
        // gets a plus, and "-0.05" turns red.
        val color = if (dPnlRate < 0) context.getColor(R.color.theme_red) else context.getColor(R.color.theme_green)
        binding.tvPositionPnl.text = (if (dPnlRate > 0) "+" else "") + DecimalUtil.formatPercentValue(item.pnlRate)
        binding.tvPositionPnl.setTextColor(color)
        val dUnrealizedPnl = DecimalUtil.getSafeDouble(item.unrealizedPnl)
        // Unrealized PnL follows the same sign rule, rounded to two places: 1.234 becomes "+1.23"
        // in green, while 0 stays unsigned and green.
        val text = if (dUnrealizedPnl > 0) "+" + DecimalUtil.beautifulDouble(item.unrealizedPnl, 2) else DecimalUtil.beautifulDouble(item.unrealizedPnl, 2)
        val color2 = if (dUnrealizedPnl >= 0) context.getColor(R.color.theme_green) else context.getColor(R.color.theme_red)
        binding.tvUnrealizedPnl.text = text
        binding.tvUnrealizedPnl.setTextColor(color2)
        binding.tvPositionAmount.text = BigDecimalUtils.abs(item.position)
        binding.tvOrderMargin.text = DecimalUtil.beautifulDouble(item.collateral, 2)

        // A zero or negative estimated liquidation price displays as "--" rather than a number.
        binding.tvLiquidationPrice.text = if (DecimalUtil.getSafeDouble(item.estLiqPx) <= 0) "--" else DecimalUtil.beautifulDouble(item.estLiqPx, 2)
        binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx, 2)
        val entity = MarketAllViewModel.getEntity(item.symbol)
        var markPrice = item.markPrice
        // An empty mark price on the item is replaced with a value from the market entity for the
        // same symbol, when one exists.
        if (TextUtils.isEmpty(markPrice) && entity != null) {
            markPrice = entity.c
        }
        val futureProductV1Bean = b.getFuturesConfig().getProductFutures(item.symbol)
        // Without a product config the mark price is shown with two decimals, rounded half up.
        val priceScale = if (futureProductV1Bean != null) futureProductV1Bean.priceScale else 2
        binding.tvLastPrice.text = DecimalUtil.beautifulDoubleHalfUp(markPrice, priceScale)
        binding.ivPositionId.apply {
            visibility = if (isSummary) View.GONE else View.VISIBLE
            this.text = String.format(this@FollowOrderPositionAdapter.context.getString(R.string.futures_position_id), StringUtils.encryptPosId(item.positionId))
        }

        // When the product config is found, its display name overwrites the symbol text set
        // earlier from the product cache, and its base asset fills the position unit label.
        futureProductV1Bean?.let {
            binding.tvSymbol.text = it.displayName
            binding.tvPositionLabel.text = context.resources.getString(R.string.app_balance_postions_unit).format(it.baseAsset)
        }
    }

}
