/*
 * Turns one tap into a navigation step, chosen by the action code given at construction. Codes 0
 * and 1 open quick trade for BTC as buy or swap, and code 2 opens earn with an empty symbol. Code
 * 3 opens the deposit coin list and code 4 a wallet subpage. Any other code opens the chart
 * screen.
 */
package io.garvotix.exchange.dashboard.overview

import android.content.Intent
import android.view.View
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.main.MainActivity

class QuickActionClickListener(
    private val fragment: AccountsHomeFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                fragment.openQuickTrade(QuickTradeType.BUY, "BTC")
            }
            1 -> {
                fragment.openQuickTrade(QuickTradeType.SWAP, "BTC")
            }
            2 -> {
                fragment.openQuickTrade(QuickTradeType.EARN, "")
            }
            3 -> {
                //deposite:
                CoinListActivity.start(fragment.getHostActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
            }
            4 -> {
                MainActivity.openWalletSubPage(fragment.requireContext(), -1)
            }
            else -> {
                val intent = Intent(fragment.requireActivity(), OverviewChartActivity::class.java)
                val binding = fragment.binding
                // The chart title is read from the fragment's binding at click time, so this
                // branch needs the fragment's view to still exist.
                intent.putExtra("title", binding.tvChartTitle.text)
                fragment.startActivity(intent)
            }
        }
    }
}
