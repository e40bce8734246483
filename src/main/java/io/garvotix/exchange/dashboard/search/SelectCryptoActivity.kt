/*
 * Shows the crypto selection screen: it inflates the layout, builds the search tab list and places
 * a SelectCryptoFragment that receives the caller's input. Back, filter-menu and clear clicks all
 * go through SelectCryptoClickListener, told apart by an integer. When a popup closes, onDismiss
 * resets the filter icon.
 */
package io.garvotix.exchange.dashboard.search

import android.os.Bundle
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG
import io.garvotix.exchange.databinding.ActivitySelectCryptoBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import app.auth.session.UserSession
import app.dashboard.SearchQuery

class SelectCryptoActivity : BaseActivity(), SearchSource, PopupWindow.OnDismissListener {

    lateinit var binding: ActivitySelectCryptoBinding
    lateinit var searchViewModel: SearchCryptoViewModel
    var popupWindow: PopupWindow? = null
    /**
     * Filled in onCreate in add order: three tabs for everyone, then two more for logged-in users.
     */
    val tabItems = ArrayList<SearchQuery>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCryptoBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // ViewModelProvider scoped to this activity returns the same SearchCryptoViewModel across
        // configuration changes.
        searchViewModel = ViewModelProvider(this).get(SearchCryptoViewModel::class.java)

        binding.backButton.setOnClickListener(SelectCryptoClickListener(this, 0))

        // The intent must carry a SelectCryptoContracts.InputData under "input"; the !! throws a
        // NullPointerException when it is absent.
        val input = intent?.getParcelableExtra<SelectCryptoContracts.InputData>("input")!!

        tabItems.add(SearchQuery(SEARCH_TAG.ALL_ASSETS, getString(R.string.app_qew_all_assets)))
        tabItems.add(SearchQuery(SEARCH_TAG.TOP_P, getString(R.string.app_dashboard_overview_top_performance)))
        tabItems.add(SearchQuery(SEARCH_TAG.POP_H_L, getString(R.string.app_dashboard_overview_popularity)))
        // My assets and Favorites are added only for a logged-in session, which is also the only
        // case that triggers FavoriteHelper.syncServerFavorite(false).
        if (UserSession.instance.isLoggedIn) {
            tabItems.add(SearchQuery(SEARCH_TAG.MY_ASSETS, getString(R.string.app_search_crypto_my_assets)))
            tabItems.add(SearchQuery(SEARCH_TAG.FAVORITE, getString(R.string.app_dashboard_overview_favorites)))

            FavoriteHelper.syncServerFavorite(false)
        }

        // replace, not add, ensures that only one fragment is in the container.
        supportFragmentManager.beginTransaction().replace(
                binding.fragmentContainer.id,
                SelectCryptoFragment.newInstance().apply {
                    arguments = Bundle().apply {
                        // The input is forwarded under the key "inputData", not the "input" key it
                        // arrived with.
                        putParcelable("inputData", input)
                    }
                },
                "SelectCryptoFragment").commit()
        binding.ivFilterMenu.tag = "menu"

        // The filter and clear buttons share the back button's listener type, told apart only by
        // the second argument.
        binding.ivFilterMenu.setOnClickListener(SelectCryptoClickListener(this, 1))
        binding.ivClear.setOnClickListener(SelectCryptoClickListener(this, 2))
    }

    override fun onDismiss() {
        // The filter icon goes back to the settings drawable whenever the popup is dismissed.
        binding.ivFilterMenu.setImageResource(R.drawable.svg_search_setting)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
