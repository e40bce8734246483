/*
 * Routes clicks on the swap result screen by a mode fixed at construction. MODE_CLICK_CLOSE hands
 * RESULT_OK with a convert_success flag back to the caller and then finishes the host activity.
 * MODE_CLICK_DONE opens the wallet sub page with argument 0 and then finishes. Any other mode does
 * nothing.
 */
package io.garvotix.exchange.dashboard.buysell.preview.swap

import android.app.Activity
import android.content.Intent
import android.view.View
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapSuccessFragment.Companion.MODE_CLICK_CLOSE
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapSuccessFragment.Companion.MODE_CLICK_DONE
import io.garvotix.exchange.main.MainActivity

class SwapSuccessClickListener(private val fragment: SwapSuccessFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            MODE_CLICK_CLOSE -> {
                // setResult must run before finish so that the result is delivered to the caller.
                fragment.requireActivity().setResult(
                    Activity.RESULT_OK,
                    Intent().apply { putExtra("convert_success", true) }
                )
                fragment.requireActivity().finish()

            }
            MODE_CLICK_DONE -> {
                MainActivity.openWalletSubPage(
                    fragment.requireContext(),
                    0
                )
                fragment.requireActivity().finish()
            }

        }
    }

}
