/*
 * View holder that changes its row's look while it is dragged.
 */
package io.garvotix.exchange.market.ui.favorite.util

import android.view.View

import com.ascendex.exchange.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemTouchHelperViewHolder(view: View) : BaseViewHolder(view), ItemTouchHelperInterface {

    override fun onItemSelected() {
        // Selection sets the drag background and hides view_center.
        this.itemView.setBackgroundResource(R.mipmap.ic_item_drag_select_bg)
        setVisible(R.id.view_center, false)
    }

    override fun onItemClear() {
        // Color 0 is fully transparent, which removes the drag background set on selection.
        this.itemView.setBackgroundColor(0)
        setVisible(R.id.view_center, true)
    }
}
