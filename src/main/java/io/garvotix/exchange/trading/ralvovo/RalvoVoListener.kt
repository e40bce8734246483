/*
 * Gathers the trader list screen's UI callbacks in one object that acts on its fragment. It
 * handles sort chip changes, refresh layout and load-more events, list item taps and overflow menu
 * choices. A sort change updates the adapter and the fragment's sortType, then asks the view model
 * for a fresh list. Taps and menu choices launch other activities, and layout and load-more events
 * switch the fragment's refresh state.
 */
package io.garvotix.exchange.trading.ralvovo

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.chip.ChipGroup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.websocket.ApiHostProvider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo
import io.garvotix.exchange.trading.ralvovo.helper.CpTraderSort
import io.garvotix.exchange.trading.ralvovo.trader.TraderSettingActivity
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity
import io.garvotix.library.core.language.LanguageUtil
import refresh.listeners.OnLayoutListener
import refresh.RefreshCallback

class RalvoVoListener(val fragment: RalvoVoFragment)
    : OnItemChildClickListener, OnItemClickListener,
    OnLayoutListener, RefreshCallback, PopupMenu.OnMenuItemClickListener, ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val fragment = fragment
        // Any checked id not listed falls back to TOTAL_FOLLOWER, including the no-selection id a
        // ChipGroup reports when cleared.
        val sort = when (checkedId) {
            R.id.cp_hot_top -> CpTraderSort.HOT
            R.id.cp_win_ror -> CpTraderSort.TOTAL_ROR
            R.id.cp_ror -> CpTraderSort.ROR
            R.id.cp_total_order -> CpTraderSort.TOTAL_ORDER
            R.id.cp_total_pnl -> CpTraderSort.HISTORY_PNL
            R.id.cp_total_trader_account_value -> CpTraderSort.TOTAL_TRADER_ACCOUNT_VALUE
            else -> CpTraderSort.TOTAL_FOLLOWER
        }
        // Adapter and fragment take the new sort before the fetch, so the rows and sortType match
        // the request; the view model receives the sort's v value, an empty string and true.
        fragment.cpAdapter.sort = sort
        fragment.sortType = sort
        fragment.viewModel.getTraderList(sort.v, "", true)

    }

    /**
     * Refresh is switched on once the layout is done, and onLoadMore switches it off again.
     */
    override fun onLayout(layout: SmartRefreshLayout) {
        fragment.onRefreshEnabledChanged(true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
                                  view: View, position: Int) {
        // position indexes the adapter's data directly, so it must be in bounds and its element
        // must be a TraderInfo or the cast throws.
        val traderInfo = fragment.cpAdapter!!.data[position] as TraderInfo
        TraderDetailActivity.start(fragment.requireContext(),
                traderInfo.accountId,
                fragment.isTraderActive(),
                traderInfo.remindSubscribeStateFlag)
    }


    /**
     * Tapping the row itself opens the same detail screen, with the same arguments, as a child
     * view click.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                             view: View, position: Int) {
        val traderInfo = fragment.cpAdapter!!.data[position] as TraderInfo
        TraderDetailActivity.start(fragment.requireContext(),
                traderInfo.accountId,
                fragment.isTraderActive(),
                traderInfo.remindSubscribeStateFlag)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cp_menu_help -> {
                val activity = fragment.requireActivity()
                // The URL joins the web base URL, the current language code and a fixed support
                // path, and the page is titled with the cp_menu_help string.
                BridgeWebViewActivity.start(activity, ApiHostProvider.getInstance().getWebBaseUrl() + LanguageUtil.getLanguageCode() + "/support/sections/7-faq/14-trading#s606",
                        activity.resources.getString(R.string.cp_menu_help), false)
            }
            R.id.cp_menu_trader_config -> {
                fragment.startActivity(Intent(fragment.requireActivity(), TraderSettingActivity::class.java))
            }
            R.id.cp_menu_service -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
            }
        }
        // True is returned for every item, even ids not handled above, so each click is reported
        // as consumed.
        return true
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.onRefreshEnabledChanged(false)
    }
}
