/*
 * Renders display names with a leading depth icon picked by row position: row 0 gets the default
 * icon, row 1 the buy icon, and any later row the sell icon. Unlike the other menu adapters it has
 * no selectedPosition, so row 0 is always the only row drawn selected. That row also gets a
 * highlight background and a trailing check drawable. Item text comes from getDisplayName with the
 * adapter's context.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.popup2.DisplayNameProvider

public class PopDeepTypeAdapter protected constructor() :
    BaseQuickAdapter<DisplayNameProvider, BaseViewHolder>(0) {


    override fun convert(holder: BaseViewHolder, item: DisplayNameProvider) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.text = item.getDisplayName(context)
        // Selection is fixed to the first row rather than read from a field.
        if (holder.layoutPosition == 0) {
            tvContent.isSelected = true
            tvContent.setBackgroundResource(R.drawable.bt_order_status_chose_bg)
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(
                    when (holder.layoutPosition) {
                        0 -> R.drawable.svg_trade_depth_def
                        1 -> R.drawable.svg_trade_depth_buy
                        else -> R.drawable.svg_trade_depth_sell
                    }
                ),
                null,
                context.resources.getDrawable(R.drawable.svg_dashboard_markets_check),
                null
            )
        } else {
            tvContent.isSelected = false
            // Resource 0 removes the background, so a recycled holder loses the highlight from row
            // 0.
            tvContent.setBackgroundResource(0)
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(
                    when (holder.layoutPosition) {
                        0 -> R.drawable.svg_trade_depth_def
                        1 -> R.drawable.svg_trade_depth_buy
                        else -> R.drawable.svg_trade_depth_sell
                    }
                ), null, null, null
            )
        }
    }

}
