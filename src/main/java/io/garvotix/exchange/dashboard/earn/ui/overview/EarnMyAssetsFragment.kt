/*
 * Shows the user's earn holdings as a list that can be filtered, sorted by name or estimated APY,
 * and collapsed to five rows. Data comes from the activity-scoped EarnViewModel: its my-assets
 * LiveData fills allItems. updateList then combines allItems with filterResult, sortField and
 * sortOrder into displayList, and gives the adapter either the whole list or its first five rows.
 * Sort clicks go through updateSortIcons, which ends in updateList, and filter choices come back
 * through filterLauncher. Most visibility changes end with updateParentLayout so the parent
 * EarnFundedFragment can react to the new content size.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import app.http.error.ErrorMapper
import earn.sort.BooleanCallback
import earn.sort.VoidCallback
import toast.ToastUtils
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.ui.EarnFundedFragment
import io.garvotix.exchange.dashboard.earn.ui.adapter.MyAssetsAdapter
import io.garvotix.exchange.dashboard.earn.utils.ExpendStatus
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.FragmentEarnMyAssetsBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

/**
 * run is also handed to the error pages as their retry action, and onToggle either reloads or
 * clears the view. Both depend on earnViewModel, which is set in onViewCreated.
 */
class EarnMyAssetsFragment : BaseFragment(), VoidCallback, BooleanCallback {

    lateinit var binding: FragmentEarnMyAssetsBinding
    /**
     * Starts collapsed, so the adapter gets at most five rows until the user taps view all. Both
     * updateList and the toggle click read this value.
     */
    var expendStatus: ExpendStatus = ExpendStatus.Collapse
    lateinit var myAssetsAdapter: MyAssetsAdapter

    /**
     * Holds the last non-empty list from the view model. updateList filters from this copy, so
     * changing the filter or sort needs no reload.
     */
    private var allItems: List<EarnMyAssetsItemConvert> = emptyList()
    /**
     * The full filtered and sorted list. The adapter may hold only a five-row subList of it, and
     * the collapse click reuses it without rebuilding.
     */
    var displayList: MutableList<EarnMyAssetsItemConvert> = mutableListOf()
    /**
     * Stays null until the filter screen returns. Null, or a result of size 0, means no filtering.
     */
    var filterResult: MyAssetsFilterActivity.MyAssetsFilterResult? = null

    /**
     * Compared case-insensitively in updateList and updateSortIcons. "name" selects the name
     * comparators, and any other value selects the APY ones.
     */
    var sortField: String = "NAME"
    var sortOrder: String = "DESC"

    private lateinit var earnViewModel: EarnViewModel
    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires. Each result replaces
     * filterResult and rebuilds the list.
     */
    val filterLauncher =
        registerForActivityResult(MyAssetsFilterActivity.MyAssetsFilterOptionsContract()) { result ->
            this.filterResult = result
            updateList()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_earn_my_assets, container, false)
        binding = FragmentEarnMyAssetsBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        updateParentLayout()
        // Reloads on every resume unless a load is already in progress, so requests do not stack.
        // earnViewModel is set in onViewCreated, which runs before the first onResume.
        val loadStatus = earnViewModel.earnMyAssetsLiveData.value
        if (loadStatus != null && loadStatus.isLoading) {
            return
        }
        run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        myAssetsAdapter = MyAssetsAdapter()
        binding.recyclerView.apply {
            adapter = myAssetsAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@EarnMyAssetsFragment.context)
        }
        binding.mbnEarnOnAllAssets.setOnClickListener {
            BusUtil.element.post(SwitchEarningFragmentEvent())
        }
        binding.btnBuyEarn.setOnClickListener {
            BusUtil.element.post(SwitchEarningFragmentEvent())
        }
        binding.rbAssetsFilter.setOnClickListener {
            // Tapping the active column flips its order, and tapping the other column switches to
            // it starting at ASC. Example: NAME/DESC, then tapping assets gives NAME/ASC, then
            // tapping APY gives APY/ASC.
            val clickedOrder = if (sortField == "NAME") {
                if (sortOrder == "DESC") "ASC" else "DESC"
            } else {
                "ASC"
            }
            sortField = "NAME"
            sortOrder = clickedOrder

            updateSortIcons()
        }
        // Uses the same toggle rule as the name column, applied to APY.
        binding.rbEstApyFilter.setOnClickListener {
            val clickedOrder = if (sortField == "APY") {
                if (sortOrder == "DESC") "ASC" else "DESC"
            } else {
                "ASC"
            }
            sortField = "APY"
            sortOrder = clickedOrder

            updateSortIcons()
        }
        binding.ivFilterOptions.setOnClickListener {
            // Sends the current filterResult together with the tab title string. The chosen result
            // returns through filterLauncher.
            filterLauncher.launch(
                MyAssetsFilterActivity.MyAssetsFilterArgs(
                    filterResult,
                    getString(R.string.app_balance_earn_tab)
                )
            )
        }

        binding.layoutViewAllProduct.setOnClickListener {
            val textView = binding.tvViewAllProduct
            // Index 2 is the end (right) drawable. The existing drawable is retinted and set
            // again; updateExpendButton then sets the arrow for the new mode.
            val drawableEnd = textView.compoundDrawables[2]

            // Flips between the two modes, and any other ExpendStatus value is left as it is.
            if (expendStatus == ExpendStatus.Expend) {
                expendStatus = ExpendStatus.Collapse
            } else if (expendStatus == ExpendStatus.Collapse) {
                expendStatus = ExpendStatus.Expend
            }
            if (expendStatus == ExpendStatus.Expend) {
                textView.text = getString(R.string.app_dashboard_portfolio_collapse)
                drawableEnd?.setTint(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.theme_color,
                        null
                    )
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawableEnd, null
                )
                myAssetsAdapter.setList(displayList)
            } else if (expendStatus == ExpendStatus.Collapse) {
                textView.text = getString(R.string.app_earn_view_all_product_2)
                drawableEnd?.setTint(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.theme_color,
                        null
                    )
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawableEnd, null
                )
                // When collapsed, a list of 3 rows shows all 3, while 8 rows show a subList view
                // of rows 0 to 4.
                if (displayList.size > 5) {
                    myAssetsAdapter.setList(displayList.subList(0, 5))
                } else {
                    myAssetsAdapter.setList(displayList)
                }
            }
            updateExpendButton()
            updateParentLayout()
        }
        binding.ivMyAssetsTip.setOnClickListener { }
        binding.layoutSwitchUsdCrypto.setOnClickListener {
            // Flips the pair by checking whichever button is not checked now.
            if (binding.rbUsd.isChecked) {
                binding.rbCrypto.isChecked = true
            } else {
                binding.rbUsd.isChecked = true
            }
        }
        // Casts the row to EarnMyAssetsItemConvert, which holds because the adapter is filled only
        // from displayList.
        myAssetsAdapter.setOnItemClickListener { adapter, _, position ->
            BusUtil.element.post(
                EarnSwitchToProductListFragmentEvent(
                    adapter.data[position] as EarnMyAssetsItemConvert
                )
            )
        }

        // Scoped to the activity, so this fragment shares the view model and its LiveData with
        // other fragments of the same activity.
        earnViewModel = ViewModelProvider(requireActivity()).get(EarnViewModel::class.java)

        earnViewModel.earnMyAssetsLiveData.observe(viewLifecycleOwner) {
            // A successful but empty result switches to the not-eligible layout. A non-empty one
            // is stored and rebuilt through updateList.
            if (it.isSuccess) {
                val list = it.data
                binding.emptyLayout.showContent()
                if (list.isEmpty()) {
                    showNotEligibleState()
                } else {
                    UIUtils.makeGone(binding.layoutNotEligibleAssets)
                    UIUtils.makeVisibility(binding.layoutMyAssets)

                    allItems = list

                    updateList()
                    updateExpendButton()

                }
            } else if (it.isError) {
                // On error, rows already shown stay and only a toast appears. With nothing shown,
                // the area becomes a network or generic error page whose retry calls run.
                val list = myAssetsAdapter.data
                val errorMessage = it.errorMessage
                if (list.size > 0) {
                    ToastUtils.showShort(errorMessage)
                } else {
                    if (ErrorMapper.isNetworkError(it.errorCode)) {
                        binding.emptyLayout.showNetworkError {
                            run()
                        }
                    } else {
                        binding.emptyLayout.showError(errorMessage) {
                            run()
                        }
                    }
                }
            }
        }

        earnViewModel.getEligibleAssetsBalanceListLiveData().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val totalEarningBalance: Double =
                    DecimalUtil.getSafeDouble(earnViewModel.totalEarningBalanceLiveData.value)
                // A positive total earning balance shows the assets area whatever this list holds.
                // Otherwise the area shows only when the eligible list is non-empty. The balance
                // is read once from the LiveData's current value, so a later balance change does
                // not re-run this check.
                if (totalEarningBalance > 0.0) {
                    UIUtils.makeVisibility(binding.layoutMyAssets)
                    UIUtils.makeGone(binding.layoutNotEligibleAssets)
                } else {
                    val list = it.data
                    if (list.isNullOrEmpty()) {
                        showNotEligibleState()
                    } else {
                        UIUtils.makeVisibility(binding.layoutMyAssets)
                        UIUtils.makeGone(binding.layoutNotEligibleAssets)
                    }
                }
            }
        }
        earnViewModel.totalEarningBalanceLiveData.observe(viewLifecycleOwner) {
            val balance: Double = DecimalUtil.getSafeDouble(it)
            // Zero counts as "start earning"; only a positive balance shows the other label.
            if (balance <= 0.0) {
                binding.mbnEarnOnAllAssets.setText(R.string.app_dashboard_earn_start_earning)
            } else {
                binding.mbnEarnOnAllAssets.setText(R.string.app_dashboard_earn_on_all_assets)
            }
        }
        // Starts the first load. onResume may start another unless this one is still loading.
        earnViewModel.loadAllEarnMyAssetsData()
    }

    /**
     * Rebuilds displayList from allItems in three steps: filter, then sort, then trim to five rows
     * when collapsed. It also updates the empty page, the view-all control and the earn button. It
     * must run after allItems is set, and again after any change to filterResult, sortField,
     * sortOrder or the first load.
     */
    private fun updateList() {
        // With no items yet it returns early, leaving the adapter, displayList and the empty
        // layout as they were.
        if (allItems.isEmpty()) return
        val filter = filterResult
        val calculatedList = mutableListOf<EarnMyAssetsItemConvert>()
        // When a filter is set, an item is kept if any of its generator types is in productType or
        // if it meets any selected tag. These criteria are OR-ed together.
        if (filter == null || filter.size == 0) {
            calculatedList.addAll(allItems)
        } else {
            // The set stores each item once even when several criteria match. mutableSetOf keeps
            // insertion order, so matches stay in allItems order until sorting.
            val filteredSet = mutableSetOf<EarnMyAssetsItemConvert>()
            // Base assets of favorited "BASE/QUOTE" symbols
            val baseAssetFavCache = lazy {
                FavoriteHelper.getCache(false)
                    .filter { it.contains("/") }
                    .map { dashConverted -> dashConverted.split("/")[0] }
            }
            allItems.forEach { item ->
                item.generator.forEach { type ->
                    if (filter.productType.contains(type)) {
                        filteredSet.add(item)
                    }
                }
                filter.tags.forEach { tagName ->
                    when (tagName) {
                        // Tag names are compared with localized strings. The three built-in tags
                        // therefore match only when the tag text equals these resources in the
                        // current locale.
                        getString(R.string.app_earn_not_yet_earning) -> {
                            // A balance of zero or below counts as not yet earning.
                            if (item.totalEarningBalance.toDouble() <= 0.0) filteredSet.add(item)
                        }

                        getString(R.string.app_dashboard_earn_in_redemption) -> {
                            if (!item.redemption.isNullOrEmpty()) filteredSet.add(item)
                        }

                        getString(R.string.app_dashboard_earn_favorited) -> {
                            if (baseAssetFavCache.value.contains(item.baseAsset)) filteredSet.add(item)
                        }

                        else -> {
                            // Exact, case-sensitive match against the names of the item's own tags;
                            // items with null tags never match.
                            if (item.tags?.any { it.tagName == tagName } == true) {
                                filteredSet.add(item)
                            }
                        }
                    }
                }
            }
            calculatedList.addAll(filteredSet)
        }

        // displayList refers to the same list that is sorted below, so the sort shows in
        // displayList too.
        displayList = calculatedList
        // One of four comparators is chosen from the field and order. Lists of 0 or 1 items skip
        // sorting.
        if (sortField.equals("name", true)) {
            if (sortOrder.equals("asc", true)) {
                if (calculatedList.size > 1) calculatedList.sortWith(NativePageMonitoringDispatch())
            } else {
                if (calculatedList.size > 1) calculatedList.sortWith(ProductAssetNativeFuturesDispatcher())
            }
        } else {
            if (sortOrder.equals("asc", true)) {
                if (calculatedList.size > 1) calculatedList.sortWith(NativePageAutoLoadDispatch())
            } else {
                if (calculatedList.size > 1) calculatedList.sortWith(LocalUsageManager())
            }
        }

        // When collapsed, a list of 3 rows is shown whole, while 12 rows show only the first five.
        if (expendStatus == ExpendStatus.Expend) {
            myAssetsAdapter.setList(displayList)
        } else {
            if (displayList.size > 5) {
                myAssetsAdapter.setList(displayList.subList(0, 5))
            } else {
                myAssetsAdapter.setList(displayList)
            }
        }

        // Checks the adapter rather than allItems, so a filter that matches nothing shows the
        // empty page.
        if (myAssetsAdapter.data.isEmpty()) {
            binding.emptyLayout.showEmpty()
        } else {
            binding.emptyLayout.showContent()
        }

        // View all appears only when rows are hidden, which means 6 or more rows.
        if (displayList.size <= 5) {
            UIUtils.makeGone(binding.layoutViewAllProduct)
        } else {
            UIUtils.makeVisibility(binding.layoutViewAllProduct)
        }

        // The earn button is hidden when the filtered list is empty.
        binding.mbnEarnOnAllAssets.visibility =
            if (displayList.size > 0) View.VISIBLE else View.GONE
        updateParentLayout()
    }

    /**
     * Gives the active column a fresh arrow with the enabled tint: up for ASC, down otherwise. It
     * dims the other column, then calls updateList so the new order applies. Sort clicks call this
     * after setting sortField and sortOrder.
     */
    fun updateSortIcons() {
        val enabledColor = ResourcesCompat.getColorStateList(resources, R.color.x_text_03, null)
        val disabledColor =
            ResourcesCompat.getColorStateList(resources, R.color.x_text_03_alpha, null)
        val upDrawable = ResourcesCompat.getDrawable(resources, R.drawable.svg_triangle_up, null)
        val downDrawable = ResourcesCompat.getDrawable(resources, R.drawable.svg_triangle_down, null)

        if (sortField.equals("name", true)) {
            if (sortOrder.equals("asc", true)) {
                // The arrow drawables are asserted non-null, so a missing resource throws here.
                DrawableCompat.setTintList(upDrawable!!, enabledColor)
                binding.rbAssetsFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null)
            } else {
                DrawableCompat.setTintList(downDrawable!!, enabledColor)
                binding.rbAssetsFilter.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    downDrawable,
                    null
                )
            }
            // The inactive column keeps whichever arrow it had, only dimmed. It is set again so
            // the new tint takes effect.
            DrawableCompat.setTintList(binding.rbEstApyFilter.compoundDrawables[2], disabledColor)
            binding.rbEstApyFilter.setCompoundDrawablesWithIntrinsicBounds(
                null, null, binding.rbEstApyFilter.compoundDrawables[2], null
            )
        } else {
            if (sortOrder.equals("asc", true)) {
                DrawableCompat.setTintList(upDrawable!!, enabledColor)
                binding.rbEstApyFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null)
            } else {
                DrawableCompat.setTintList(downDrawable!!, enabledColor)
                binding.rbEstApyFilter.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    downDrawable,
                    null
                )
            }
            DrawableCompat.setTintList(binding.rbAssetsFilter.compoundDrawables[2], disabledColor)
            binding.rbAssetsFilter.setCompoundDrawablesWithIntrinsicBounds(
                null, null, binding.rbAssetsFilter.compoundDrawables[2], null
            )
        }
        updateList()
    }

    /**
     * Shows the not-eligible layout and hides both the list area and view all. It is used for an
     * empty asset list, for an empty eligible list without a balance, and when onToggle is off.
     */
    private fun showNotEligibleState() {
        UIUtils.makeVisibility(binding.layoutNotEligibleAssets)
        UIUtils.makeGone(binding.layoutMyAssets)
        UIUtils.makeGone(binding.layoutViewAllProduct)
        updateParentLayout()
    }

    /**
     * Sets the arrow icon that matches the current mode; the click handler calls this after
     * switching modes.
     */
    fun updateExpendButton() {
        if (expendStatus == ExpendStatus.Expend) {
            binding.tvViewAllProduct.text = getString(R.string.app_dashboard_portfolio_collapse)
            val drawableEnd = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_small_exchange_up,
                null
            )
            drawableEnd?.setTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.theme_color,
                    null
                )
            )
            binding.tvViewAllProduct.setCompoundDrawablesWithIntrinsicBounds(
                null, null, drawableEnd, null
            )

        } else if (expendStatus == ExpendStatus.Collapse) {
            binding.tvViewAllProduct.text = getString(R.string.app_earn_view_all_product_2)
            val drawableEnd =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_small_exchange_down, null)
            drawableEnd?.setTint(ResourcesCompat.getColor(resources, R.color.theme_color, null))
            binding.tvViewAllProduct.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawableEnd,
                null
            )
        }
    }

    /**
     * Does nothing unless the fragment is resumed. The parent must be an EarnFundedFragment, or
     * the cast throws. The callback is posted to the root's queue rather than called directly, so
     * it runs after the current main-thread work.
     */
    fun updateParentLayout() {
        if (isResumed) {
            val fragment = parentFragment as EarnFundedFragment
            val root = binding.root
            root.post {
                fragment.onContentLayoutChanged(root)
            }
        }
    }

    /**
     * Serves as the retry action of both error pages.
     */
    override fun run() {
        earnViewModel.loadAllEarnMyAssetsData()
    }

    /**
     * true reloads the data. false clears the filter lists in place, hides the filter count,
     * empties the adapter and shows the not-eligible state. filterResult stays non-null but has
     * size 0, which updateList treats as no filter.
     */
    override fun onToggle(enabled: Boolean) {
        if (enabled) {
            earnViewModel.loadAllEarnMyAssetsData()
        } else {
            this.filterResult?.tags?.clear()
            this.filterResult?.productType?.clear()
            UIUtils.makeGone(binding.tvFilterCount)
            myAssetsAdapter.data.clear()
            myAssetsAdapter.notifyDataSetChanged()
            showNotEligibleState()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = EarnMyAssetsFragment()
    }

}
