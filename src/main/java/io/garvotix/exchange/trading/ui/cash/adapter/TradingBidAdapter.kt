/*
 * Binds one bid row of the order book per DepthData item, following the same rules as the ask rows
 * but with its own view ids and downward rounding for whole-number prices and totals. Empty levels
 * and placeholder mode both show "- -" with the cell unclickable. Otherwise the row shows a price,
 * a size or total, a depth bar and an order dot. setPlaceholder changes a flag that convert reads
 * on each bind, then rebinds all rows.
 */
package io.garvotix.exchange.trading.ui.cash.adapter

import android.view.View
import android.widget.ProgressBar
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class TradingBidAdapter(data: ArrayList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_trading_bid_layout, data) {
    private var placeholder = false
    /**
     * No rounding mode is set on priceFormat, so it keeps NumberFormat's default half-even
     * rounding, unlike the ask side.
     */
    val priceFormat = NumberFormat.getInstance(Locale.US)
    private val totalFormat = NumberFormat.getInstance(Locale.US)
    val amountFormat = NumberFormat.getInstance(Locale.US)
    /**
     * AMOUNT shows the raw quantity in the size column; any other value shows price times amount.
     */
    var tradeType = MarketTradeType.AMOUNT
    /**
     * Starts at 2 rather than 0 as on the ask side; only its sign picks the price branch.
     */
    var scale = 2

    init {
        amountFormat.isGroupingUsed = false
        priceFormat.isGroupingUsed = false
        totalFormat.isGroupingUsed = false
        totalFormat.maximumFractionDigits = 0
        // Totals drop their fraction, so 12.9 displays as 12.
        totalFormat.roundingMode = RoundingMode.DOWN
        addChildClickViewIds(R.id.fm_bid_cell)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every list item must be a DepthData despite the Any type; anything else throws
        // ClassCastException.
        val depthData = item as DepthData
        val bidProgressBar = holder.getView<ProgressBar>(R.id.pb_bid_progress)
        // All branches reset text, progress, clickability and the dot so recycled row views never
        // keep the previous level's state.
        if (placeholder) {
            holder.setText(R.id.tv_bid_price, "- -").setText(R.id.tv_bid_amount, "- -")
            bidProgressBar.progress = 0
            UIUtils.updateProgressWithAnim(bidProgressBar, 0)
            holder.getView<View>(R.id.fm_bid_cell).isClickable = false
            holder.getView<View>(R.id.iv_dot).visibility = View.INVISIBLE
        } else {
            // A zero or negative price or amount marks an empty level, drawn like a placeholder
            // row.
            if (depthData.price <= 0 || depthData.amount <= 0) {
                holder.setText(R.id.tv_bid_price, "- -").setText(R.id.tv_bid_amount, "- -")
                bidProgressBar.progress = 0
                UIUtils.updateProgressWithAnim(bidProgressBar, 0)
                holder.getView<View>(R.id.fm_bid_cell).isClickable = false
                holder.getView<View>(R.id.iv_dot).visibility = View.INVISIBLE
            } else {
                if (scale >= 0) {
                    holder.setText(R.id.tv_bid_price, priceFormat.format(depthData.price))
                } else {
                    // The exact binary value is truncated to a whole number, so 12.9 shows as 12,
                    // and toPlainString keeps 1200 from turning into 1.2E+3.
                    holder.setText(R.id.tv_bid_price, BigDecimal(depthData.price).setScale(0, RoundingMode.DOWN).stripTrailingZeros().toPlainString())
                }
                val total = depthData.amount * depthData.price
                val currentAmount: Double = if (tradeType == MarketTradeType.AMOUNT) {
                    depthData.amount
                } else {
                    total
                }
                // Large values are shortened with two decimals, half up: 3,456,789,000 becomes
                // 3.46B and 2,345,678 becomes 2.35M.
                if (currentAmount > 999999999) {
                    val bigDecimal = BigDecimal.valueOf(currentAmount / 1000000000).setScale(2, RoundingMode.HALF_UP)
                    holder.setText(R.id.tv_bid_amount, bigDecimal.toString() + "B")
                } else if (currentAmount > 999999) {
                    val bigDecimal = BigDecimal.valueOf(currentAmount / 1000000).setScale(2, RoundingMode.HALF_UP)
                    holder.setText(R.id.tv_bid_amount, bigDecimal.toString() + "M")
                } else {
                    if (tradeType == MarketTradeType.AMOUNT) {
                        // In AMOUNT mode currentAmount equals depthData.amount, so this formats
                        // the same value with amountFormat.
                        holder.setText(R.id.tv_bid_amount, amountFormat.format(depthData.amount))
                    } else {
                        holder.setText(R.id.tv_bid_amount, totalFormat.format(currentAmount))
                    }
                }
                // The bar length comes from the item's progress value, not from the displayed
                // size.
                UIUtils.updateProgressWithAnim(bidProgressBar, depthData.progress)
                holder.getView<View>(R.id.fm_bid_cell).isClickable = true
                holder.getView<View>(R.id.iv_dot).visibility = if (depthData.hasOrder) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Rebinds the whole list, since the flag affects every row.
     */
    fun setPlaceholder(placeholder: Boolean) {
        this.placeholder = placeholder
        notifyDataSetChanged()
    }
}
