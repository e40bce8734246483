/*
 * Shows the margin tier table of one futures contract, using the contract symbol, a leverage and
 * the margin mode read from the launching intent. The tiers come from the futures product cache
 * and are sorted from highest to lowest leverage before they go to a quick adapter. The tier
 * matching the leverage is worked out once, before the adapter is built, and the adapter bolds
 * that row.
 */
package io.garvotix.exchange.trading.ui.futures

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFuturesMarginCalculateBinding
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Margin tiers of one futures contract: for each position-value band the highest leverage and
 * the initial and maintenance margin rates. The tier that allows the leverage chosen in the
 * leverage dialog is shown in bold. Open it with [getSubmit].
 */
class FuturesMarginCalculateActivity : BaseActivity() {

    lateinit var binding: ActivityFuturesMarginCalculateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFuturesMarginCalculateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }

        val symbol = intent.getStringExtra(EXTRA_SYMBOL) ?: ""
        // The leverage extra defaults to 0 when absent. Because 0 passes every tier's check below,
        // the lowest-leverage tier is then the bold one.
        val leverage = intent.getIntExtra("leverage", 0)
        val cache = ConfigCacheRegistry.getFuturesProductCache()
        // Falls back to the raw symbol when the cache has no display name for it.
        binding.tvSymbol.text = cache.getDisplayName(symbol) ?: symbol
        binding.tvLeverage.text = intent.getStringExtra(EXTRA_LEVERAGE_TEXT) ?: ""
        binding.tvMarginMode.setText(
            when {
                // Copy trading is tested first, so it wins when both the copy and cross flags are
                // set; with neither flag, isolated is shown.
                intent.getBooleanExtra(EXTRA_RALVO_VO, false) -> R.string.trading_margin_mode_copy
                intent.getBooleanExtra(EXTRA_CROSS, false) -> R.string.trading_margin_mode_cross
                else -> R.string.trading_margin_mode_isolated
            }
        )

        // A null tier list becomes empty and leaves the table blank. Example: tiers of 10X, 50X
        // and 20X are listed as 50X, 20X, 10X; with leverage 15 the filter keeps 50X and 20X, so
        // 20X becomes current.
        val tiers = cache.getMarginRequirements(symbol).orEmpty().sortedByDescending { it.leverage() }
        // The lowest tier (by leverage) that still allows the chosen leverage.
        val current = tiers.filter { leverage <= it.leverage() }.minByOrNull { it.leverage() }

        val adapter = object : BaseQuickAdapter<ProductFutures.MarginRequirement, BaseViewHolder>(R.layout.item_futures_margin_tier) {
            override fun convert(holder: BaseViewHolder, item: ProductFutures.MarginRequirement) {
                holder.setText(
                    R.id.tv_notional,
                    DecimalUtil.formatThousands(item.positionNotionalLowerBound) + " - " +
                            DecimalUtil.formatThousands(item.positionNotionalUpperBound)
                )
                holder.setText(R.id.tv_max_leverage, "${item.leverage()}X")
                holder.setText(R.id.tv_imr, DecimalUtil.formatPercentValue(item.initialMarginRate))
                holder.setText(R.id.tv_mmr, DecimalUtil.formatPercentValue(item.maintenanceMarginRate))
                // Identity comparison works because current is one of the same objects held in
                // tiers. When no tier allows the leverage, current is null and no row is bold.
                val style = if (item === current) Typeface.BOLD else Typeface.NORMAL
                // Every row sets its style either way, because a recycled holder would otherwise
                // keep a bold typeface from an earlier row.
                for (id in intArrayOf(R.id.tv_notional, R.id.tv_max_leverage, R.id.tv_imr, R.id.tv_mmr)) {
                    holder.getView<TextView>(id).setTypeface(null, style)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setList(tiers)
    }

    /**
     * Intent extra keys, written by getSubmit and read back in onCreate.
     */
    companion object {
        private const val EXTRA_SYMBOL = "symbol"
        private const val EXTRA_LEVERAGE_TEXT = "leverageText"
        private const val EXTRA_CROSS = "cross"
        private const val EXTRA_RALVO_VO = "isRalvoVo"

        /** The intent for [symbol]'s tiers, showing [leverageText] (e.g. "20X") and the margin mode. */
        @JvmStatic
        fun getSubmit(context: Context, symbol: String?, leverageText: String, cross: Boolean, isRalvoVo: Boolean): Intent =
            Intent(context, FuturesMarginCalculateActivity::class.java)
                .putExtra(EXTRA_SYMBOL, symbol)
                .putExtra(EXTRA_LEVERAGE_TEXT, leverageText)
                .putExtra(EXTRA_CROSS, cross)
                .putExtra(EXTRA_RALVO_VO, isRalvoVo)
    }
}
