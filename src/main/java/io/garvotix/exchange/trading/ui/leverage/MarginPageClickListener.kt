/*
 * Routes taps on the margin trading page to one of five actions, chosen once by the integer type
 * given at construction. Each MarginPageClickListener instance serves one kind of control. It
 * reads the symbol from the host fragment's marginTradingViewModel and shows dialogs on that
 * fragment's childFragmentManager.
 */
package io.garvotix.exchange.trading.ui.leverage

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.auth.session.UserSession
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.balance.ui.margin.LeverageAssetDialogFragment
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.ui.leverage.ui.MarginAboutDialogFragment
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The type should be one of the TYPE_ constants. Any other value falls through to the market
 * search dialog.
 */
class MarginPageClickListener(
    private val fragment: PageMarginFragment,
    private val type: Int
) : View.OnClickListener {
    companion object {
        const val TYPE_KLINE = 0
        const val TYPE_FULL_KLINE = 1
        const val TYPE_HELP = 2
        const val TYPE_INSURANCE = 3
    }


    override fun onClick(v: View?) {
        when (type) {
            TYPE_KLINE -> {
                // Logged-out users are sent to login instead of the asset dialog.
                if (UserSession.instance.isLoggedIn()) {
                    // The symbol may be null and is passed into the bundle as is.
                    val symbol = fragment.marginTradingViewModel.symbolData.value
                    val bundle = bundleOf("symbol" to symbol)
                    val dialog = LeverageAssetDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "LeverageAssetDialogFragment")
                } else {
                    SsoLoginActivity.start(fragment.requireActivity())
                }

            }
            TYPE_FULL_KLINE -> {
                fragment.openKLineActivity()
            }
            TYPE_HELP -> {
                val bundle = Bundle()
                val dialog = MarginAboutDialogFragment()
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "MarginAboutDialogFragment")
            }
            TYPE_INSURANCE -> {
                // The link lookup runs on the IO dispatcher inside the fragment's lifecycleScope,
                // so the coroutine is cancelled when the fragment is destroyed. Any exception is
                // printed and turned into null.
                fragment.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        try {
                            fragment.getLink(IOnLinkRedirectionExecute.LINK_INSURANCE_FUNDS)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
            }
            else -> {
                // This is the default branch for every type not listed above. A null symbol
                // becomes an empty string.
                MarketSearchDialogFragment.newInstance(
                    marketType = DrawType.Trading_Margin,
                    currentSymbol = fragment.marginTradingViewModel.symbolData.value ?: ""
                ).show(fragment.childFragmentManager, "MarketSearchDialogFragment")
            }
        }
    }


}
