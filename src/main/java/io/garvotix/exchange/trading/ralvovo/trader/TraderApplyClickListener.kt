/*
 * Routes one click to one of five behaviours, chosen by the action code the listener was built
 * with: 0 submits the trader application form, 1 closes the screen, 2 opens the copy-trade terms
 * page in a web view, 3 copies the available balance into the follow-amount field, and any other
 * code opens a futures-to-cash USDT transfer once the login check passes. The submit path reads
 * the form fields from the activity's binding, sends them as a JSON body and reports the outcome
 * through the view model's traderDetailState.
 */
package io.garvotix.exchange.trading.ralvovo.trader

import android.view.View

import androidx.room.AppHelpers

import app.api.RalvoVoApi

import app.datetime.JsonRequestBody

import app.websocket.ApiHostProvider

import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil

class TraderApplyClickListener(val activity: TraderApplyActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                val binding = activity.binding

                val emailAddress = binding.edEmail.editableText.toString()
                val fundNo = binding.edFollowAmount.text.toString()
                // editableText can be null, so telegram is optional: the key is added only when
                // non-null, and an empty field still sends an empty string.
                val telegramId = binding.edTelegram.editableText?.toString()

                val loadingData = viewModel.traderDetailState

                // LinkedHashMap keeps insertion order, so the fields go in as email, accountFund,
                // then telegram.
                val userInfoRequest = LinkedHashMap<String, String>()
                userInfoRequest["email"] = emailAddress
                userInfoRequest["accountFund"] = fundNo
                telegramId?.let {
                    userInfoRequest["telegram"] = telegramId
                }

                // The same traderDetailState object goes to both the loading wrapper and the
                // observer, so the loading and result states land in one place the activity can
                // watch.
                val setLoading = AppHelpers.serviceWithLoading(loadingData, RalvoVoApi::class.java)
                setLoading.applyTrader(JsonRequestBody.createRequestBody(userInfoRequest))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver2(loadingData))
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                BridgeWebViewActivity.start(
                        activity,
                        ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/terms/copytrade",
                        "",
                        false
                )
            }
            3 -> {
                // The field is overwritten only when the available amount's numeric value is above
                // zero, so a zero balance leaves whatever the user typed.
                if (DecimalUtil.getSafeDouble(activity.availableAmount) > 0) {
                    activity.binding.edFollowAmount.setText(activity.availableAmount)
                }
            }
            else -> {
                // The transfer screen opens only when isLoginStart() returns true.
                if (activity.isLoginStart()) {
                    TransferFundActivity.start(activity, "USDT", TransferType.FUTURE_TO_CASH)
                }
            }
        }
    }
}
