/*
 * Renders display names as popup menu rows. The row at selectedPosition gets selected state and a
 * trailing check drawable tinted with the theme green color list. Other rows drop the drawable.
 * Taps on tv_content are registered as child clicks.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.popup2.DisplayNameProvider

public class PopMenuMarkAdapter(data: List<DisplayNameProvider>) :
    BaseQuickAdapter<DisplayNameProvider, BaseViewHolder>(R.layout.item_futures_order_menu_view, data.toMutableList()) {

    /**
     * The default 0 marks the first row; the caller must rebind rows after changing it.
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
            tvContent.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.svg_right_kyc,
                    null
                ),
                null
            )
            // The tint is applied to the view's compound drawables, so the check shows in
            // theme_green.
            TextViewCompat.setCompoundDrawableTintList(
                tvContent,
                context.getColorStateList(R.color.theme_green)
            )
        } else {
            tvContent.isSelected = false
            // Clearing the drawable matters because holders are recycled and could otherwise keep
            // the check from a selected row.
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

}
