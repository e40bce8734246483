/*
 * Bundles the callbacks of the futures position screens into one object: pull-to-refresh, favorite
 * results, activity results, a view click, tab setup for a TabLayoutMediator, and child clicks in
 * a position list. Each method casts the held BaseFragment to the subclass it needs, such as
 * HomeFuturesFragment, FuturesPositionFragment or FuturesPositionTabFragment. An instance may
 * therefore only be registered for callbacks that match its fragment's type, or the cast throws
 * ClassCastException. Most actions read the fragment's futuresViewModel or open a dialog in its
 * child fragment manager, passing the tapped Contracts through Bundle arguments or newInstance
 * factories.
 */
package io.garvotix.exchange.trading.ui.futures

import app.analytics.AnalyticsTracker
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAddPositionFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogBackhandFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment
import io.garvotix.exchange.trading.ui.order.openorder.dialog.PartPositionTakeProfitStopLossDetailDialog
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.base.ui.ResultCallback
import io.garvotix.exchange.widget.ViewClickListener
import refresh.listeners.OnLayoutListener
import app.auth.session.UserSession
import toast.ToastUtil as ToastHelper

class FuturesPositionActionListener(val fragment: BaseFragment) : ResultCallback<Any>, OnLayoutListener, ActivityResultCallback<Any?>, ViewClickListener,
        OnItemChildClickListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Refreshes every futures data set, telling the view model whether the host is a
     * HomeTraderTradingFragment.
     */
    override fun onLayout(layout: SmartRefreshLayout) {
        fragment as HomeFuturesFragment
        fragment.futuresViewModel.refreshAll(fragment is HomeTraderTradingFragment)
        // For logged-out users, the refresh indicator is closed here straight away and marked
        // successful.
        if (!UserSession.instance.isLoggedIn()) {
            fragment.binding.smartRefresh.finishRefresh(true)
        }
    }

    override fun onResult(o: Any?) {
        fragment as HomeFuturesFragment
        val res = o as FavoriteResult
        // Only successful results show a toast. Any action other than ADD is reported as a
        // removal, and failures show nothing.
        if (res.isSuccess) {
            if (res.action == FavoriteAction.ADD) {
                ToastHelper.show(fragment.resources.getString(R.string.app_favorite_add_success))
            } else ToastHelper.show(fragment.resources.getString(R.string.app_favorite_remove_success))
        }
    }

    override fun onActivityResult(o: Any?) {
        fragment as BaseNewFuturesFragment
        val result = o as Boolean
        // Only a true result refreshes the trade views through FuturesTradeHelper; false leaves
        // them unchanged.
        if (result) {
             FuturesTradeHelper.updateTradeViews(fragment)
        }
    }

    override fun onClick(view: View?) {
        fragment as FuturesPositionFragment
        // Reloads positions and passes along the fragment's isRalvoVoTab flag.
        fragment.futuresViewModel.loadFuturesPosition(0L, fragment.isRalvoVoTab)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        fragment as FuturesPositionTabFragment
        // Position 0 gets a bold details tab and position 1 a summary tab, both inflated from the
        // same layout. Any other position keeps the tab's default view, because customView is only
        // set when a view was made.
        val tabView: TextView? = when (position) {
            0 -> {
                (fragment.layoutInflater.inflate(R.layout.view_tab_futures_position_layout, null) as TextView).apply {
                    text = fragment.getString(R.string.app_futures_tab_details)
                    typeface = Typeface.DEFAULT_BOLD
                }
            }
            1 -> {
                (fragment.layoutInflater.inflate(R.layout.view_tab_futures_position_layout, null) as TextView).apply {
                    text = fragment.getString(R.string.app_futures_tab_summary)
                }
            }
            else -> {
                null
            }
        }
        if (tabView != null) {
            tab.customView = tabView
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment as FuturesPositionFragment
        // The row's Contracts is taken from the adapter data at the clicked position, and the id
        // of the tapped child view picks the action.
        val contracts = adapter.data[position] as Contracts
        when (view.id) {
            R.id.ib_share -> FuturePaperActivity.openWithContracts(fragment.getHostActivity(), contracts)
            R.id.layout_part_tp_sl_title -> {
                val traderId = fragment.traderId
                val bundle = Bundle()
                bundle.putSerializable("data", contracts)
                // The "traderId" argument is left out of the bundle when the fragment has no
                // trader id.
                if (traderId != null) {
                    bundle.putString("traderId", traderId)
                }
                val dialog = PartPositionTakeProfitStopLossDetailDialog()
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "part_position")
            }
            // Opens the margin change dialog with the position and the fragment's isRalvoVoTab
            // flag; the remaining arguments are fixed values.
            R.id.tv_futures_add_margin ->
                DialogChangeMargin.newInstance(contracts, fragment.isRalvoVoTab, false, false, "").show(fragment.childFragmentManager, "DialogChangeMargin")
            R.id.tv_futures_close -> {
                // The close dialog receives isRalvoVoTab for both of its flag parameters.
                val dialogVpClosePositionFragment = DialogVpClosePositionFragment.newInstance(
                    contracts, fragment.isRalvoVoTab,fragment.isRalvoVoTab)
                        dialogVpClosePositionFragment.show(fragment.childFragmentManager, "DialogVpClosePositionFragment")
            }
            // The add position and backhand dialogs both receive the contracts under the "cons"
            // key but are shown under different tags.
            R.id.tv_add_position -> {
                val bundle = Bundle()
                bundle.putSerializable("cons", contracts)
                val addPositionFragment = DialogAddPositionFragment()
                addPositionFragment.arguments = bundle
                addPositionFragment.show(fragment.childFragmentManager, "add_p")
            }
            R.id.tv_futures_backhands -> {
                val bundle = Bundle()
                bundle.putSerializable("cons", contracts)
                val backhandFragment = DialogBackhandFragment()
                backhandFragment.arguments = bundle
                backhandFragment.show(fragment.childFragmentManager, "d_back")
            }
            R.id.tv_futures_stop_profit_loss -> {
                // Logs a fixed analytics event and hides the soft keyboard before the take profit
                // and stop loss dialog opens. That dialog gets the contracts, their follow-order
                // flag and the fragment's trader id.
                AnalyticsTracker.logSimpleEvent("\u6301\u4ed3\u4e0a\u70b9\u51fb\u6b62\u76c8\u6b62\u635f")
                Utils.hideKeyBoard(fragment.requireActivity())
                DialogFutureStopProfitLossFragment.newInstance(
                    contracts,
                    contracts.isFollowOrder,
                    fragment.traderId
                )
                    .show(fragment.childFragmentManager, "DialogFutureStopProfitLossFragment")
            }
            R.id.iv_position_id -> {
                // Requires positionId to be set on the row's contracts; the id is handed to
                // UIUtils.copyStringText with the fragment's context.
                UIUtils.copyStringText(contracts.positionId!!,fragment.requireContext())
            }
            R.id.tv_symbol -> {
                // The symbol is updated first. The lookups that follow keep only resumed
                // fragments, so if there is no resumed HomeExchangeFragment, or no resumed
                // HomeFuturesFragment inside it, the symbol still changes but the page is not
                // scrolled.
                fragment.futuresViewModel.updateSymbol(contracts.symbol)
                // Find the futures page that is currently shown and scroll it to the top
                val homeExchangeFragment =
                    fragment.requireActivity().supportFragmentManager.fragments.firstOrNull { it is HomeExchangeFragment && it.isResumed } as HomeExchangeFragment?
                val homeFuturesFragment =
                    homeExchangeFragment?.childFragmentManager?.fragments?.firstOrNull { it is HomeFuturesFragment && it.isResumed } as HomeFuturesFragment?
                homeFuturesFragment?.let { HomeFuturesFragment.animateScrollToTop(it) }
            }
        }
    }
}
