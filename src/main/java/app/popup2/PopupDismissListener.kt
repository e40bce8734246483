/*
 * Dismisses the manager's popup on click if a window exists; every type value takes this same
 * action.
 */
package app.popup2

import android.view.View

class PopupDismissListener(
  val manager: PopMenuManager,
  val type: Int   // 1 = order ： 2 = price
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> manager.popupWindow?.dismiss()
      1 -> manager.popupWindow?.dismiss()
      2 -> manager.popupWindow?.dismiss()
      3 -> manager.popupWindow?.dismiss()
      else -> manager.popupWindow?.dismiss()
    }
  }
}
