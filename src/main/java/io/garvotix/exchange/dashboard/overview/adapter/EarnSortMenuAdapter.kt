/*
 * Shows EarnSortItem labels as sort menu rows. The row whose layout position equals
 * selectedPosition gets the chosen background and a check icon on the right. The given list is
 * copied into a new MutableList<Any>, and convert casts each item back, so an entry of another
 * type would throw.
 */
package io.garvotix.exchange.dashboard.overview.adapter

import android.widget.TextView

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.garvotix.exchange.dashboard.earn.ui.eligibility.EarnSortItem

import java.util.ArrayList

class EarnSortMenuAdapter(data: ArrayList<EarnSortItem>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_dashboard_sort_view, data.toMutableList<Any>()) {
    /**
     * Starts at 0, so the first row shows as chosen. Changing it does not restyle rows already on
     * screen until they are bound again.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as EarnSortItem
        val textView = holder.getView<TextView>(R.id.tv_content)
        textView.text = item.label
        if (holder.layoutPosition == selectedPosition) {
            textView.isSelected = true
            textView.setBackgroundResource(R.drawable.bt_order_status_chose_bg)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context.resources.getDrawable(
                    R.drawable.svg_dashboard_markets_check
                ), null
            )
        } else {
            // Reset the background and icon so that a recycled row that was chosen before does not
            // keep that look.
            textView.isSelected = false
            textView.setBackgroundResource(0)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    init {
        // Registers tv_content for the base adapter's child-click callbacks.
        addChildClickViewIds(R.id.tv_content)
    }
}
