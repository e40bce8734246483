/*
 * One click listener serves five unrelated targets, and an integer type code picks which one. The
 * owner and item arguments are cast to the types that code expects, so a mismatched pairing throws
 * ClassCastException on click. Codes 0 and 3 cancel a partial take-profit/stop-loss through the
 * dialog's futures view model and then set a flag on that dialog. Code 1 opens an options contract
 * or its settlement sheet after login checks, and code 2 runs a futures setting item's callback
 * and closes its popup. Any other code forwards a K-line time to an indicator adapter's item
 * callback.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.kline.ui.entity.KLineTime
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.trading.options.adapter.OptionsContractsAdapter
import io.garvotix.exchange.trading.options.contracts.ContractsDetailActivity
import io.garvotix.exchange.trading.options.entity.OptionsContractsInfo
import io.garvotix.exchange.trading.options.position.OptSettlementBottomDialog
import io.garvotix.exchange.trading.ui.entity.PosStopInfoListEntity
import io.garvotix.exchange.trading.ui.futures.FutureSettingItem
import io.garvotix.exchange.trading.ui.order.openorder.dialog.PartPositionTakeProfitStopLossDetailDialog
import io.garvotix.exchange.widget.kline.KlineIndicatorAdapter
import app.auth.session.UserSession

/**
 * The type code selects the branch; owner is the object holding the callback or dialog, and item
 * is the clicked row's data or the popup.
 */
class OrderClickListener(
    private val type: Int,
    private val owner: Any?,
    private val item: Any?
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val adapter = owner as TraderTakeProfitStopLossDetailDialog.PartPositionTPSLAdapter
                val entity = item as PosStopInfoListEntity
                val listener = adapter.listener
                // A null listener or a null order skips the click without submitting anything.
                if (listener != null) {
                    val dialog = listener.dialog
                    val order = dialog.orderEntity
                    // An empty positionId is sent as null, the stop mode is fixed to "Full", and
                    // the follow flag is fixed to true with the dialog's traderId, unlike code 3.
                    if (order != null) {
                        // Cancel the partial take-profit/stop-loss of the copied position
                        dialog.futuresViewModel.submitTpsl(
                            order.symbol, null, null, "cancel", null, "cancel", null, null,
                            order.positionMode, "Full",
                            entity.partialQty, entity.partialId,
                            order.positionId.takeIf { it.isNotEmpty() },
                            true, dialog.traderId
                        )
                        // This is set only when a cancel request was actually issued.
                        dialog.cancelPending = true
                    }
                }
            }
            1 -> {
                val adapter = owner as OptionsContractsAdapter
                val info = item as OptionsContractsInfo
                val listener = adapter.contracts
                if (listener != null) {
                    val fragment = listener.fragment
                    // The checks run in order: the app session login, then the options token, then
                    // tradability.
                    if (UserSession.instance.isLoggedIn()) {
                        val token = OptionServiceHolder.token
                        if (!token.isNullOrEmpty()) {
                            // A tradable contract opens ContractsDetailActivity with "id" and
                            // "period" extras.
                            if (info.tradable) {
                                val context = fragment.requireContext()
                                val intent = Intent(context, ContractsDetailActivity::class.java)
                                intent.putExtra("id", info.id)
                                intent.putExtra("period", info.period)
                                context.startActivity(intent)
                            } else {
                                // A contract that is not tradable shows the settlement bottom
                                // sheet, tagged "osb", on the fragment's child manager.
                                OptSettlementBottomDialog.newInstance(info.id)
                                    .show(fragment.childFragmentManager, "osb")
                            }
                        } else {
                            // Options trading needs its own login before opening a contract
                            (fragment.requireActivity() as OptionsActivity).viewModel.login()
                        }
                    } else {
                        // This needs the fragment's context to be an Activity, or the cast throws.
                        SsoLoginActivity.start(fragment.context as Activity, -1)
                    }
                }
            }
            2 -> {
                val settingItem = owner as FutureSettingItem
                val popupWindow = item as PopupWindow
                // The popup is dismissed even when the callback is null.
                settingItem.clickListener?.invoke()
                popupWindow.dismiss()
            }
            3 -> {
                val adapter = owner as PartPositionTakeProfitStopLossDetailDialog.PartPositionTPSLAdapter
                val entity = item as PosStopInfoListEntity
                val listener = adapter.cancelListener
                if (listener != null) {
                    val dialog = listener.dialog
                    val contracts = dialog.contracts
                    // The position's own mode side and stop mode are used. The follow flag is true
                    // if either the contract is a follow order or followOrderId is non-empty; for
                    // example, isFollowOrder false with a null followOrderId gives false.
                    if (contracts != null) {
                        // Cancel the partial take-profit/stop-loss of the position
                        dialog.futuresViewModel.submitTpsl(
                            contracts.symbol, null, null, "cancel", null, "cancel", null, null,
                            contracts.positionModeSide, contracts.posStopMode,
                            entity.partialQty, entity.partialId,
                            contracts.positionId?.takeIf { it.isNotEmpty() },
                            contracts.isFollowOrder || !TextUtils.isEmpty(dialog.followOrderId),
                            dialog.followOrderId
                        )
                        // This is flagged only after a cancel request was issued.
                        dialog.isDataChanged = true
                    }
                }
            }
            else -> {
                // This is the fallback for every other code; a null itemClickListener makes the
                // click a no-op.
                val adapter = owner as KlineIndicatorAdapter
                val time = item as KLineTime
                adapter.itemClickListener?.invoke(time)
            }
        }
    }
}
