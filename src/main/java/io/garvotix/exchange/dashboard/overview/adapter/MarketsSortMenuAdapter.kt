/*
 * Lists MarketsSortItem names in the shared sort-row layout. The row at selectedPosition is drawn
 * with the chosen background and check drawable. Items are held as Any and cast back on each bind.
 */
package io.garvotix.exchange.dashboard.overview.adapter

import android.widget.TextView

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.ArrayList

class MarketsSortMenuAdapter(list: java.util.ArrayList<MarketsSortItem>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_dashboard_sort_view, list.toMutableList<Any>()){
    /**
     * Compared with holder.layoutPosition on each bind. The default of 0 highlights the first row.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as MarketsSortItem
        val textView = holder.getView<TextView>(R.id.tv_content)
        textView.text = item.name

        if (holder.layoutPosition == selectedPosition){
            textView.isSelected = true
            textView.setBackgroundResource(R.drawable.bt_order_status_chose_bg)
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null, context.resources.getDrawable(
                R.drawable.svg_dashboard_markets_check), null)
        }else{
            // Clearing is needed because row views are reused, and a reused view may carry the
            // chosen styling.
            textView.isSelected = false
            textView.setBackgroundResource(0)
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null, null, null)
        }

    }

    init {
        // Clicks on the text view come back through the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_content)
    }


}
