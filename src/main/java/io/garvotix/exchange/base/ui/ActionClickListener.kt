/*
 * Passes every click on to the given action together with the clicked view, whatever the type
 * value is; a null view throws before the action runs.
 */
package io.garvotix.exchange.base.ui

import android.view.View

class ActionClickListener(
    private val type: Int,
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->action.invoke(v!!)
            1->action.invoke(v!!)
            2->action.invoke(v!!)
            else->action.invoke(v!!)
        }
    }
}
