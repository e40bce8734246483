/*
 * Renders display names as price-type menu rows. The row at selectedPosition gets selected state
 * and a trailing check icon loaded through AppCompatResources. Other rows are cleared, and taps on
 * tv_content are registered as child clicks.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.popup2.DisplayNameProvider

public class PopMenuOrderAdapter(data: List<DisplayNameProvider>) :
    BaseQuickAdapter<DisplayNameProvider, BaseViewHolder>(R.layout.item_futures_price_type_view, data.toMutableList()) {
    /**
     * Matched against layoutPosition; the default 0 marks the first row, and an out-of-range value
     * marks none.
     */
    var selectedPosition = 0

    init {
        addChildClickViewIds(R.id.tv_content)
    }


    override fun convert(holder: BaseViewHolder, item: DisplayNameProvider) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.text = item.getDisplayName(context)
        if (holder.layoutPosition == selectedPosition) {
            tvContent.isSelected = true
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(context, R.drawable.svg_dashboard_markets_check), null)
        } else {
            tvContent.isSelected = false
            // Resetting both properties keeps recycled holders from showing a stale check.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

}
