/*
 * Renders PopItem names as popup rows. The row whose layout position equals selectedPosition is
 * drawn selected, with bold text and a trailing green check; every other row is reset to normal
 * text and no icon. Taps on tv_content are registered as child clicks.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.graphics.Typeface
import android.widget.TextView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.popup2.PopItem

public class PopContentTypeAdapter(data: List<PopItem>) :
    BaseQuickAdapter<PopItem, BaseViewHolder>(R.layout.item_order_type_view, data.toMutableList()) {

    /**
     * Compared with each holder's layoutPosition; the default 0 highlights the first row, and a
     * value outside the list highlights none. The caller must rebind rows after changing it.
     */
    var selectedPosition = 0

    init {
        addChildClickViewIds(R.id.tv_content)
    }


    override fun convert(holder: BaseViewHolder, item: PopItem) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.text = item.name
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
            // Both branches set every styled property so a recycled holder never keeps the bold
            // text or check from an earlier selected row.
            tvContent.isSelected = false
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
