/*
 * Dismisses the DialogFollowerChangeMarginType dialog on click. Both branches do the same thing,
 * so the stored index never changes the result.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

/**
 * Click listener that dismisses DialogFollowerChangeMarginType
 */
class DismissClickListener(
    private val type: DialogFollowerChangeMarginType,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                type.dismiss()
            }
            else -> {
                type.dismiss()
            }
        }
    }
}
