/*
 * Handles the two buttons of the multi-mode tips dialog. Action 0 only closes it. Any other action
 * asks the futures API to switch the account group to cross margin in one batch call, and the
 * outcome goes into the view model's changeMultiModeResult.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import app.api.FuturesApi
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.auth.session.UserSession

class ChangeMultiTipsClickListener(private val dialog: DialogChangeMultiTips, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                val model = dialog.futureViewModel
                val data = model.changeMultiModeResult
                // serviceWithLoading receives data, and createObserver receives that same holder
                // at subscribe.
                val api = androidx.room.AppHelpers.serviceWithLoading(data, FuturesApi::class.java) as FuturesApi
                api.batchSwitchToCross(UserSession.getAccountGroupId())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(model.createObserver(data))
            }
        }
    }
}
