/*
 * Runs a screen where the user picks a crypto asset. It reads the InputData that
 * BuySelectCryptoContracts puts under "input" and builds the search tags: three for everyone and
 * two more for logged-in users. It then places a BuySelectCryptoFragment in the container, and
 * that fragment lists the assets and returns the one the user picks. The SearchCryptoViewModel is
 * created with this activity as owner and handed to the tag popup's adapter. The filter icon shows
 * an up-arrow while the popup is open and gets its setting image back when the popup is dismissed.
 */
package io.garvotix.exchange.dashboard.buysell.buy

import android.os.Bundle
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import app.util.display.DisplayUtil
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG
import io.garvotix.exchange.dashboard.search.SearchCryptoViewModel
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts.InputData
import io.garvotix.exchange.databinding.ActivitySelectCryptoBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.UIUtils
import app.dashboard.SearchQuery
import app.auth.session.UserSession
import android.widget.LinearLayout
import android.view.ViewGroup
import android.view.View

class BuySelectCryptoActivity : BaseActivity(),
    BuyMarkerInterface, PopupWindow.OnDismissListener {
    private lateinit var binding: ActivitySelectCryptoBinding

    /**
     * Tags for the filter popup, in the order they are added; they are filled once in onCreate,
     * before the popup can be built.
     */
    private val tagItems = ArrayList<SearchQuery>()
    lateinit var searchViewModel: SearchCryptoViewModel
    private var filterPopup : PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCryptoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoped to the activity, so the fragment's ViewModelProvider(requireActivity()) lookup
        // gets this same instance.
        searchViewModel = ViewModelProvider(this)[SearchCryptoViewModel::class.java]
        binding.backButton.setOnClickListener { finish() }

        // The !! throws if the activity starts without an "input" extra;
        // BuySelectCryptoContracts.createIntent always adds one.
        val inputData: InputData = intent?.getParcelableExtra<InputData>(
            "input"
        )!!

        tagItems.add(SearchQuery(SEARCH_TAG.ALL_ASSETS, getString(R.string.app_qew_all_assets)))
        tagItems.add(SearchQuery(SEARCH_TAG.TOP_P, getString(R.string.app_dashboard_overview_top_performance)))
        tagItems.add(SearchQuery(SEARCH_TAG.POP_H_L, getString(R.string.app_dashboard_overview_popularity)))

        // MY_ASSETS and FAVORITE are offered only to logged-in users, and the favorites sync is
        // started only for them.
        if (UserSession.instance.isLoggedIn()) {
            tagItems.add(SearchQuery(SEARCH_TAG.MY_ASSETS, getString(R.string.app_search_crypto_my_assets)))
            tagItems.add(SearchQuery(SEARCH_TAG.FAVORITE, getString(R.string.app_dashboard_overview_favorites)))
            FavoriteHelper.syncServerFavorite(false)
        }

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment gets the same InputData through its arguments, so it can find the default
        // fiat currency and asset.
        val fragment = BuySelectCryptoFragment.newInstance(inputData)
        transaction.replace(binding.fragmentContainer.id, fragment, "BuySelectCryptoFragment")
        transaction.commit()

        // The cast throws unless the search field sits directly in a ConstraintLayout; the
        // container likewise must be in a LinearLayout.
        val layoutParams = binding.searchEditText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginEnd = DisplayUtil.dpToPx(20f)

        val containerLayoutParams = binding.fragmentContainer.layoutParams as  LinearLayout.LayoutParams
        containerLayoutParams.topMargin = DisplayUtil.dpToPx(12f)

        binding.layoutListTitle.visibility = View.GONE
        // The icon is hidden here, but its click handler is still attached below.
        binding.ivFilterMenu.visibility = View.GONE
        binding.ivFilterMenu.tag = "menu"

        // Shows the search tag filter popup below the menu icon
        binding.ivFilterMenu.setOnClickListener { view ->
            binding.ivFilterMenu.setImageResource(R.drawable.svg_svg_search_arrow_up)

            // The popup is built once on the first click and then reused, so it shows the tagItems
            // list as it stood at that time.
            if (filterPopup == null) {
                filterPopup = PopupWindow(
                    RecyclerView(this).apply {
                        layoutManager = LinearLayoutManager(this@BuySelectCryptoActivity)
                        adapter = SearchTagPopupAdapter(searchViewModel, tagItems)
                    },
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                ).apply {
                    setOnDismissListener(this@BuySelectCryptoActivity)
                }
            }
            // Dismissing the popup calls onDismiss below, which undoes the arrow image set above.
            filterPopup?.showAsDropDown(view)
        }

        UIUtils.makeGone(binding.ivClear)
        // Hides itself and empties the search text, which the fragment's search observer then
        // handles.
        binding.ivClear.setOnClickListener {
            binding.ivClear.visibility = View.GONE
            binding.searchEditText.text?.clear()
        }
    }

    /**
     * Puts back the filter icon image that was swapped out when the popup opened.
     */
    override fun onDismiss() {
        binding.ivFilterMenu.setImageResource(R.drawable.svg_search_setting)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

}
