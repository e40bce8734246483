/*
 * Handles the three kinds of click in the position-reversing dialog, chosen by `mode`: 0 dismisses
 * it, 1 shows an explanatory tooltip, and any other value builds the reversing-order request. The
 * request uses the fragment's contracts and the cancel checkbox. It is submitted with a loading
 * indicator on the io-to-main Rx schedulers.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.TextUtils
import android.view.View
import app.api.FuturesApi
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.datetime.JsonRequestBody
import app.auth.session.UserSession
import dialog.listeners.TipItem

class BackhandDialogClickListener(
    private val fragment: DialogBackhandFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.dismiss()
            1 -> {
                val title = fragment.getString(R.string.futures_backhands_cancel)
                val tip = fragment.getString(R.string.futures_backhands_cancel_tips)
                ToolTipsDialogFragment(title, arrayListOf(TipItem("", tip)))
                    .show(fragment.getChildFragmentManager(), "available_only")
            }
            else -> {
                val viewModel = fragment.futuresViewModel
                // Throws if the fragment has no contracts set, so this branch must only be
                // reachable once they are loaded.
                val contracts = fragment.contracts!!
                val cancelAll = fragment.binding.ckCancelOrder.isChecked
                // A LinkedHashMap keeps the keys in the order they are put below.
                val params = LinkedHashMap<String, Any>()
                params["positionMode"] = contracts.futuresMode.v
                params["side"] = if (contracts.isLong) "LONG" else "SHORT"
                params["symbol"] = contracts.symbol
                // The position id is sent only when present; a null or empty id leaves the key out
                // entirely rather than sending an empty value.
                if (!TextUtils.isEmpty(contracts.positionId)) {
                    params["positionId"] = contracts.positionId!!
                }
                // Client timestamp in epoch milliseconds, taken at the moment of the click.
                params["time"] = System.currentTimeMillis()
                params["cancelAll"] = cancelAll
                // The response is delivered to `positionModeResult` through the view model's
                // observer, not returned here.
                val data = viewModel.positionModeResult
                androidx.room.AppHelpers.serviceWithLoading(data, FuturesApi::class.java)
                    .placeReversingOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createObserver(data))
            }
        }
    }
}
