/*
 * Renders margin-type choices in a popup list. Each row can carry a second line with the position
 * id, shown only for isolated contracts. Items that are not MarginTypeDisplayName render with
 * empty text and no id line. The row at selectedPosition shows a check image and bold text in both
 * lines, and other rows are reset. Taps on ll_content are registered as child clicks.
 */
package io.garvotix.exchange.trading.ui.futures.menu

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.trading.ui.futures.dialog.MarginTypeDisplayName
import io.garvotix.exchange.utils.StringUtils
import app.popup2.DisplayNameProvider

public class PopMarginTypeAdapter(data: List<DisplayNameProvider>) :
    BaseQuickAdapter<DisplayNameProvider, BaseViewHolder>(R.layout.item_futures_margin_type_view, data.toMutableList()) {

    /**
     * Compared with layoutPosition on every bind; the default 0 selects the first row.
     */
    var selectedPosition = 0

    init {
        addChildClickViewIds(R.id.ll_content)
    }


    override fun convert(holder: BaseViewHolder, item: DisplayNameProvider) {
        val llContent = holder.getView<LinearLayout>(R.id.ll_content)
        val ivSelected = holder.getView<ImageView>(R.id.iv_selected)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvPosId = holder.getView<TextView>(R.id.tv_position_id)
        // The safe cast yields null for any other DisplayNameProvider, which drives the empty text
        // and the hidden id line below.
        val currentItem = item as? MarginTypeDisplayName
        tvContent.text = currentItem?.getDisplayName(context) ?: ""
        val contracts = currentItem?.contracts
        val posId = contracts?.positionId
        // Both conditions must hold; a null or empty id, or a non-isolated contract, hides the id
        // line.
        if (!posId.isNullOrEmpty() && contracts?.isolated == true) {
            tvPosId.visibility = View.VISIBLE
            tvPosId.text = context.getString(R.string.futures_position_id, " $posId")
            // This assignment replaces the one above, so the visible text holds the value from
            // StringUtils.encryptPosId, prefixed with a space.
            tvPosId.text = context.getString(R.string.futures_position_id, " ${StringUtils.encryptPosId(posId)}")
        } else {
            // GONE removes the line's space, so rows without an id collapse to a single line.
            tvPosId.visibility = View.GONE
        }
        if (holder.layoutPosition == selectedPosition) {
            llContent.isSelected = true
            ivSelected.visibility = View.VISIBLE
            tvContent.setTypeface(null, Typeface.BOLD)
            tvPosId.setTypeface(null, Typeface.BOLD)
        } else {
            llContent.isSelected = false
            // INVISIBLE hides the check but keeps its space, so text in selected and unselected
            // rows stays aligned.
            ivSelected.visibility = View.INVISIBLE
            tvContent.setTypeface(null, Typeface.NORMAL)
            tvPosId.setTypeface(null,Typeface.NORMAL)
        }
    }
}
