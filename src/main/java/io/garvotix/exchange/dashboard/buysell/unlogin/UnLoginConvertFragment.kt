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
     * Registered as a property initializer, before the fragment is created, which
     * registerForActivityResult requires.
     */
    val selectLauncher = registerForActivityResult(SelectCryptoContracts(), DelegatingCallback(this, 13))

    override fun updateConvertPriceVisibility(show: Boolean) {
        super.updateConvertPriceVisibility(show)
        if (show) {
            UIUtils.makeVisibility(binding.totalTransactionText)
            UIUtils.makeVisibility(binding.totalTransactionValueText)

        } else {
            UIUtils.makeGone(binding.totalTransactionText)
            UIUtils.makeGone(binding.totalTransactionValueText)
        }
    }

    /**
     * Does not call super, so the base wiring of the sell button and sell-input menus is not
     * applied on this screen.
     */
    override fun setupListeners() {
        val selectClickListener = ClickDispatcher(this, 28)
        binding.editedForInput.setMenuClickListener(selectClickListener)
        binding.editedForInput.setMenuTipsClickListener(selectClickListener)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(getString(R.string.bsc_convert_crypto_effortlessly))
        binding.editedSellInput.setTitle(getString(R.string.bsc_convert))
        binding.sellCryptoButton.setText(getString(R.string.bsc_convert_crypto))

        // Added after super.onViewCreated, so this watcher runs alongside the base watcher already
        // on this field.
        binding.editedForInput.binding.edContent.apply {
            addTextChangedListener(InputTextWatcher(this@UnLoginConvertFragment, 5))
        }

    }

    companion object
}
