/*
 * Handles taps on the option balance screen: a listener built with TYPE_TIP opens a tooltip dialog
 * about PnL, and a listener built with any other type opens OptionsActivity.
 */
package io.garvotix.exchange.balance.ui.balance.option

import android.view.View
import com.ascendex.exchange.R
import dialog.listeners.TipItem
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.options.OptionsActivity

class OptionBalanceClickListener : View.OnClickListener {

    private var fragment: OptionBalanceFragment
    private var type: Int = 0

    constructor(fragment: OptionBalanceFragment, type: Int) {
        this.fragment = fragment
        this.type = type
    }

    override fun onClick(v: View) {
        // The dialog title is the text tvPnlTitle shows at the moment of the tap. The dialog has a
        // single tip item with an empty first argument.
        when (type) {
            TYPE_TIP -> {
                ToolTipsDialogFragment(fragment.binding.tvPnlTitle.text.toString(),
                        arrayListOf(TipItem("", fragment.getString(R.string.opt_balance_pnl_tips))))
                        .show(fragment.childFragmentManager, "bls")
            }
            else -> {
                OptionsActivity.start(fragment.requireContext(), 2, false)
            }
        }
    }

    companion object {

        /**
         * Only 0 gets the tooltip. Every other value falls through to the trade screen.
         */
        val TYPE_TIP = 0
    }
}
