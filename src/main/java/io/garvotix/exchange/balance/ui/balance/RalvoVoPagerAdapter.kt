package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.loadstate.LoadResult
import io.garvotix.exchange.balance.ui.balance.ralvovo.BalanceRalvoVoFragment
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.myfollow.HistoryFollowerOrderFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowTraderFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFactory

/**
 * The pages of the wallet's copy trading account, in the order of its tab titles: the traders
 * followed, the copy history and, for an approved lead trader, the trader's own positions. The
 * pages belong to [parentFragment] and live no longer than it.
 */
class RalvoVoPagerAdapter(
    private val host: BalanceRalvoVoFragment,
    parentFragment: Fragment
) : FragmentStateAdapter(parentFragment.childFragmentManager, parentFragment.lifecycle) {

    /** A lead trader has the third page; the status is read each time the pager asks. */
    override fun getItemCount(): Int = if (with(BalanceRalvoVoFragment) { host.isTraderApproved() }) 3 else 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // The traders followed, each with its copy's figures; the list's load also gives the
            // header the copies' unrealised PnL.
            0 -> MyFollowTraderFragment().apply {
                arguments = Bundle().apply { putInt("type", 1) }
            }
            1 -> HistoryFollowerOrderFragment().apply {
                arguments = Bundle().apply { putBoolean("hideCloseAllBtn", true) }
            }
            else -> {
                // Null until the trader's details have loaded.
                val traderId = ((host.traderViewModel.traderDetailState.value as LoadResult<*>?)
                    ?.data as TraderInfoDetail?)?.accountId
                FuturesPositionFactory.newInstance(true, true, traderId)
            }
        }
    }
}
