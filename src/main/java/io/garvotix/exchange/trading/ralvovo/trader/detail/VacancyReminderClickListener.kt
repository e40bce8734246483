/*
 * Acts on the two buttons of FollowVacancyReminderFragment. Confirm posts the fragment's traderId
 * to subscribeApplyRemind or to deleteRemindSubscribe, depending on isReminder. The result goes
 * into shareState or rankState, which the dialog observes to report the outcome and close.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.view.View
import androidx.room.AppHelpers
import app.api.RalvoVoApi
import app.datetime.JsonRequestBody
import io.garvotix.exchange.utils.RxSchedulersHelper
import okhttp3.RequestBody

// mode 0 closes the dialog, any other mode sends the reminder request
class VacancyReminderClickListener(val fragment: FollowVacancyReminderFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                // isReminder is read from the dialog's arguments, so the same confirm button
                // either turns the reminder on or cancels it.
                if (fragment.isReminder) {
                    val viewModel = fragment.viewModel
                    val traderId = fragment.traderId
                    val liveData = viewModel.shareState
                    // The same live data is passed to the service and to createObserver, which
                    // keeps the request and its result on the state the dialog observes.
                    val api = AppHelpers.serviceWithLoading(liveData, RalvoVoApi::class.java)
                    val body: RequestBody = JsonRequestBody.createRequestBody(traderId, "traderId")
                    api.subscribeApplyRemind(body).compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(liveData))
                } else {
                    val viewModel = fragment.viewModel
                    val traderId = fragment.traderId
                    val liveData = viewModel.rankState
                    val api = AppHelpers.serviceWithLoading(liveData, RalvoVoApi::class.java)
                    val body: RequestBody = JsonRequestBody.createRequestBody(traderId, "traderId")
                    api.deleteRemindSubscribe(body).compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(liveData))
                }
            }
        }
    }
}
