/*
 * Handles taps in the cancel-follow bottom dialog. For the cancel action it either closes the
 * dialog, when a position is still open, or sends an unfollow request for the dialog's trader. The
 * request's progress goes into the view model's traderDetailState. Any other action only dismisses
 * the dialog.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.view.View
import app.api.RalvoVoApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.loadstate.LoadResult

class CancelFollowClickListener(
    private val dialog: CancelFollowBottomDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_CANCEL -> {
                dialog.apply {
                    // An open position blocks the unfollow: the dialog closes and no request is
                    // sent.
                    if (hasPosition) {
                        dismiss()
                        return
                    }
                    // With no trader id nothing happens and the dialog stays open.
                    traderId?.let {
                        ralvoVoViewModel.apply {
                            // A fresh LoadResult is posted before the request starts, and
                            // createObserver then reports the outcome into this same state.
                            traderDetailState.value = LoadResult<Any>()
                            val map = hashMapOf<String, String>()
                            map["traderId"] = it
                            RetrofitFactory.createService(RalvoVoApi::class.java)
                                .unfollowTrader(JsonRequestBody.createRequestBody(map))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(createObserver(traderDetailState))
                        }
                    }
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    companion object {
        const val ACTION_CANCEL = 0
    }
}
