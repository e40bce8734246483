/*
 * Handles taps in the spot-trade "more" menu: the action code picks deposit, USDT cash-to-margin
 * transfer, cash order history, the fee schedule, or a favourite toggle for the "currentSymbol"
 * argument. In every branch a logged-out user is sent to the SSO login instead. Each branch
 * dismisses the dialog straight away, except the logged-in favourite toggle, which leaves it open
 * and passes the fragment to FavoriteSubscribeOne and FavoriteSubscribeTwo for the result.
 */
package io.garvotix.exchange.trading.ui.cash.dialog

import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.ralvovo.trader.profit.CallbackConsumer
import io.garvotix.exchange.trading.ui.order.orderhistroy.CashOrderListRecordActivity
import io.garvotix.exchange.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.analytics.AnalyticsTracker

/**
 * The constructor order differs from DialogCashInClickListener: loggedIn comes first and action
 * last.
 */
class DialogSpotTradeMoreClickListener(val loggedIn: Boolean, val fragment: DialogSpotTradeMoreFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {//充值
                if (loggedIn) {
                    //充值
                    CoinListActivity.launch(fragment.getHostActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
                } else {
                    //登录
                    SsoLoginActivity.Companion.startLogin(fragment.requireActivity())
                }
                fragment.dismiss()
            }
            1 -> {//资金划转
                if (loggedIn) {
                    //划转
                    TransferFundActivity.launch(fragment.getHostActivity(), "USDT", TransferType.CASH_TO_MARGIN)
                } else {
                    //登录
                    SsoLoginActivity.Companion.startLogin(fragment.requireActivity())
                }
                fragment.dismiss()
            }
            2 -> {//订单记录
                if (loggedIn) {
                    // The keyboard is hidden before the order history screen covers the current
                    // one.
                    Utils.hideKeyBoard(fragment.getHostActivity())
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, CashOrderListRecordActivity::class.java)
                    // The symbol falls back to an empty string when the arguments or
                    // "currentSymbol" are missing.
                    intent.putExtra(CashOrderListRecordActivity.KEY_SYMBOL, fragment.arguments?.getString("currentSymbol") ?: "")
                    // The trade type is passed as "CASH", while the analytics event below logs the
                    // lowercase "cash".
                    intent.putExtra(CashOrderListRecordActivity.KEY_TRADE_TYPE, "CASH")
                    activity.startActivity(intent)
                    AnalyticsTracker.logOrderHistoryClick("cash")
                } else {
                    //登录
                    SsoLoginActivity.Companion.startLogin(fragment.requireActivity())
                }
                fragment.dismiss()
            }
            3 -> {//费率等级
                if (loggedIn) {
                    fragment.requireActivity().let {
                        it.startActivity(Intent(it, FeeScheduleActivity::class.java))
                        AnalyticsTracker.logSimpleEvent("费率等级点击")
                    }
                } else {
                    //登录
                    SsoLoginActivity.Companion.startLogin(fragment.requireActivity())
                }
                fragment.dismiss()
            }
            else -> {//自选
                // Any action outside 0 to 3 reaches this branch.
                if (loggedIn) {
                    // The last observeOn sets the subscriber thread, so both consumers run on the
                    // Android main thread; the dialog is not dismissed here and stays open.
                    FavoriteHelper.chaneFavorite(fragment.arguments?.getString("currentSymbol") ?: "")
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackConsumer(13, FavoriteSubscribeOne(fragment)), CallbackConsumer(14, FavoriteSubscribeTwo(fragment)))
                } else {
                    //登录
                    SsoLoginActivity.Companion.startLogin(fragment.requireActivity())
                    // This is the only branch that dismisses after login is requested and not
                    // after the action.
                    fragment.dismiss()
                }

            }
        }
    }


}
