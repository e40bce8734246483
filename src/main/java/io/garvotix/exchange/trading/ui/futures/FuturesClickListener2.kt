/*
 * Turns taps on the futures trading screen into actions. The action is chosen from the fixed
 * clickType given at construction, not from the tapped view. Every branch reads the host
 * fragment's futuresViewModel for the current symbol, position or mode, then opens a dialog in the
 * fragment's child fragment manager, starts an activity, or calls back into the fragment. Branches
 * that change account settings check UserSession first and send logged-out users to
 * SsoLoginActivity instead. The isRalvoVo flag passed to dialogs is true exactly when the host is
 * a HomeTraderTradingFragment.
 */
package io.garvotix.exchange.trading.ui.futures

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import listener.ActionClickListener
import com.ascendex.exchange.R
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.ui.futures.calculator.FuturesCalculatorActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeTradeMode
import io.garvotix.exchange.trading.ui.futures.dialog.DialogMarginInfo
import io.garvotix.exchange.trading.ui.futures.dialog.DialogModeChangeConfirm
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import kotlinx.coroutines.launch
import app.auth.session.UserSession

/**
 * One instance is made per clickType, so the same class can serve several views. Any clickType
 * without its own branch, including negative values, falls through to the trade mode switch in the
 * else branch.
 */
class FuturesClickListener2(val fragment: HomeFuturesFragment, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            1 -> {
                fragment.openKLine()
            }
            2 -> {
                // showFutureSettingMenu runs in the fragment's lifecycle scope, so it is cancelled once that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.showFutureSettingMenu(view!!)
                }
            }
            3 -> {
                // The calculator is started from the host activity and receives only the current
                // symbol, under the "symbol" extra.
                val context: Context = fragment.requireActivity()
                val symbol = fragment.futuresViewModel.getCurrentSymbol()
                val intent = Intent(context, FuturesCalculatorActivity::class.java)
                intent.putExtra("symbol", symbol)
                context.startActivity(intent)
            }
            4 -> {
                val bundle = Bundle()
                // This info dialog is always opened for the crossed margin type, whatever the
                // current position's setting is.
                bundle.putSerializable("marginType", MarginType.CROSSED)
                bundle.putBoolean("isRalvoVo", fragment is HomeTraderTradingFragment)
                val info = DialogMarginInfo()
                info.arguments = bundle
                info.show(fragment.childFragmentManager, "d_margin")
            }
            5 -> {
                if (UserSession.instance.isLoggedIn()) {
                    // The dialog opens only when position data has loaded and reports a margin
                    // type for the current symbol. If either is null, the tap does nothing and
                    // shows no message.
                    if (fragment.futuresViewModel.getPosition() != null) {
                        fragment.futuresViewModel.getPosition()?.getSymbolMarginType(fragment.futuresViewModel.getCurrentSymbol())?.let {
                            val symbol = fragment.futuresViewModel.getCurrentSymbol()
                            val bundle = Bundle()
                            val isolated = DialogChangeCrossOrIsolated()
                            bundle.putSerializable("marginType", it)
                            bundle.putString("symbol", symbol)
                            bundle.putBoolean("isRalvoVo", fragment is HomeTraderTradingFragment)
                            isolated.arguments = bundle
                            isolated.show(fragment.childFragmentManager, "_change_margin")
                        }
                    }

                } else {
                    SsoLoginActivity.start(fragment.requireActivity())

                }
            }

            6 -> {
                if (UserSession.instance.isLoggedIn()) {
                    // Nothing happens while symbolData has no value. The display name comes from
                    // the futures product cache, while the "symbol" argument is read again through
                    // getCurrentSymbol.
                    fragment.futuresViewModel.symbolData.value?.let { symbol ->
                        val symbolName = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(symbol)
                        val bundle = Bundle()
                        bundle.putString("symbol", fragment.futuresViewModel.getCurrentSymbol())
                        bundle.putString("symbolName", symbolName)
                        bundle.putBoolean("isRalvoVo", fragment is HomeTraderTradingFragment)
                        val leverage = DialogAdjustLeverage()
                        leverage.arguments = bundle
                        leverage.show(fragment.childFragmentManager, "adjust_leverage")
                    }
                } else {
                    SsoLoginActivity.start(fragment.requireActivity())
                }
            }
            0 -> {
                // The search dialog is set to lead-order markets for a trader host and to futures
                // markets otherwise, and it is given the current symbol.
                MarketSearchDialogFragment.newInstance(marketType = if( fragment is HomeTraderTradingFragment) DrawType.Lead_Order else DrawType.Futures,
                        currentSymbol = fragment.futuresViewModel.symbolData.value ?: "").show(fragment.childFragmentManager, "MarketSearchDialogFragment")
            }
            else -> {
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.start(fragment.requireActivity())
                } else {
                    // If position results have not loaded, the tap is ignored. The open order
                    // count comes from the OpenOrderListViewModel stored under the "FUTURES" key
                    // in the activity's ViewModelProvider. That makes it the instance shared with
                    // other screens of the same activity that use that key.
                    fragment.futuresViewModel.positionResult.value?.data?.let { data ->
                        val count= ViewModelProvider(fragment.requireActivity()).get(
                            "FUTURES",
                            OpenOrderListViewModel::class.java
                        ).orderCount.value!!
                        // The mode can only be switched directly without open orders and positions
                        if (count<=0 && !data.hasPos()) {
                            // The mode dialog is shown only if the current margin mode is known,
                            // and it receives that mode as "futuresMode".
                            fragment.futuresViewModel.marginMode.value?.let { mGetFuturesMode ->
                                val bundle = Bundle()
                                val mode = DialogChangeTradeMode()
                                bundle.putSerializable("futuresMode", mGetFuturesMode)
                                mode.arguments = bundle
                                mode.show(fragment.childFragmentManager, "change_mode")
                            }
                        } else {
                            // With open orders or positions, a confirmation dialog is shown
                            // instead. Its button handling is delegated to ActionClickListener,
                            // which gets the order count, the position data and the fragment.
                            val clickListener = ActionClickListener(count,data, fragment)
                            DialogModeChangeConfirm.createModeChangeConfirm(fragment.getString(R.string.app_futures_change_mode_has_positions), fragment.getString(R.string.app_futures_change_mode_close_position),fragment.getString(R.string.app_futures_continue))
                                .apply {
                                    this.clickListener = clickListener
                                }.show(fragment.childFragmentManager, "con--t")
                        }
                    }
                }
            }
        }

    }
}
