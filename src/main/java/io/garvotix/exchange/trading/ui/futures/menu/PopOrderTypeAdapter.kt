/*
 * Renders display names as order-type rows in a popup. The row at selectedPosition is drawn with
 * bold text, selected state and a trailing green check icon, while every other row gets normal
 * text and no icon. Taps on tv_content are registered as child clicks.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.graphics.Typeface
import android.widget.TextView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.popup2.DisplayNameProvider

public class PopOrderTypeAdapter(data: List<DisplayNameProvider>) :
    BaseQuickAdapter<DisplayNameProvider, BaseViewHolder>(R.layout.item_order_type_view, data.toMutableList()) {

    /**
     * Compared with each holder's layoutPosition; the default 0 selects the first row, and the
     * caller must rebind rows after changing it.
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
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.resources.getDrawable(R.drawable.ic_green_select),
                null
            )
        } else {
            // Every styled property is reset here so a recycled holder does not keep bold text or
            // the check.
            tvContent.isSelected = false
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
