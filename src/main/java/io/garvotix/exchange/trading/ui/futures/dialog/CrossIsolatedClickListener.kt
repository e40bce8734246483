/*
 * Drives the margin-mode dialog's buttons. Action 0 shows a help sheet that describes cross and
 * isolated margin, action 1 confirms the choice, and any other action dismisses the dialog.
 * Confirming is refused with a toast when isRalvoVo is true, a symbol argument is present, and the
 * loaded positions show an open position or order for the current symbol. Otherwise, a choice that
 * differs from the current marginType is sent to the futures API, and its result goes into
 * changeMarginTypeResult. No choice, or an unchanged one, just closes the dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.TextUtils
import android.view.View
import app.api.FuturesApi
import com.ascendex.exchange.R
import app.datetime.JsonRequestBody
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.auth.session.UserSession
import toast.ToastUtil
import dialog.listeners.TipItem

class CrossIsolatedClickListener(private val dialog: DialogChangeCrossOrIsolated, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val title = dialog.getString(R.string.app_futures_margin_mode)
                val tips = arrayListOf(
                    TipItem(
                        dialog.getString(R.string.app_futures_cross),
                        dialog.getString(R.string.app_futures_margin_mode_cross_desc)
                    ),
                    TipItem(
                        dialog.getString(R.string.app_futures_isolated),
                        dialog.getString(R.string.app_futures_margin_mode_isolated_desc)
                    )

                )
                ToolTipsDialogFragment(title, tips)
                    .show(dialog.childFragmentManager, "margin_mode")
            }
            1 -> {
                if (dialog.isRalvoVo == true && !TextUtils.isEmpty(dialog.arguments?.getString("symbol"))) {
                    // The cast accepts a null value. When no positions are loaded yet, the guard
                    // below is skipped and the request goes ahead.
                    val positions = dialog.futuresViewModel.positionResult.value?.data as FuturesAllPosition?
                    if (positions != null) {
                        val hasPos = positions.hasPos(dialog.futuresViewModel.getCurrentSymbol())
                        val hasOrder = positions.hasOrder(dialog.futuresViewModel.getCurrentSymbol())
                        if (hasPos || hasOrder) {
                            // The toast names the symbol from the dialog arguments, while the
                            // check above used the view model's getCurrentSymbol.
                            ToastUtil.show(dialog.resources.getString(R.string.copy_trading_change_trade_mode_tips, dialog.arguments?.getString("symbol")))
                            return
                        }
                    }
                }
                val selected = dialog.pendingMarginType
                // Example: if pendingMarginType is null or equals marginType, no request is sent
                // and the dialog is dismissed.
                if (selected != null && selected != dialog.marginType) {
                    val viewModel = dialog.futuresViewModel
                    val isRalvoVo = dialog.isRalvoVo
                    // LinkedHashMap keeps the keys in insertion order: symbol, then marginType,
                    // then isRalvoVo when present.
                    val params = LinkedHashMap<String, Any>()
                    // symbolData must hold a value here, or the !! throws.
                    params["symbol"] = viewModel.symbolData.value!!
                    params["marginType"] = selected.v
                    // isRalvoVo is sent only when known, so a null leaves the field out of the
                    // request.
                    if (isRalvoVo != null) {
                        params["isRalvoVo"] = isRalvoVo
                    }
                    val data = viewModel.changeMarginTypeResult
                    val api = androidx.room.AppHelpers.serviceWithLoading(data, FuturesApi::class.java) as FuturesApi
                    api.changeMarginType(UserSession.getAccountGroupId(), JsonRequestBody.fromMap(params))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(data))

                } else {
                    dialog.dismiss()
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
