/*
 * Handles clicks for SelectEarnCryptoActivity, and the index fixed at construction picks the
 * action: 0 closes the activity, 1 shows the title bar, 2 switches to the search bar and raises
 * the keyboard, and any other index opens the sort popup. Every branch works directly on the
 * activity's binding views. The sort branch builds the option list, keeps the popup in the
 * activity's popupWindow field, and sends selections to an EarnChooseListener through a
 * ClickListenerHolder.
 */
package io.garvotix.exchange.dashboard.earn.choose

import android.view.View

import garvotix.widget.ClickListenerHolder

import com.ascendex.exchange.R

import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import io.garvotix.exchange.utils.Utils

import ui.popup.SortPopupFactory

class CryptoActivityClickListener(
    val activity: SelectEarnCryptoActivity,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Exactly one bar is shown.
                activity.binding.titleBar.setVisibility(View.VISIBLE)
                activity.binding.searchBar.setVisibility(View.GONE)
            }
            2 -> {
                activity.binding.titleBar.setVisibility(View.GONE)
                activity.binding.searchBar.setVisibility(View.VISIBLE)
                // The search field takes focus before the keyboard is shown for it.
                activity.binding.searchInput.requestFocus()
                Utils.showKeyBoard(activity.binding.searchInput)
            }
            else -> {
                // The label's current text is passed to the popup as the active sort key.
                val mSortKey = activity.binding.sortText.text.toString()
                val sortCallback = EarnChooseListener(activity)
                // Six options are added in a fixed order: my asset, yield, popularity, favorites,
                // A-Z, then Z-A.
                val checkList = ArrayList<MarketsSortItem>()
                val myAssetItem = MarketsSortItem(MARKETS_SORT_TAG.SPOT_BALANCE, activity.getString(R.string.app_dashboard_earn_my_asset))
                checkList.add(myAssetItem)
                val yieldItem = MarketsSortItem(MARKETS_SORT_TAG.YIELD_H_L, activity.getString(R.string.app_dashboard_overview_yield_h_l))
                checkList.add(yieldItem)
                val popularityItem = MarketsSortItem(MARKETS_SORT_TAG.POP_H_L, activity.getString(R.string.app_dashboard_overview_popularity))
                checkList.add(popularityItem)
                val favoritesItem = MarketsSortItem(MARKETS_SORT_TAG.FAV, activity.getString(R.string.app_dashboard_overview_favorites))
                checkList.add(favoritesItem)
                val azItem = MarketsSortItem(MARKETS_SORT_TAG.A_Z, activity.getString(R.string.app_dashboard_overview_cryptos_az))
                checkList.add(azItem)
                val zaItem = MarketsSortItem(MARKETS_SORT_TAG.Z_A, activity.getString(R.string.app_dashboard_overview_cryptos_za))
                checkList.add(zaItem)
                // The holder gets the same checkList instance that the popup receives, so both see
                // the same options.
                val popup = SortPopupFactory.createMarketsSortPopup(activity, checkList, mSortKey, ClickListenerHolder(activity, sortCallback, 2, checkList))
                // Stored on the activity before being shown, which replaces any earlier popup
                // reference.
                activity.popupWindow = popup
                // Dismisses the popup if it is already showing; otherwise it drops down beneath
                // sortText.
                if (popup.isShowing()) {
                    popup.dismiss()
                } else {
                    popup.showAsDropDown(activity.binding.sortText)
                }
            }
        }
    }

}

/** The name SelectEarnCryptoActivity uses for this listener. */
typealias SelectEarnCryptoClickListener = CryptoActivityClickListener
