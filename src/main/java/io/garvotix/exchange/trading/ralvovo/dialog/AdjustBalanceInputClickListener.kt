/*
 * Handles clicks on the balance adjustment input page, with the action code given at construction
 * deciding what a click does. Code 0 opens a USDT futures-to-cash fund transfer, code 1 closes the
 * page, code 2 submits the entered amount for a trader account, and any other code shows a
 * tooltip. Every branch reads the fragment's state at click time, so its binding and view models
 * must already be set when a click arrives.
 */
package io.garvotix.exchange.trading.ralvovo.dialog

import android.view.View
import androidx.room.AppHelpers
import app.api.WalletApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.utils.RxSchedulersHelper

class AdjustBalanceInputClickListener(
    val fragment: AdjustBalanceInputFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = fragment.activity
                // If the fragment is no longer attached, activity is null and the click is
                // ignored.
                if (activity != null) {
                    TransferFundActivity.start(activity, "USDT", TransferType.FUTURE_TO_CASH)
                }
            }
            1 -> fragment.dismiss()
            2 -> {
                val amount = fragment.binding.etAmount.text.toString()
                /** 优先使用参数中的traderId，否则取交易员详情中的账户ID **/
                val traderId = if (fragment.traderId == null) {
                    fragment.traderOrderListViewModel.traderInfo.value?.data?.accountId
                } else {
                    fragment.traderId
                }
                // If neither the argument nor the trader details give an ID, the submit click does
                // nothing and no request is sent.
                if (traderId != null) {
                    val viewModel = fragment.ralvoVoViewModel
                    val isAdd = fragment.isAdd
                    val map = HashMap<String, String>()
                    map["asset"] = "USDT"
                    map["amount"] = amount
                    map["targetAccount"] = "CASH"
                    map["toRalvoVoWithTraderId"] = traderId
                    // rankingState goes both to the service factory and to the observer, so the
                    // request and its result share the same state holder.
                    val data = viewModel.rankingState
                    val api: WalletApi = AppHelpers.serviceWithLoading(data, WalletApi::class.java)
                    // isAdd picks the endpoint, deposit for the add tab and withdraw otherwise.
                    // Both send the same JSON body, for example asset USDT, amount "10",
                    // targetAccount CASH and the trader ID.
                    val observable = if (isAdd) {
                        api.depositFutures(UserSession.getAccountGroupId(), JsonRequestBody.create(JsonUtils.toJson(map)))
                    } else {
                        api.transferFuturesWithdraw(UserSession.getAccountGroupId(), JsonRequestBody.create(JsonUtils.toJson(map)))
                    }
                    // The request runs through the io_main transformer before the view model's
                    // observer receives the result or error.
                    observable.compose(RxSchedulersHelper.io_main()).subscribe(viewModel.createObserver(data))
                }
            }
            else -> {
                // On the remove tab this branch has no effect, because only the add tab has the
                // max-available tooltip.
                if (fragment.isAdd) {
                    val title = fragment.getString(R.string.copy_trading_add_max_available)
                    val content = fragment.getString(R.string.copy_trading_add_max_available_tooltips)
                    AboutExposureFragment.newInstance(title, content)
                        .show(fragment.childFragmentManager, "add_max_available_tooltips")
                }
            }
        }
    }

}
