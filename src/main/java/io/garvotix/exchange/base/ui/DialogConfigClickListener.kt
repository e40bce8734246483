/*
 * Sends a click on to the fragment. Type 0 applies the config's leftAction through
 * applyViewAction, and any other type applies rightAction through applyViewCallback.
 */
package io.garvotix.exchange.base.ui

import android.view.View

class DialogConfigClickListener(
    private val fragment: BaseMaxHeightBottomDialogFragment,
    private val config: BaseMaxHeightBottomDialogFragment.DialogBottomConfig, private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->fragment.applyViewAction(
                config.leftAction,
                v!!
            )
            else->fragment.applyViewCallback(
                config.rightAction,
                v!!
            )
        }
    }
}
