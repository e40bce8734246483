/*
 * Builds the pages of a ViewPager2 for one of two order screens, chosen by pageType: 0 gives four
 * P2P order pages, and any other value gives five futures record pages. All P2P pages come from
 * one list fragment factory and differ only in their tab value, while each futures page is its own
 * fragment type. Every futures page gets the isRalvoVo flag read from the host activity's intent,
 * and the first page also gets extra_symbol. getItemCount must stay in step with the position
 * branches here, because FragmentStateAdapter only asks for positions below the count.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.garvotix.exchange.balance.ui.future.FundingPaymentFragment
import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderTabEnum
import io.garvotix.exchange.dashboard.p2p.fragment.P2pOrderListFragmentFactory
import io.garvotix.exchange.trading.ui.order.orderhistroy.FutureOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesFillOrderListFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesFinancialHistoryListFragment

class TabPagerAdapter(
    private val activity: FragmentActivity,
    private val pageType: Int //0：p2p  1:合约
) : FragmentStateAdapter(activity) {
    /**
     * FragmentStateAdapter calls this whenever a page needs a new fragment, so everything a page
     * needs goes in through its arguments or factory call.
     */
    override fun createFragment(position: Int): Fragment {
        return when (pageType) {
            0 -> {
                // Positions map to tabs as 0 trading, 1 completed, 2 cancel and 3 all. With a
                // count of 4, the else branch serves only position 3.
                val tab = when (position) {
                    0 -> P2POrderTabEnum.TRADING.tab
                    1 -> P2POrderTabEnum.COMPLETED.tab
                    2 -> P2POrderTabEnum.CANCEL.tab
                    else -> P2POrderTabEnum.ALL.tab
                }
                P2pOrderListFragmentFactory.newInstance(tab)
            }
            else -> {
                // A missing intent and a missing extra both give false.
                val isRalvoVo = activity.intent?.getBooleanExtra("isRalvoVo", false) ?: false
                when (position) {
                0 -> {
                    // A null symbol is stored as a null string argument.
                    val searchSymbol = activity.intent?.getStringExtra("extra_symbol")
                   FutureOrderListFragment().apply {
                        arguments = Bundle().apply {
                            putString("extra_symbol", searchSymbol)
                            putBoolean("isRalvoVo", isRalvoVo)
                        }
                    }
                }
                1 -> {
                    val searchSymbol = activity.intent?.getStringExtra("extra_symbol")
                   FuturesFillOrderListFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isRalvoVo", isRalvoVo)
                        }
                    }
                }
                2 -> {
                    // The liquidation page is built through its own factory with an empty first
                    // argument instead of a Bundle made here.
                    LiquidationRecordFragment.newInstance("", isRalvoVo)
                }
                3 -> {
                    FundingPaymentFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isRalvoVo", isRalvoVo)
                        }
                    }
                }
                else -> {
                    // Only position 4 reaches this branch, the last of the five futures pages.
                    FuturesFinancialHistoryListFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isRalvoVo", isRalvoVo)
                        }
                    }
                }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when (pageType) {
            // The counts match the branches above: positions 0 to 3 for P2P and 0 to 4 for
            // futures.
            0 -> 4
            else -> 5
        }
    }
}
