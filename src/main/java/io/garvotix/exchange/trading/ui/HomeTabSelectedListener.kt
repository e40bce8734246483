/*
 * Handles tab selection on the home exchange screen. When the fragment flags a user-driven switch,
 * it compares the previously selected tab (kept in the tab layout's tag by onTabUnselected) with
 * the new position, calls one of the fragment's sync methods, then clears the flag. Every
 * selection then maps the position to an ExchangeType for switchExchangeType. Tab positions mean
 * different types depending on isTraderApproved.
 */
package io.garvotix.exchange.trading.ui

import com.google.android.material.tabs.TabLayout
import io.garvotix.exchange.trading.entitytype.ExchangeType

class HomeTabSelectedListener(private val fragment: HomeExchangeFragment): TabLayout.OnTabSelectedListener{

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Previous-tab value for the margin tab, which sits at position 3 when the trader is
        // approved.
        val toMargin = 3
        // Previous-tab value for the first tab, position 0, which maps to cash.
        val lastFull = 0
        if (fragment.fromUserAction) {

            // The approved and unapproved branches differ because the tab order differs: approved
            // puts LEAD_ORDER at 2 and MARGIN at 3, while unapproved puts MARGIN at 2.
            if (fragment.isTraderApproved()) {
                when {
                    // tag is an untyped Any?, so this equality only matches when onTabUnselected
                    // stored an Int equal to the constant.
                    fragment.binding.tabLayout.tag == lastFull && tab.position == 1 -> {
                        fragment.syncFuturesFromCash()
                    }
                    fragment.binding.tabLayout.tag == lastFull && tab.position == 2 -> {
                        fragment.syncFuturesFromCash()
                    }
                    fragment.binding.tabLayout.tag == lastFull && tab.position == 3 -> {
                        fragment.syncMarginFromCash()
                    }

                    fragment.binding.tabLayout.tag == toMargin && tab.position == 1 -> {
                        fragment.syncFuturesFromMargin()
                    }
                    fragment.binding.tabLayout.tag == toMargin && tab.position == 2 -> {
                        fragment.syncFuturesFromMargin()
                    }
                }
            } else {
                when {
                    fragment.binding.tabLayout.tag == lastFull && tab.position == 1 -> {
                        fragment.syncFuturesFromCash()
                    }
                    fragment.binding.tabLayout.tag == lastFull && tab.position == 2 -> {
                        fragment.syncMarginFromCash()
                    }

                    // For unapproved traders margin is position 2, so the previous-tab check uses
                    // 2 rather than toMargin.
                    fragment.binding.tabLayout.tag == 2 && tab.position == 1 -> {
                        fragment.syncFuturesFromMargin()
                    }
                }
            }
            // Cleared so that later selections made by code skip the sync step until the fragment
            // sets the flag again.
            fragment.fromUserAction = false
        }

        when (tab.position) {
            0 -> {
                fragment.switchExchangeType(ExchangeType.CASH, false)
            }

            1 -> {  //futures
                fragment.switchExchangeType(ExchangeType.FUTURES, false)
            }

            // Example: an approved trader picking position 2 gets LEAD_ORDER, while an unapproved
            // one gets MARGIN.
            2 -> {
                fragment.switchExchangeType(
                    if (fragment.isTraderApproved()) {
                        ExchangeType.LEAD_ORDER
                    } else {
                        ExchangeType.MARGIN
                    },
                    false
                )
            }

            3 -> {  //margin
                fragment.switchExchangeType(ExchangeType.MARGIN, false)
            }
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        //记录上次选中的页签位置
        fragment.binding.tabLayout.tag = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
