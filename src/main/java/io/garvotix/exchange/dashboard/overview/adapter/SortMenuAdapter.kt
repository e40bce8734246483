/*
 * Renders each SearchQuery's keyword as a sort option and draws the row at selectedPosition as
 * chosen. Items are held as Any in a fresh copy of the given list, so later edits to that
 * ArrayList do not reach the adapter.
 */
package io.garvotix.exchange.dashboard.overview.adapter

import android.widget.TextView

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.dashboard.SearchQuery

import java.util.ArrayList

class SortMenuAdapter(data: ArrayList<SearchQuery>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_dashboard_sort_view, data.toMutableList<Any>()) {
    /**
     * Only read inside convert. After it is updated, the affected rows have to be bound again
     * before the new choice shows.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as SearchQuery
        val textView = holder.getView<TextView>(R.id.tv_content)
        textView.text = item.keyword
        if (holder.layoutPosition == selectedPosition) {
            textView.isSelected = true
            textView.setBackgroundResource(R.drawable.bt_order_status_chose_bg)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context.resources.getDrawable(
                    R.drawable.svg_dashboard_markets_check
                ), null
            )
        } else {
            // Resetting every unselected row clears the background and check icon left from an
            // earlier bind of the same holder.
            textView.isSelected = false
            textView.setBackgroundResource(0)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    init {
        // Makes tv_content deliver child clicks to the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_content)
    }
}
