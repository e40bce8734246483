/*
 * Presents a bottom-anchored, full-height dialog for browsing and searching markets, with a
 * ViewPager2 of five market tabs linked to a TabLayout and a container that holds one search
 * fragment per market family. The opening market type and symbol arrive as arguments and pick both
 * the first tab and the first search fragment. An activity-scoped MarketSearchViewModel carries
 * the state: hotMarkets holds the active DrawType, set first from the arguments and then from page
 * changes, and its observer swaps the search fragment. searchResults delivers a chosen symbol,
 * which is stored in recentSearches before the dialog closes. The tab order in tabTitles,
 * defaultIndex and onPageSelected must stay in step with one another.
 */
package io.garvotix.exchange.trading.ui.marketsearch

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import app.datetime.DensityUtils
import app.datetime.ScreenUtils
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.DialogFragmentMarketSearchBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.market.ui.etf.draw.EtfDrawerTabFragment
import io.garvotix.exchange.trading.base.Vp2Adapter
import io.garvotix.exchange.trading.draw.cash.CashDrawFragment
import io.garvotix.exchange.trading.draw.futures.FutureDrawMarketFragment
import io.garvotix.exchange.trading.draw.margin.MarginDrawerTabFragment
import io.garvotix.exchange.trading.draw.search.CashSearchFragment
import io.garvotix.exchange.trading.draw.search.FuturesSearchFragment
import io.garvotix.exchange.trading.draw.search.LeadOrderSearchFragment
import io.garvotix.exchange.trading.draw.search.MarginSearchFragment
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.ui.MarketFavoriteFragment
import kotlinx.coroutines.isEtfSymbol

class MarketSearchDialogFragment : DialogFragment() {

    companion object {

        /**
         * Packs the arguments into a Bundle; the market type is stored by enum name and read back
         * with DrawType.valueOf in defaultDrawType, so the keys used here and in the lazy readers
         * must match.
         */
        fun newInstance(
            currentSymbol: String = "",
            marketType: DrawType = DrawType.Trading_Cash,
            sourceTag: String = "",
        ): MarketSearchDialogFragment {
            val fragment = MarketSearchDialogFragment()
            val args = Bundle()
            args.putString("currentSymbol", currentSymbol)
            args.putString("marketSearchSourceTag", sourceTag)
            args.putString("marketDrawType", marketType.name)

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set in onCreateView; every later use goes through a null-safe let.
     */
    var binding: DialogFragmentMarketSearchBinding? = null


    /**
     * Activity-scoped, so the instance is shared with the hosting activity and outlives this
     * dialog; it is refreshed on every resume.
     */
    private val homeInitViewModel: HomeInitViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeInitViewModel::class.java]
    }

    /**
     * Top margin for the content panel: 124 dp converted to pixels, minus the system status bar
     * height looked up by resource name. For example, if the conversion gives 372 px and the
     * status bar is 72 px, the panel starts 300 px down.
     */
    private val maxHeightPx: Int by lazy {
        val height = DensityUtils.dp2px(124f)
        val rh =
            BMApplication.getInstance().resources.getDimensionPixelSize(
                BMApplication.getInstance().resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            )
        height - rh

    }

    /**
     * Activity-scoped as well, so keyword, hotMarkets, searchResults and recentSearches persist
     * between dialog instances and are visible to the rest of the activity.
     */
    private val marketSearchViewModel: MarketSearchViewModel by lazy {
        ViewModelProvider(requireActivity())[MarketSearchViewModel::class.java]
    }

    private val currentSymbol: String by lazy {
        arguments?.getString("currentSymbol") ?: ""
    }

    /**
     * Missing arguments fall back to Trading_Cash; a string that names no DrawType constant makes
     * valueOf throw IllegalArgumentException.
     */
    private val defaultDrawType: DrawType by lazy {
        val type = arguments?.getString("marketDrawType") ?: DrawType.Trading_Cash.name
        return@lazy DrawType.valueOf(type)
    }

    /**
     * Position of the first page in tabTitles. The type checks run before the ETF symbol check, so
     * a margin type with an ETF symbol opens on 3, not 4, and a cash type with a non-ETF symbol
     * opens on 1; position 0, favorites, is never chosen here.
     */
    private val defaultIndex: Int by lazy {
        if (defaultDrawType.isFutures() || defaultDrawType.isLeadOrder()) {
            2
        } else if (defaultDrawType.isMargin()) {
            3
        } else if (isEtfSymbol(currentSymbol)) {

            4
        } else {
            1
        }
    }

    /**
     * Each entry pairs a tab title with a factory that builds that page's fragment, in the order 0
     * favorites, 1 cash, 2 futures, 3 margin, 4 ETF; Vp2Adapter receives the array, and
     * defaultIndex and onPageSelected assume this order.
     */
    val tabTitles by lazy {
        arrayOf<Pair<*, () -> androidx.fragment.app.Fragment>>(
            Pair(resources.getString(R.string.tab_fav)) {
                // Lead-order types count as futures here, so the favorites page is told to list
                // the futures side.
                val isFutures =
                    defaultDrawType.isFutures() || defaultDrawType.isLeadOrder()
                val favoriteFragment = MarketFavoriteFragment()
                val bundle = Bundle()
                bundle.putBoolean("isFuturesKey", isFutures)
                favoriteFragment.arguments = bundle
                favoriteFragment
            },
            Pair(resources.getString(R.string.app_staking_cash)) { CashDrawFragment() },
            Pair(resources.getString(R.string.home_menu_markets_futures)) {
                val bundle = Bundle()
                // Passes the full default type, so a lead-order default reaches the futures page
                // unchanged, whereas the margin and ETF pages always receive fixed types.
                bundle.putSerializable("drawType", defaultDrawType)
                val futuresFragment = FutureDrawMarketFragment()
                futuresFragment.arguments = bundle
                futuresFragment
            },
            Pair(resources.getString(R.string.app_staking_margin)) {
                val bundle = Bundle()
                bundle.putSerializable("drawType", DrawType.Trading_Margin)
                val marginFragment = MarginDrawerTabFragment()
                marginFragment.arguments = bundle
                marginFragment
            },
            Pair(resources.getString(R.string.app_etf)) {
                val bundle = Bundle()
                bundle.putSerializable("drawType", DrawType.Trading_Cash)
                val etfFragment = EtfDrawerTabFragment()
                etfFragment.arguments = bundle
                etfFragment
            }
        )
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature has to run before the window receives its content, which the dialog sets
        // after onCreateView returns, so the title bar is removed here.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        val view = inflater.inflate(R.layout.dialog_fragment_market_search, container, false)
        val binding = DialogFragmentMarketSearchBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the mediator created in onViewCreated; the field stays null if the view was
        // never created.
        tabLayoutMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the activity-wide home data each time the dialog returns to the foreground.
        homeInitViewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Transparent background so only the layout's own panel shows, pinned to the bottom, full
        // width and full screen height, with the bottom animation style.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes.height = ScreenUtils.getScreenHeight(requireContext())
            it.setWindowAnimations(R.style.dialog_bottom_animation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds the shared search keyword with the symbol the dialog was opened for.
        marketSearchViewModel.keyword = currentSymbol

        // Shows the search fragment matching the selected market type
        marketSearchViewModel.hotMarkets.observe(viewLifecycleOwner) { value ->
            val it = value as DrawType

            // Each of the three tags holds at most one fragment inside flSearch; every one found
            // is hidden first, so that only the fragment matching the new type is shown
            // afterwards.
            binding?.let { binding ->
                val futuresSearchFragment =
                    childFragmentManager.findFragmentByTag("futures_search_tag")
                if (futuresSearchFragment != null) {
                    childFragmentManager.beginTransaction()
                        .hide(futuresSearchFragment).commit()
                }

                val marginSearchFragment =
                    childFragmentManager.findFragmentByTag("margin_search_tag")
                if (marginSearchFragment != null) {
                    childFragmentManager.beginTransaction()
                        .hide(marginSearchFragment).commit()
                }

                val spotSearchFragment =
                    childFragmentManager.findFragmentByTag("spot_search__tag") as? CashSearchFragment
                if (spotSearchFragment != null) {
                    childFragmentManager.beginTransaction()
                        .hide(spotSearchFragment).commit()
                }

                // The futures tag takes a LeadOrderSearchFragment or a FuturesSearchFragment,
                // chosen only when nothing is stored under it yet; later emissions show the stored
                // one whatever its class.
                if (it.isFutures()) {
                    if (futuresSearchFragment == null) {
                        childFragmentManager.beginTransaction()
                            .add(
                                binding.flSearch.id,
                                if (it.isLeadOrder()) LeadOrderSearchFragment() else FuturesSearchFragment(),
                                "futures_search_tag",
                            )
                            .commit()
                    } else {
                        childFragmentManager.beginTransaction()
                            .show(futuresSearchFragment).commit()
                    }
                } else if (it.isMargin()) {
                    if (marginSearchFragment == null) {
                        childFragmentManager.beginTransaction()
                            .add(
                                binding.flSearch.id,
                                MarginSearchFragment(),
                                "margin_search_tag",
                            ).commit()
                    } else {
                        childFragmentManager.beginTransaction()
                            .show(marginSearchFragment).commit()
                    }
                } else {
                    // The spot search covers every other type, including the Trading_Cash that
                    // pages 1 and 4 both emit.
                    val fragment = if (spotSearchFragment == null) {
                        val fragment = CashSearchFragment()
                        childFragmentManager.beginTransaction()
                            .add(binding.flSearch.id, fragment, "spot_search__tag")
                            .commit()
                        fragment
                    } else {
                        childFragmentManager.beginTransaction()
                            .show(spotSearchFragment).commit()
                        spotSearchFragment
                    }

                    // True only while the pager is on position 4. The observer first fires once
                    // the view lifecycle is started, after setCurrentItem below has run, so an ETF
                    // default already reads 4 here.
                    fragment.showFavorites = binding.navVp.currentItem == 4
                }

                // The search container is hidden after every switch, so changing market type never
                // leaves the search panel open.
                binding.flSearch.isGone = true

            }
        }

        // Seeds the active type from the arguments, because the page-change callback is registered
        // after setCurrentItem and never reports the initial page.
        marketSearchViewModel.hotMarkets.value =
            defaultDrawType

        marketSearchViewModel.searchResults.observe(viewLifecycleOwner) {
            if (it != null) {
                // Cleared first because the view model belongs to the activity: a value left
                // behind would make the next dialog instance dismiss as soon as it observes.
                // Setting null re-enters this observer, which ignores it.
                marketSearchViewModel.searchResults.value = null
                val selectedMarkets = marketSearchViewModel.hotMarkets.value
                // The pick is recorded with the market type active at that moment; if hotMarkets
                // is null nothing is recorded, but the dialog still closes.
                if (selectedMarkets != null) {
                    marketSearchViewModel.recentSearches.value =
                        MarketSearchSelected(it as String, selectedMarkets as DrawType)
                }
                dismiss()
            }
        }

        binding?.let { bings ->

            val margin = maxHeightPx
            val view = bings.clContent
            val layoutParams = view.layoutParams
            // Existing margin params are changed in place; any other kind is replaced by
            // WRAP_CONTENT margin params, which also resets the panel's width and height.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = margin
            } else {
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = margin
                view.layoutParams = params
            }

            val currentDialog = this@MarketSearchDialogFragment

            // The search field and the tab mediator each get their own MarketSearchTabController
            // instance bound to this dialog.
            bings.etSearch.setOnSearchListener(MarketSearchTabController(currentDialog))

            val adapter = Vp2Adapter(this, tabTitles)

            bings.navVp.adapter = adapter

            tabLayoutMediator = TabLayoutMediator(
                bings.tabLayout,
                bings.navVp,
                MarketSearchTabController(currentDialog)
            ).apply {
                attach()
            }

            // Called after attach so the TabLayout follows the pager; false jumps to the page
            // without the scroll animation.
            bings.navVp.setCurrentItem(defaultIndex, false)

            bings.tvCancel.setOnClickListener {
                dismiss()
            }

            // The listener only reacts to later selections, so the tab selected now is bolded by
            // hand; if that tab has no custom view holding tv_tab_name, nothing changes.
            bings.tabLayout.addOnTabSelectedListener(BoldTabSelectionListener())
            val textView =
                bings.tabLayout.getTabAt(bings.tabLayout.selectedTabPosition)?.customView?.findViewById<TextView>(
                    R.id.tv_tab_name
                )

            textView?.paint?.let {
                it.isFakeBoldText = true
            }

            bings.navVp.registerOnPageChangeCallback(object : OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Maps pages back to market types: 2 gives plain Futures even when the dialog
                    // opened with a lead-order type, and 1 and 4 both give Trading_Cash. Position
                    // 0 returns before assigning, so favorites keeps the previous search; swiping
                    // from margin (3) to favorites leaves Trading_Margin active.
                    marketSearchViewModel.hotMarkets.value = when (position) {
                        2 -> {
                            DrawType.Futures
                        }
                        3 -> {
                            DrawType.Trading_Margin
                        }
                        1, 4 -> {
                            DrawType.Trading_Cash
                        }
                        else -> return
                    }
                }
            })
        }
    }
}
