/*
 * Moves a three-page help pager one page forward or back per click, and dismisses the help dialog
 * when a click goes past either end.
 */
package app.ralvovo

import android.view.View
import io.garvotix.exchange.trading.ralvovo.helper.DialogRalvoVoHelpFragment

class HelpNavClickListener(
    private val fragment: DialogRalvoVoHelpFragment,
    private val action: Int
) : View.OnClickListener {

    // Action 0 moves to the next page; any other action moves back.
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                var currentItem = fragment.binding.viewPage2.currentItem + 1
                // Example: on page 2, next gives 3, so the dialog is dismissed and the index is
                // clamped back to 2, leaving the pager where it is.
                if (currentItem > 2) {
                    fragment.dismiss()
                    currentItem = 2
                }
                fragment.binding.viewPage2.setCurrentItem(currentItem, true)
            }

            else -> {
                val currentItem = fragment.binding.viewPage2.currentItem
                // Back on the first page closes the dialog instead of scrolling.
                if (currentItem == 0) {
                    fragment.dismiss()
                } else {
                    fragment.binding.viewPage2.setCurrentItem(currentItem - 1, true)
                }
            }
        }
    }
}
