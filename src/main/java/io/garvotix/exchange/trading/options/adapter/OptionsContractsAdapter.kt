/*
 * Binds one card per group of option contracts that share an asset and side. The icon and a
 * colored bull or bear title come from the group's first contract, followed by one row per
 * contract with strike, max return and an order button. Rows are rebuilt on every bind, sorted
 * with tradable contracts first and then by rising strike. A single market-price marker is
 * inserted before the first strike above the market price, or appended at the end.
 */
package io.garvotix.exchange.trading.options.adapter

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import app.datetime.ScreenUtils
import io.garvotix.exchange.databinding.ItemOptionContractLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.trader.order.OrderClickListener
import io.garvotix.exchange.trading.options.contracts.AvailableContractsRef
import io.garvotix.exchange.trading.options.entity.OptionsContractsInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.buildSpannableString

import java.math.BigDecimal

class OptionsContractsAdapter :
    BaseBindingAdapter<List<OptionsContractsInfo>, ItemOptionContractLayoutBinding>(
        ItemOptionContractLayoutBinding::inflate
    ) {

    var contracts: AvailableContractsRef? = null

    /**
     * Each item must hold at least one contract, since first() and last() throw
     * NoSuchElementException on an empty list.
     */
    override fun convert(holder: VBViewHolder<ItemOptionContractLayoutBinding>, item: List<OptionsContractsInfo>) {


        // The icon is loaded only when the first contract yields a non-null URL; otherwise the
        // image view is left as it was.
        item.firstOrNull()?.getIconUrl()?.let {
            Glide.with(context).load(it).into(holder.binding.ivIcon)
        }

        holder.binding.tvSymbol.buildSpannableString{
            addText(item.first().asset)
            addText(" / ")
            if (item.first().side == "c") {
                addText(context.getString(R.string.app_options_bull)) {
                    setColor(context.getColor(R.color.theme_green))
                }
            } else {
                addText(context.getString(R.string.app_options_bear)) {
                    setColor(context.getColor(R.color.theme_red))
                }
            }
        }
        // whether the current price marker has already been placed
        var sat = false
        // One marker view is inflated per bind, and it can be added only once because adding a
        // view that already has a parent throws. This is why sat guards both insertions.
        val view = LayoutInflater.from(context).inflate(R.layout.view_option_price, null)
        // Clears the rows from a previous bind of this holder so they do not pile up.
        holder.binding.llContent.removeAllViews()
        // Non-tradable contracts sort after tradable ones, and each group is ordered by ascending
        // strike. For example, tradable 110, tradable 90 and closed 100 become 90, 110, 100.
        item.sortedWith(compareBy({ !it.tradable }, { it.strike }))
            .forEach { item ->
                val childView =
                    LayoutInflater.from(context).inflate(R.layout.view_cons_item_child_layout, null)
                val buttonEntry = ViewBindings.findChildViewById<MaterialButton>(childView, R.id.mbt_cons_price)
                    ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.mbt_cons_price))
                val maxReturnView = ViewBindings.findChildViewById<TextView>(childView, R.id.tv_max_return)
                    ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.tv_max_return))
                val strikePriceView = ViewBindings.findChildViewById<TextView>(childView, R.id.tv_strike_price)
                    ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.tv_strike_price))
                // Throws ClassCastException if the row layout's root is not a ConstraintLayout.
                childView as ConstraintLayout
                strikePriceView.text =
                    BigDecimal.valueOf(item.strike).stripTrailingZeros().toPlainString()
                maxReturnView.text =
                    DecimalUtil.formatPercentValue(item.detail.mr)
                // A tradable contract with su above zero shows $ plus sp and is clickable. One
                // with su of zero or less reads sold out and is disabled. A non-tradable contract
                // stays enabled as a position-details button.
                if (item.tradable) {
                    if (item.detail.su > 0) {
                        buttonEntry.text = "$" + item.detail.sp
                        buttonEntry.isEnabled = true
                    } else {
                        buttonEntry.text = context.getString(R.string.options_contract_sold_out)
                        buttonEntry.isEnabled = false
                    }
                } else {
                    buttonEntry.text = context.getString(R.string.options_position_details)
                    buttonEntry.isEnabled = true
                }
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, 48)
                )
                buttonEntry.setOnClickListener(OrderClickListener(1, this, item))
                // the price marker goes before the first contract whose strike is above the market price
                if (item.detail.mp < item.strike && !sat) {
                    // With strikes 90, 100, 110 and mp 105 the marker lands between 100 and 110; a
                    // strike equal to mp does not place it.
                    holder.binding.llContent.addView(view)
                    ViewCompat.requireViewById<TextView>(view, R.id.tv_price).text =
                        "${item.asset} Price $${item.detail.mp}"
                    sat = true
                }
                holder.binding.llContent.addView(childView, layoutParams)
            }
        // When no strike exceeds the market price, the marker goes last and is labelled with the
        // last sorted contract's asset and mp.
        if (!sat){
            holder.binding.llContent.addView(view)
            item.last().apply {
                ViewCompat.requireViewById<TextView>(view, R.id.tv_price).text =
                    "${asset} Price $${detail.mp}"
            }
        }
        // Here side is compared exactly with c, case included, to pick the bull or bear image.
        holder.binding.ivBear.setImageResource(if (item.first().side == "c") R.mipmap.img_niu else R.mipmap.img_bear)

    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
