/*
 * Renders stop-price types as popup rows, using the short display name from
 * ConditionalOrderStopPriceType. The row at selectedPosition gets selected state and a trailing
 * check icon, and other rows are cleared. Taps on tv_content are registered as child clicks.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import app.popup2.DisplayNameProvider

public class PopPriceTypeAdapter(data: List<DisplayNameProvider>) :
    BaseQuickAdapter<DisplayNameProvider, BaseViewHolder>(R.layout.item_futures_price_type_view, data.toMutableList()) {

    /**
     * The default 0 selects the first row; any value outside the list selects none.
     */
    var selectedPosition = 0

    init {
        addChildClickViewIds(R.id.tv_content)
    }


    override fun convert(holder: BaseViewHolder, item: DisplayNameProvider) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        // Items of any other DisplayNameProvider type cast to null and render with empty text.
        val currentItem = item as? ConditionalOrderStopPriceType
        tvContent.text = currentItem?.getSimpleDisplayName(context) ?: ""
        if (holder.layoutPosition == selectedPosition) {
            tvContent.isSelected = true
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.resources.getDrawable(R.drawable.svg_selected),
                null
            )
        } else {
            // Clearing the state and drawable stops recycled holders from showing the check of an
            // earlier selected row.
            tvContent.isSelected = false
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
