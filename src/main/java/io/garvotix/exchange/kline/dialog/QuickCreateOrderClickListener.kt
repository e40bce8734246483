/*
 * Routes taps on the quick order dialog's buttons to actions on the fragment, with the integer
 * action fixed when the listener is built. Actions 0 to 9 cover dismissing, placing an order,
 * switching side, toggling limit and market, opening the leverage and margin-mode dialogs,
 * resetting the amount input, opening a fund transfer and choosing the amount type. The listener
 * keeps no state of its own: it reads and writes the fragment, its binding and its
 * klineFuturesTradeViewModel. For the leverage and transfer actions, a user who is not logged in
 * is sent to the SSO login screen instead.
 */
package io.garvotix.exchange.kline.dialog

import android.os.Bundle
import android.view.View
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChooseAmountType
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import quickorder.onOrderButtonClicked
import quickorder.updateAmountProgress
import app.auth.session.UserSession

/**
 * Click handler for the buttons of [QuickCreateOrderDialogFragment]; [action] selects which button it serves.
 */
class QuickCreateOrderClickListener(val fragment: QuickCreateOrderDialogFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> fragment.dismiss()
            // Action 1 places the order with false, while any action value outside 0 to 9 reaches
            // the else branch and places it with true.
            1 -> fragment.onOrderButtonClicked(false)
            2 -> {
                // Changing side clears the typed amount, so a value entered for one side is not
                // kept for the other.
                fragment.klineFuturesTradeViewModel.tradingType.value = TradingType.BUY
                fragment.binding.edAmount.setText("")
            }
            3 -> {
                fragment.klineFuturesTradeViewModel.tradingType.value = TradingType.SELL
                fragment.binding.edAmount.setText("")

                // Only the sell side leaves TRADE_MARGIN mode; choosing buy keeps whatever amount
                // mode is active.
                if (fragment.marketTradeType == MarketTradeType.TRADE_MARGIN) {
                    // cut to quantity
                    fragment.onMarketTradeTypeSelected(MarketTradeType.AMOUNT)
                }
            }
            4 -> {
                // Limit becomes MARKET, and any type whose isLimit() is false becomes LIMIT, so
                // repeated taps alternate between the two; views and progress are refreshed only
                // after the new type is stored.
                fragment.orderType = if (fragment.orderType.isLimit()) TradingOrderType.MARKET else TradingOrderType.LIMIT
                fragment.updateOrderTypeViews()
                fragment.updateProgressState(true)
            }
            5 -> if (UserSession.instance.isLoggedIn()) {
                // If symbolData holds no value, the tap does nothing, even for a logged-in user.
                val symbol = fragment.klineFuturesTradeViewModel.symbolData.value as String?
                if (symbol != null) {
                    val symbolName = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(symbol)
                    // The bundle's symbol comes from getFuturesSymbol(), while its display name is
                    // looked up in the futures product cache from the symbolData value.
                    val futuresSymbol = fragment.klineFuturesTradeViewModel.getFuturesSymbol()
                    val ralvoVo = fragment.isRalvoVo()

                    val bundle = Bundle()
                    bundle.putString("symbol", futuresSymbol)
                    bundle.putString("symbolName", symbolName)
                    // The flag is only put when isRalvoVo is known; for null the key stays
                    // absent and the dialog falls back to its own default.
                    if (ralvoVo != null) {
                        bundle.putBoolean("isRalvoVo", ralvoVo)
                    }
                    val dialog = AdjustLeverageDialogFragment()
                    dialog.arguments = bundle
                    // Showing it on childFragmentManager ties the leverage dialog to this dialog
                    // fragment rather than to the activity.
                    dialog.show(fragment.childFragmentManager, "kline_adjust_leverage")
                }
            } else {
                SsoLoginActivity.start(fragment.requireActivity())
            }
            // No login check is made here; the margin dialog opens only when positions are loaded
            // and the current futures symbol has a margin type, otherwise the tap is silently
            // ignored.
            6 -> if (fragment.klineFuturesTradeViewModel.getAllPosition() != null) {
                val position = fragment.klineFuturesTradeViewModel.getAllPosition()
                if (position != null) {
                    val symbolMarginType =
                        position.getSymbolMarginType(fragment.klineFuturesTradeViewModel.getFuturesSymbol())
                    if (symbolMarginType != null) {
                        val ralvoVo = fragment.isRalvoVo()
                        val bundle = Bundle()
                        val dialog = ChangeCrossOrIsolatedDialogFragment()
                        bundle.putSerializable("marginType", symbolMarginType)
                        if (ralvoVo != null) {
                            bundle.putBoolean("isRalvoVo", ralvoVo)
                        }
                        dialog.arguments = bundle
                        dialog.show(fragment.childFragmentManager, "kline_change_margin")
                    }
                }
            }
            7 -> {
                // Switches to manual amount entry: percent and its label are reset and hidden, the
                // field is focused and cleared, the amount progress is set to 0.0, and the
                // keyboard opens last.
                fragment.binding.seekBar.setProgress(0f)
                UIUtils.makeGone(fragment.binding.layoutAmountProgress)
                fragment.binding.edAmount.requestFocus()
                fragment.binding.edAmount.setText("")
                fragment.updateAmountProgress(0.0)
                Utils.showKeyBoard(fragment.binding.edAmount)
            }
            // The transfer is always USDT from cash to futures; guests go through startForResult
            // with request code -1 rather than start.
            8 -> if (UserSession.instance.isLoggedIn()) {
                TransferFundActivity.launch(
                    fragment.requireActivity(), "USDT",
                    TransferType.CASH_TO_FUTURE
                )
            } else {
                SsoLoginActivity.startForResult(fragment.requireActivity(), -1)
            }
            // No amount-type chooser is offered for TRAILING_STOP orders; the third argument is
            // true when either hedge or one-way mode is on.
            9 -> if (fragment.orderType !== TradingOrderType.TRAILING_STOP) {
                DialogChooseAmountType.createChooseAmountType(
                    fragment.klineFuturesTradeViewModel.baseAsset, fragment.marketTradeType,
                    fragment.isHedgeMode() || fragment.isOneWayMode()
                )
                    .show(fragment.childFragmentManager, "--am")
            }
            else -> fragment.onOrderButtonClicked(true)
        }
    }
}
