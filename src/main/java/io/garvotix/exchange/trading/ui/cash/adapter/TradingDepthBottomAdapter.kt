/*
 * Lists plain string options in a layout supplied by the caller and highlights each entry equal to
 * selectedItem, which is fixed at construction. The layout must contain tv_name and iv_bg.
 */
package io.garvotix.exchange.trading.ui.cash.adapter

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TradingDepthBottomAdapter(private val selectedItem: String, layoutResId: Int, data: ArrayList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val name = item as String
        holder.setText(R.id.tv_name, name)
        // Matching uses string equality, so any duplicate equal to selectedItem is also
        // highlighted; setGone with false shows the background.
        if (name == selectedItem) {
            holder.setTextColorRes(R.id.tv_name, R.color.x_secondary)
            holder.setGone(R.id.iv_bg, false)
        } else {
            holder.setTextColorRes(R.id.tv_name, R.color.x_text_color_1)
            holder.setGone(R.id.iv_bg, true)
        }
    }
}
