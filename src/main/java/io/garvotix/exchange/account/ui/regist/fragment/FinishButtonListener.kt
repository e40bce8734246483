/*
 * Closes the host activity of a fragment when a dialog button is pressed, whatever type value the
 * listener was built with.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import dialog.listeners.ButtonClickCallback
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment

class FinishButtonListener(val fragment: GTFragment, val type: Int) : ButtonClickCallback {

    override fun onButtonClick() {
        // Every branch, 0, 1 and any other value, calls finish() on the fragment's activity, so
        // type changes nothing here.
        when (type) {
            0 -> fragment.requireActivity().finish()
            1 -> {
                fragment.requireActivity().finish()
            }
            else -> {
                fragment.requireActivity().finish()
            }
        }
    }
}
