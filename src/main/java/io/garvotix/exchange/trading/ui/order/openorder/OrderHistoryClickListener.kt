/*
 * Handles a tap on an order-history icon. For a signed-in user it hides the keyboard, chooses a
 * symbol filter, starts the cash or margin order-history activity with that symbol and a category
 * string, and then logs an analytics event. A signed-out user is sent to login instead. Only
 * tabType picks the screen: 0 opens the cash screen and any other value opens the margin screen.
 * The listener reads ViewModels from the fragment it holds, so that fragment's type must match
 * tabType.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.base.ui.BaseLazyFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.CashOrderListRecordActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.MarginOrderListRecordActivity
import io.garvotix.exchange.utils.Utils
import app.auth.session.UserSession

class OrderHistoryClickListener(
    val fragment: BaseLazyFragment,
    val tabType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment is cast to the class that matches tabType, and a mismatch throws
        // ClassCastException when the icon is tapped.
        when (tabType) {
            0 -> {
                (fragment as CashOrderHistoryFragment).run {
                    if (UserSession.instance.isLoggedIn()) {
                        // This cast throws ClassCastException if the LiveData holds a non-null
                        // value that is not a String.
                        var symbol = cashViewModel.symbolData.value as String?
                        Utils.hideKeyBoard(getHostActivity())
                        val activity = requireActivity()
                        // The symbol is kept only when showJustCurrentSymbol is exactly true. False or null
                        // both send the history screen a null symbol.
                        if (futuresViewModel.showJustCurrentSymbol.value != true) {
                            symbol = null
                        }
                        Intent(activity, CashOrderListRecordActivity::class.java).run {
                            putExtra(CashOrderListRecordActivity.EXTRA_SYMBOL, symbol)
                            putExtra(CashOrderListRecordActivity.EXTRA_CATEGORY, "CASH")
                            activity.startActivity(this)
                        }
                        AnalyticsTracker.logOrderHistoryClick("cash")
                    } else {
                        SsoLoginActivity.startLogin(requireActivity())
                    }
                }
            }

            else -> {
                (fragment as MarginOrderHistoryFragment).run {
                    if (UserSession.instance.isLoggedIn()) {
                        // The symbol comes from the margin ViewModel, while the flag that decides
                        // whether it is kept comes from the futures ViewModel.
                        var symbol = viewModel.symbolData.value as String?
                        Utils.hideKeyBoard(getHostActivity())
                        val activity = getHostActivity()
                        // Same rule as the cash branch: the symbol is dropped unless the futures
                        // ViewModel reports showJustCurrentSymbol as true.
                        if (futuresViewModel.showJustCurrentSymbol.value != true) {
                            symbol = null
                        }
                        Intent(
                            activity,
                            MarginOrderListRecordActivity::class.java,
                        ).run {
                            // These extra keys are literal strings here, whereas the cash branch
                            // uses CashOrderListRecordActivity constants.
                            putExtra(
                                "extra_symbol",
                                symbol,
                            )
                            putExtra(
                                "extra_category",
                                "MARGIN",
                            )
                            activity.startActivity(this)
                        }
                        // The event is logged only after the activity has been started, and only
                        // for signed-in users.
                        AnalyticsTracker.logOrderHistoryClick("margin")
                    } else {
                        SsoLoginActivity.startLogin(requireActivity())
                    }
                }
            }
        }
    }
}
