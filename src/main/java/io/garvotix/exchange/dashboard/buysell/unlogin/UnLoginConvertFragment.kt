/*
 * Turns the sell screen into a convert screen by subclassing it: the parent's asset, amount and
 * login wiring stays, while this class swaps the title and button texts and adds its own handlers
 * on the receiving input. Showing the convert price also shows the total-transaction label and
 * value, and hiding it hides them.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin

import android.os.Bundle
import android.view.View
import app.callback2.DelegatingCallback
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts
import io.garvotix.exchange.utils.UIUtils
import app.register.reset.ClickDispatcher

class UnLoginConvertFragment : UnLoginSellFragment() {

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    val selectLauncher = registerForActivityResult(SelectCryptoContracts()) { DelegatingCallback(this, 13).onActivityResult(it) }

    override fun updateConvertPriceVisibility(show: Boolean) {
        super.updateConvertPriceVisibility(show)
        if (show) {
            UIUtils.makeVisibility(binding.tvTotalTransaction)
            UIUtils.makeVisibility(binding.tvTotalTransactionValue)

        } else {
            UIUtils.makeGone(binding.tvTotalTransaction)
            UIUtils.makeGone(binding.tvTotalTransactionValue)
        }
    }

    /**
     * Calls super for the base wiring of the sell button and sell-input menus, then sets the
     * select listeners for this screen.
     */
    override fun setupListeners() {
        super.setupListeners()
        // Set after super.setupListeners(), which has already put quote-picker listeners on this
        // same receiving input.
        val selectClickListener = ClickDispatcher(this, 28)
        binding.xEditedFor.setMenuClickListener(selectClickListener)
        binding.xEditedFor.setMenuTipsClickListener(selectClickListener)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(getString(R.string.bsc_convert_crypto_effortlessly))
        binding.xEditedSell.setTitle(getString(R.string.bsc_convert))
        binding.sellCryptoButton.setText(getString(R.string.bsc_convert_crypto))

        binding.xEditedFor.binding.edContent.apply {
            // TextView keeps every added watcher, so this one runs alongside the parent's amount
            // watcher on this field.
            addTextChangedListener(InputTextWatcher(this@UnLoginConvertFragment, 5))
        }

    }

    companion object
}
