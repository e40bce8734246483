/*
 * Renders one ask row of the order book per DepthData item: a price, a size or total, a depth bar
 * and an order dot, or a "- -" row when the adapter is in placeholder mode or the level is empty.
 * Whole-number prices and totals round up, and values over a million are shortened with an M or B
 * suffix. setPlaceholder changes a flag that convert reads on each bind, then rebinds every row.
 */
package io.garvotix.exchange.trading.ui.cash.adapter

import android.widget.ProgressBar
import android.view.View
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

class TradingAskAdapter(data: ArrayList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_trading_ask_layout, data) {
    /**
     * Public along with amountFormat, unlike totalFormat; all three use Locale.US so the decimal
     * separator is a dot whatever the device locale.
     */
    val priceFormat = NumberFormat.getInstance(Locale.US)
    private val totalFormat = NumberFormat.getInstance(Locale.US)
    val amountFormat = NumberFormat.getInstance(Locale.US)
    /**
     * When true every row shows dashes; it is changed only through setPlaceholder.
     */
    private var placeholder = false
    /**
     * Chooses the size column: AMOUNT shows the raw quantity, any other value shows price times
     * amount.
     */
    var tradeType = MarketTradeType.AMOUNT
    /**
     * Only its sign is read here: zero or above uses priceFormat, below zero rounds the price to a
     * whole number.
     */
    var scale = 0

    init {
        amountFormat.isGroupingUsed = false
        priceFormat.isGroupingUsed = false
        // Prices round away from zero, so with three fraction digits 1.2341 shows as 1.235.
        priceFormat.roundingMode = RoundingMode.UP
        totalFormat.isGroupingUsed = false
        // Totals are shown as whole numbers rounded up, so 12.3 displays as 13.
        totalFormat.maximumFractionDigits = 0
        totalFormat.roundingMode = RoundingMode.UP
        // Registers the cell for the base adapter's child-click callback; convert then turns its
        // clickability on or off per row.
        addChildClickViewIds(R.id.fm_ask_cell)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every list item must be a DepthData despite the Any type; anything else throws
        // ClassCastException here.
        val depthData = item as DepthData
        val askProgressBar = holder.getView<ProgressBar>(R.id.pb_ask_progress)
        // Each branch resets text, progress, clickability and the dot because row views are
        // recycled and would otherwise keep the previous level's state.
        if (placeholder) {
            holder.setText(R.id.tv_ask_price, "- -")
                    .setText(R.id.tv_ask_amount, "- -")
            holder.getView<View>(R.id.fm_ask_cell).isClickable = false
            askProgressBar.progress = 0
            UIUtils.updateProgressWithAnim(askProgressBar, 0)
            holder.getView<View>(R.id.iv_dot).visibility = View.INVISIBLE
        } else {
            // A level with a zero or negative price or amount is treated as empty and drawn like a
            // placeholder row, with taps disabled.
            if (depthData.price <= 0 || depthData.amount <= 0) {
                holder.setText(R.id.tv_ask_price, "- -")
                        .setText(R.id.tv_ask_amount, "- -")
                askProgressBar.progress = 0
                UIUtils.updateProgressWithAnim(askProgressBar, 0)
                holder.getView<View>(R.id.fm_ask_cell).isClickable = false
                holder.getView<View>(R.id.iv_dot).visibility = View.INVISIBLE
            } else {
                if (scale >= 0) {
                    holder.setText(R.id.tv_ask_price, priceFormat.format(depthData.price))
                } else {
                    // BigDecimal(Double) takes the exact binary value and rounds it up to an
                    // integer, so 12.3 shows as 13; toPlainString keeps 1200 as 1200 rather than
                    // 1.2E+3 after stripTrailingZeros.
                    holder.setText(R.id.tv_ask_price, BigDecimal(depthData.price).setScale(0, RoundingMode.UP).stripTrailingZeros().toPlainString())
                }
                val total: Double = depthData.amount * depthData.price
                val currentAmount: Double = if (tradeType == MarketTradeType.AMOUNT) {
                    depthData.amount
                } else {
                    total
                }
                // Above 999,999,999 the value is shown in billions with two decimals, half up, so
                // 1,234,567,890 becomes 1.23B; above 999,999 it is shown in millions, so 2,345,678
                // becomes 2.35M and 999,999.5 becomes 1.00M.
                if (currentAmount > 999999999) {
                    val bigDecimal = BigDecimal.valueOf(currentAmount / 1000000000).setScale(2, RoundingMode.HALF_UP)
                    holder.setText(R.id.tv_ask_amount, bigDecimal.toString() + "B")
                } else if (currentAmount > 999999) {
                    val bigDecimal = BigDecimal.valueOf(currentAmount / 1000000).setScale(2, RoundingMode.HALF_UP)
                    holder.setText(R.id.tv_ask_amount, bigDecimal.toString() + "M")
                } else {
                    // Below a million the raw amount keeps its fraction digits, while totals are
                    // cut to whole numbers by totalFormat.
                    if (tradeType == MarketTradeType.AMOUNT) {
                        holder.setText(R.id.tv_ask_amount, amountFormat.format(currentAmount))
                    } else {
                        holder.setText(R.id.tv_ask_amount, totalFormat.format(currentAmount))
                    }
                }
                // The bar length comes from the item's progress value, not from the displayed
                // size.
                UIUtils.updateProgressWithAnim(askProgressBar, depthData.progress)
                holder.getView<View>(R.id.fm_ask_cell).isClickable = true
                // The dot is shown only for levels whose hasOrder is true.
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
