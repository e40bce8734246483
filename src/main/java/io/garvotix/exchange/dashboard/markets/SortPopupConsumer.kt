/*
 * Opens or closes the markets sort popup for a BasePopMarketsFragment each time it is called. It
 * builds the sort options: five always, plus Favorites only for a logged-in user. If a popup is
 * already showing, it dismisses it and stops. Otherwise it creates a new popup anchored under
 * tvCryptos, with the fragment as the dismiss listener and clicks passed through
 * ClickListenerHolder.
 */
package io.garvotix.exchange.dashboard.markets

import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import app.auth.session.UserSession
import io.reactivex.functions.Consumer
import ui.popup.SortPopupFactory
import garvotix.widget.ClickListenerHolder

class SortPopupConsumer(
        val fragment: BasePopMarketsFragment
) : Consumer<Any> {

    override fun accept(o: Any) {
        // The arrow is rotated before the open check, so this also happens on a call that only
        // dismisses the popup.
        fragment.binding.ivSort.rotation = 180f
        // The current title text is passed to the popup as its heading.
        val title = fragment.binding.tvCryptos.text.toString()
        val holder = PopMarketsFragmentHolder(fragment)
        val list = ArrayList<MarketsSortItem>()
        list.add(MarketsSortItem(MARKETS_SORT_TAG.POP_H_L, fragment.getString(R.string.app_dashboard_overview_popularity)))
        list.add(MarketsSortItem(MARKETS_SORT_TAG.TOP_P, fragment.getString(R.string.app_dashboard_overview_top_performance)))
        list.add(MarketsSortItem(MARKETS_SORT_TAG.NEW_LISTED, fragment.getString(R.string.app_dashboard_overview_newly_listed)))
        list.add(MarketsSortItem(MARKETS_SORT_TAG.FUTURES, fragment.getString(R.string.home_menu_markets_futures)))
        list.add(MarketsSortItem(MARKETS_SORT_TAG.LEVERAGED_TOKEN, fragment.getString(R.string.home_menu_markets_leveraged_token)))
        if (UserSession.instance.isLoggedIn) {
            list.add(MarketsSortItem(MARKETS_SORT_TAG.FAV, fragment.getString(R.string.app_dashboard_overview_favorites)))
        }
        // A popup that is already open is dismissed instead of stacking another one.
        if (fragment.popupWindow?.isShowing == true) {
            fragment.popupWindow?.dismiss()
            return
        }
        fragment.popupWindow = SortPopupFactory.createMarketsSortPopup(
                fragment.context, list, title,
                ClickListenerHolder(fragment, holder, 3, list)
        ).apply { setOnDismissListener(fragment) }

        // A new popup that is not yet showing is shown as a drop-down; one already showing is
        // dismissed instead.
        val showing = fragment.popupWindow?.isShowing ?: false
        if (showing)
            fragment.popupWindow?.dismiss()
        else
            fragment.popupWindow?.showAsDropDown(fragment.binding.tvCryptos)
    }
}
