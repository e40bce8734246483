/*
 * Moves the market tab pager to its first page and sorts the USDT list there. It uses
 * MarketSortType.H24_H for TOP_P and VOLUME_H for any other tag. launchUsdtSort wraps the
 * suspending step in a coroutine. That step waits 300 ms, then finds the tab and list fragments
 * and touches their views only on the main dispatcher.
 */
package io.garvotix.exchange.market.ui

import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.market.helper.MarketSortType
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.market.MarketListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Runs applyUsdtSortAfterDelay in the given scope, so callers need not be suspending.
fun launchUsdtSort(scope: CoroutineScope, fragment: MarketFragment, tag: MARKETS_SORT_TAG) {
    // launch returns at once, so code after this call runs before the sort has been applied.
    scope.launch { applyUsdtSortAfterDelay(fragment, tag) }
}

// Waits briefly, then selects the USDT tab and applies the sort on the main thread
suspend fun applyUsdtSortAfterDelay(fragment: MarketFragment, tag: MARKETS_SORT_TAG) {
    // This delay can be cancelled, so cancelling the scope during the wait skips the whole sort.
    delay(300)
    // Fragment managers and views must be touched on the main thread, whatever dispatcher the
    // caller used.
    withContext(Dispatchers.Main) {
        val tabFragment = fragment.childFragmentManager.fragments
            .firstOrNull { it is MarketTabFragment } as? MarketTabFragment

        // If no MarketTabFragment is attached yet, nothing happens and no retry is made.
        tabFragment?.let { tab ->
            tab.binding.marketVp.setCurrentItem(0, false)
            val listFragments = tab.childFragmentManager.fragments.map { it as MarketListFragment }
            val usdtFragment = listFragments.firstOrNull { it.marketType == MarketType.USDT }
            
            usdtFragment?.let { fragment ->
                val sortHelper = fragment.binding
                val menuHelper = sortHelper.sortMenu
                // Only TOP_P selects the 24h checkbox and sort; every other tag falls through to
                // volume.
                when (tag) {
                    MARKETS_SORT_TAG.TOP_P -> {
                        menuHelper.setDownArrow(menuHelper.h24Checkbox)
                        fragment.changeSortAfterRenderData(MarketSortType.H24_H)
                    }
                    else -> {
                        menuHelper.setDownArrow(menuHelper.volumeCheckbox)
                        fragment.changeSortAfterRenderData(MarketSortType.VOLUME_H)
                    }
                }
            }
        }
    }
}
