/*
 * Sends a close-all-positions request when the confirm button of a close-all dialog is tapped, or
 * just dismisses the dialog when mode is 0. For any other mode it builds a JSON body from the
 * dialog's symbol, side and fragment arguments. It sends the request through FuturesApi and hands
 * the response to an observer that the view model creates for its closeResult LiveData. It does
 * not wait for that response. Straight away it marks the affected symbols in the parent fragment
 * with an expiry two seconds ahead, then redraws the parent from the last cached position result.
 * The parent may be a summary fragment or a tab fragment whose child position fragments are each
 * refreshed.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import androidx.room.AppHelpers
import app.api.FuturesApi
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionSummaryFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.datetime.JsonRequestBody
import app.auth.session.UserSession

class CloseAllClickListener(
    val dialog: DialogConfirmCloseAll,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> {
                // cancelOpen is only computed when the dialog has no side; with a side it stays
                // null and the key is left out of the body. With no side, a visible checkbox
                // decides the value, and a hidden one yields true.
                val cancelOpen: Boolean? = if (dialog.side.isNullOrEmpty()) {
                    if (if (dialog.binding.ckCancelAllOrder.visibility == View.VISIBLE) dialog.binding.ckCancelAllOrder.isChecked else true) true else false
                } else null
                val viewModel: FuturesViewModel = dialog.futuresViewModel
                val symbol = dialog.symbol
                val side = dialog.side
                // This is null only when the dialog has no arguments; a missing key inside
                // existing arguments reads as false.
                val isRalvoVo = dialog.getArguments()?.getBoolean("isRalvoVo")
                val traderId = dialog.getArguments()?.getString("traderId")
                val params = LinkedHashMap<String, Any>()
                if (cancelOpen != null) {
                    params["cancelOpen"] = cancelOpen
                }
                if (symbol != null) {
                    params["symbol"] = symbol
                }
                if (side != null) {
                    // The match ignores case, so "long" and "LONG" both map to "buy". Every other
                    // side, including "SHORT", maps to "sell".
                    params["side"] = if (side.equals("LONG", ignoreCase = true)) "buy" else "sell"
                }
                // Missing arguments default to false, so the key is always present in the body.
                params["isRalvoVo"] = isRalvoVo ?: false
                if (traderId != null) {
                    params["toRalvoVoWithTraderId"] = traderId
                }
                val liveData = viewModel.closeResult
                AppHelpers.serviceWithLoading(liveData, FuturesApi::class.java)
                    .closeAllPositions(UserSession.getAccountGroupId(), JsonRequestBody.create(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createObserver(liveData))
                if (dialog.parentFragment is FuturesPositionSummaryFragment) {
                    (dialog.parentFragment as? FuturesPositionSummaryFragment)?.apply {
                        val s = dialog.symbol
                        // The expiry is two seconds ahead of now; for example, a clock of
                        // 1,000,000 ms stores 1,002,000 for each affected symbol.
                        val expiry = System.currentTimeMillis() + 2000
                        // Without a symbol every listed contract is affected
                        if (s.isNullOrEmpty()) {
                            for (contracts in positions) {
                                symbolTimes[contracts.symbol] = expiry
                            }
                        } else {
                            symbolTimes[s] = expiry
                        }
                        // The redraw reuses the last cached position result; if there is no result
                        // yet, or its data is null, nothing is redrawn.
                        val result = futuresViewModel.positionResult.value
                        if (result != null) {
                            result.data?.let { updateSummary(it, isViewModelInitialized) }
                        }
                    }
                }
                if (dialog.parentFragment is FuturesPositionTabFragment) {
                    (dialog.parentFragment as? FuturesPositionTabFragment)?.apply {

                        val symbol = dialog.symbol
                        // Only children that are FuturesPositionFragment are stamped and redrawn;
                        // every other child fragment is skipped.
                        childFragmentManager.fragments.forEach { fragment ->
                            if (fragment is FuturesPositionFragment) {
                                val s: String? = symbol
                                val expiry = System.currentTimeMillis() + 2000
                                // An empty or null symbol stamps every symbol in that fragment's
                                // positionList, the same rule the summary branch uses.
                                if (s.isNullOrEmpty()) {
                                    for (contracts in fragment.positionList) {
                                        fragment.symbolExpiry[contracts.symbol] = expiry
                                    }
                                } else {
                                    fragment.symbolExpiry[s] = expiry
                                }
                                val result = fragment.futuresViewModel.positionResult.value
                                if (result != null) {
                                    result.data?.let { fragment.updatePositions(it, fragment.isFollowOrderFilter) }
                                }
                            }
                        }
                   } }
            }
        }
    }
}
