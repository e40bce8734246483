/*
 * Turns a click into one of four actions, chosen by the integer passed at construction, and reads
 * the host fragment's binding, view models and child fragment manager only when the click happens.
 * The cash-in path needs a logged-in session, and it searches the bank card currency list to
 * decide whether the dialog should offer quick buy. The rate popup picks its text from the current
 * product's leverage in the product cache.
 */
package app.trading

import android.os.Bundle
import android.view.View
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.ui.cash.dialog.DialogCashInFragment
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel

class TradingInfoClickListener(
    private val fragment: BaseTradingInfoFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any action other than 0, 1 or 2, including negative values, shows the ETF rate popup.
        when (action) {
            0 -> showCashInDialog()
            1 -> openOrderTypePopup()
            2 -> requireLogin()
            else -> showEtfPopup()
        }
    }

    private fun openOrderTypePopup() {
        // If either the anchor view or the popup is missing, the click does nothing.
        val popupAnchor = fragment.binding.flOrderType ?: return
        val popup = fragment.getOrderTypePopup(popupAnchor) ?: return
        // The popup's selection is set to the fragment's current order type before it opens below
        // the anchor.
        popup.updateSelection(fragment.tradingOrderType)
        popup.popupWindow?.showAsDropDown(popupAnchor, 0, 0)
    }

    private fun requireLogin() {
        if (!UserSession.instance.isLoggedIn) {
            SsoLoginActivity.start(fragment.requireActivity())
        }
    }

    private fun showEtfPopup() {
        val sampleDialogFragment = SampleDialogFragment.newInstance()
        sampleDialogFragment.title = fragment.resources.getString(R.string.app_etf_rate)
        val symbolData = (fragment.viewModel as CashTradingViewModel).symbolData.value
        val context = fragment.requireContext()
        // Both `!!` throw if the symbol has not loaded yet or the product is not in the cache.
        val product = ConfigCacheRegistry.getProductCache().getProduct(symbolData!!)!!
        // Non-ETF products count as leverage 3 and get the first text, while any leverage other
        // than 3 or 5, for example 10, gets the last pair of rates.
        val etfLeverage = if (product.isEtf) product.etfLeverage else 3
        val content = when (etfLeverage) {
            3 -> context.getString(R.string.app_etf_rate_des, "0.3%", "0.1%")
            5 -> context.getString(R.string.app_etf_rate_des, "0.5%", " 0.167%")
            else -> context.getString(R.string.app_etf_rate_des, "1%", " 0.333%")
        }
        sampleDialogFragment.content = content
        sampleDialogFragment.singleButton = true
        val confirmText = fragment.resources.getString(R.string.app_balance_dialog_lock_know)
        sampleDialogFragment.confirmListener = null
        sampleDialogFragment.confirmText = confirmText
        sampleDialogFragment.show(fragment.childFragmentManager, "etf_rate")
    }

    private fun showCashInDialog() {
        if (UserSession.instance.isLoggedIn) {
            val viewModel = fragment.viewModel as CashTradingViewModel
            val symbolData = viewModel.baseCurrency
            var hasQuickBuy = false
            val bankCardViewModel = fragment.bankCardViewModel
            if (bankCardViewModel != null) {
                // The cast throws if the LiveData value is null or is not a LoadResult, but null
                // or empty data just leaves quick buy off.
                val banks = (bankCardViewModel.currencyList.value as LoadResult<*>).data as List<*>?
                if (!banks.isNullOrEmpty()) {
                    for (bank in banks) {
                        // A bank with a null symbol list counts as no match, and the loop stops at
                        // the first bank listing the base currency.
                        if ((bank as BankCurrencyEntity).symbols?.any { symbol -> symbol.digitalCurrency == symbolData } == true) {
                            hasQuickBuy = true
                            break
                        }
                    }
                }
            }
            val dialogCashInFragment = DialogCashInFragment()
            val bundle = Bundle()
            bundle.putString("assetCodeKey", symbolData)
            bundle.putBoolean("showQuickBuyEntryKey", hasQuickBuy)
            dialogCashInFragment.setArguments(bundle)
            dialogCashInFragment.show(fragment.childFragmentManager, "DialogAddCashInFragment")
        } else {
            // Users who are not logged in go to login instead of seeing the dialog.
            SsoLoginActivity.start(fragment.requireActivity())
        }
    }
}
