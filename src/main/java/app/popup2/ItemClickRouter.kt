/*
 * Handles a tap on a popup menu item. The tapped row's data is cast to DisplayNameProvider and
 * passed to the selection listener, and then the manager's popup is dismissed.
 */
package app.popup2

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class ItemClickRouter(
  val listener: SelectionListener,
  val manager: PopMenuManager,
  val type: Int
) : OnItemChildClickListener {

  override fun onItemChildClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
  ) {
    when (type) {
      0 -> {
        // Every type runs these same two steps. Position indexes adapter.data, so it must be a
        // current adapter position.
        listener.onSelect(adapter.data[position] as DisplayNameProvider)   // mark
        manager.popupWindow?.dismiss()
      }

      1 -> {
        listener.onSelect(adapter.data[position] as DisplayNameProvider)   // order
        manager.popupWindow?.dismiss()
      }

      2 -> {
        listener.onSelect(adapter.data[position] as DisplayNameProvider)   // price
        manager.popupWindow?.dismiss()
      }

      3 -> {
        listener.onSelect(adapter.data[position] as DisplayNameProvider)   // margin
        manager.popupWindow?.dismiss()
      }

      else -> {
        listener.onSelect(adapter.data[position] as DisplayNameProvider)   // order type
        manager.popupWindow?.dismiss()
      }
    }
  }
}
