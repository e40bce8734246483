/*
 * Handles clicks on the crypto selection screen, with one listener per control chosen by the
 * action code given at construction. It reads and writes the activity's binding, popupWindow and
 * searchViewModel directly, so these must be ready before any click. The filter action uses the
 * menu icon's tag as its open or closed state: a "menu" tag builds and shows a sort popup, and any
 * other tag dismisses the open one.
 */
package io.garvotix.exchange.dashboard.search

import android.view.View
import androidx.navigation.ui.PickListeners
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoFlowCallback
import io.garvotix.exchange.utils.Utils
import ui.popup.SortPopupFactory

class SelectCryptoClickListener(private val activity: SelectCryptoActivity, private val action: Int) : View.OnClickListener {

    // action 0: close the screen, 1: toggle the filter popup, anything else: clear the search input
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                Utils.hideKeyBoard(activity)
                activity.finish()
            }
            1 -> {
                if (activity.binding.ivFilterMenu.tag.toString() == "menu") {
                    val itemSelectedCallback = SsoFlowCallback(activity, 1)
                    val tabItems = activity.tabItems
                    activity.popupWindow = SortPopupFactory.createSortPopup(
                        activity,
                        tabItems,
                        activity.searchViewModel.searchType.value,
                        PickListeners(18, activity, itemSelectedCallback)
                    )

                    // Registers the activity for the dismiss event before the popup is shown.
                    activity.popupWindow!!.setOnDismissListener(activity)

                    if (activity.popupWindow!!.isShowing) {
                        activity.popupWindow!!.dismiss()
                    } else {
                        activity.popupWindow!!.showAsDropDown(activity.binding.ivFilterMenu)
                        // Only the icon changes here; the tag is left as it is.
                        activity.binding.ivFilterMenu.setImageResource(R.drawable.svg_close)
                    }

                    Utils.hideKeyBoard(activity.binding.searchEditText)
                } else {
                    // Relies on a popup created by an earlier click, since the !! throws if
                    // popupWindow is still null.
                    activity.popupWindow!!.dismiss()

                    val value = activity.searchViewModel.searchType.value

                    activity.searchViewModel.searchType.value = value
                }
            }
            else -> {
                activity.binding.searchEditText.setText("")
            }
        }
    }
}
