package io.garvotix.exchange.trading.ui.cash

import android.view.View

import androidx.lifecycle.lifecycleScope

import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment

import kotlinx.coroutines.launch

/**
 * Runs one of the cash page's click actions, chosen by [action].
 */
class CashClickListener constructor(private val fragment: PageCashFragment,
                                    private val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            // Each action code selects one click behaviour for the owning fragment.
            when(action){
                0->{
                    openKLine()
                }

                1-> {
                    // Opens the market search for the current symbol.
                    MarketSearchDialogFragment.newInstance(marketType = DrawType.Trading_Cash,
                        currentSymbol = cashTradingViewModel.symbolData.value ?: "")
                        .show(childFragmentManager, "MarketSearchDialogFragment")
                }

                else -> {
                    // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment
                    // is destroyed.
                    lifecycleScope.launch{
                        launchInitAction(this@run)
                    }
                }
            }
        }
    }
}

/** Re-initialises the cash page's child screens (order entry and lists) for the current symbol. */
private suspend fun launchInitAction(fragment: PageCashFragment) {
    fragment.refreshChildFragments()
}
