/*
 * Handles clicks in the margin-mode dialog by type code: 0 shows a tooltip explaining cross and
 * isolated margin, 1 confirms the choice, and any other code dismisses. Confirming sends a
 * margin-type change request only when the user picked a mode different from the current one. The
 * outcome is delivered through the view model's priceInput, which the dialog fragment observes; it
 * dismisses on success.
 */
package io.garvotix.exchange.kline.dialog

import android.view.View
import androidx.room.AppHelpers
import app.api.FuturesApi
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.LinkedHashMap
import app.datetime.JsonRequestBody
import app.auth.session.UserSession
import dialog.listeners.TipItem

class ChangeCrossOrIsolatedClickListener(fragment: ChangeCrossOrIsolatedDialogFragment, val type: Int) :
    View.OnClickListener {
    val fragment: ChangeCrossOrIsolatedDialogFragment = fragment


    override fun onClick(v: View?) {
        when (type) {
            0 -> ToolTipsDialogFragment(
                fragment.getString(R.string.app_futures_margin_mode), arrayListOf(
                    TipItem(fragment.getString(R.string.app_futures_cross), fragment.getString(R.string.app_futures_margin_mode_cross_desc)),
                    TipItem(fragment.getString(R.string.app_futures_isolated), fragment.getString(R.string.app_futures_margin_mode_isolated_desc))
                )
            ).show(fragment.childFragmentManager, "margin_mode")


            1 -> {
                // A null selection means the switch was never toggled, so there is nothing to
                // change and the dialog just closes.
                val mPresentMarginType = fragment.selectedMarginType ?: run {
                    fragment.dismiss()
                    return
                }

                if (mPresentMarginType != fragment.marginType) {
                    val viewModel = fragment.klineFuturesTradeViewModel
                    // isRalvoVo is never null here, so it is always sent.
                    val isRalvoVo: Boolean? = fragment.isRalvoVo
                    val params = LinkedHashMap<String, Any>()
                    // The symbol must already be loaded; a null value throws here.
                    params["symbol"] = viewModel.symbolData.value!!
                    params["marginType"] = mPresentMarginType.v
                    if (isRalvoVo != null) {
                        params["isRalvoVo"] = isRalvoVo
                    }
                    // priceInput is handed both to the loading wrapper and to the observer; the
                    // fragment listens on that same live data for the result.
                    AppHelpers.serviceWithLoading(viewModel.priceInput, FuturesApi::class.java)
                        .changeMarginType(UserSession.getAccountGroupId(), JsonRequestBody.create(params))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(viewModel.priceInput))
                } else {
                    fragment.dismiss()
                }

            }

            else -> fragment.dismiss()


        }
    }
}
