/*
 * Turns a tap on a row of the margin more-menu into a navigation or a favorite toggle, chosen by
 * the action code fixed at construction. Each branch first checks the login state captured when
 * the listener was built. If that state is false, the branch opens the SSO login screen instead.
 * The navigation branches and the logged-out paths close the sheet right away. The logged-in
 * favorite branch closes it only after the toggle returns a result or an error. The symbol comes
 * from the fragment's "currentSymbol" argument and falls back to an empty string.
 */
package io.garvotix.exchange.trading.ui.leverage.dialog

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import io.garvotix.exchange.trading.ui.order.orderhistroy.MarginOrderListRecordActivity
import io.garvotix.exchange.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import toast.ToastUtils

/**
 * Click handler for the menu items of [DialogMarginTradeMoreFragment]:
 * 0 deposit, 1 transfer, 2 order history, 3 fee schedule, anything else toggles the favorite.
 * Logged-out users are sent to the login screen instead.
 */
class TradeMoreClickListener(
    private val loggedIn: Boolean,
    private val fragment: DialogMarginTradeMoreFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (loggedIn) {
                    // Opens the coin list in deposit mode and passes null as its third argument.
                    CoinListActivity.start(
                        fragment.getHostActivity(),
                        CoinListActivity.FromPage.FROM_DEPOSIT,
                        null
                    )
                } else {
                    SsoLoginActivity.startLogin(fragment.requireActivity())
                }
                fragment.dismiss()
            }

            1 -> {
                if (loggedIn) {
                    // The transfer screen always opens for USDT, moving funds from the cash
                    // account to the margin account.
                    TransferFundActivity.start(
                        fragment.requireActivity(),
                        "USDT",
                        TransferType.CASH_TO_MARGIN
                    )
                } else {
                    // Only this branch passes the extra -1 argument to startLogin.
                    SsoLoginActivity.startLogin(fragment.requireActivity(), -1)
                }
                fragment.dismiss()
            }

            2 -> {
                if (loggedIn) {
                    // Hides the keyboard before leaving the trading screen.
                    Utils.hideKeyBoard(fragment.getHostActivity())
                    val activity = fragment.getHostActivity()
                    val intent = Intent(activity, MarginOrderListRecordActivity::class.java)
                    // A missing symbol argument sends an empty string, not null, as the symbol
                    // extra.
                    intent.putExtra("extra_symbol", fragment.arguments?.getString("currentSymbol") ?: "")
                    intent.putExtra("extra_category", "MARGIN")
                    activity.startActivity(intent)
                    // The analytics event is logged only when the history screen opens, not for
                    // logged-out taps.
                    AnalyticsTracker.logOrderHistoryClick("margin")
                } else {
                    SsoLoginActivity.startLogin(fragment.requireActivity())
                }
                fragment.dismiss()
            }

            3 -> {
                if (loggedIn) {
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent(activity, FeeScheduleActivity::class.java))
                    AnalyticsTracker.logSimpleEvent("费率等级点击")
                } else {
                    SsoLoginActivity.startLogin(fragment.requireActivity())
                }
                fragment.dismiss()
            }

            else -> {
                // Without a "currentSymbol" argument, an empty string is passed to the favorite
                // toggle.
                if (loggedIn) {
                    // The result callbacks run on the main thread because the last observeOn sets
                    // where results are delivered, which the toasts and dismiss rely on.
                    FavoriteHelper.chaneFavorite(fragment.arguments?.getString("currentSymbol") ?: "").observeOn(
                        Schedulers.io()
                    ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { favoriteResult: FavoriteResult ->
                            if (favoriteResult.isSuccess) {
                                // Any action other than ADD is reported as a removal.
                                if (favoriteResult.action === FavoriteAction.ADD) {
                                    ToastUtils.showShort(
                                        fragment.resources.getString(R.string.app_favorite_add_success)
                                    )
                                } else {
                                    ToastUtils.showShort(
                                        fragment.resources.getString(R.string.app_favorite_remove_success)
                                    )
                                }
                            }
                            // The sheet also closes when isSuccess is false, and in that case no
                            // toast appears.
                            fragment.dismiss()
                        },
                        { throwable: Throwable ->
                            ToastUtils.showShort(throwable.message)
                            // On an error the toast shows the throwable's message and then the
                            // sheet closes.
                            fragment.dismiss()
                        }
                    )
                } else {
                    SsoLoginActivity.startLogin(fragment.requireActivity())
                    // Here the dismiss sits inside the logged-out branch, because the logged-in
                    // path closes the sheet from its callbacks instead.
                    fragment.dismiss()
                }
            }
        }
    }
}
