/*
 * Shows the list of earn opportunities from the activity-scoped EarnViewModel, with filtering,
 * keyword search, local sorting and an eight-row preview that can be expanded. Loaded entities go
 * into opportunityItems. filterProducts derives filteredList from them using the current
 * filterResult and sort settings. refreshList pushes filteredList, or its first previewCount rows,
 * to the adapter and updates the counters and the view-all bar. Filter screen results, the search
 * box, the sort headers and the reset icon all change filterResult, filteredList,
 * sortField/sortOrder or expendStatus, then call refreshList, so those fields must be set before
 * it runs.
 */
package io.garvotix.exchange.dashboard.earn.ui.product

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import earn.sort.VoidCallback
import com.ascendex.exchange.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.http.error.ErrorMapper
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityItemConvert
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.ui.OpportunityAssetsFilterActivity
import io.garvotix.exchange.dashboard.earn.ui.product.adapter.OpportunityAssetsAdapter
import io.garvotix.exchange.dashboard.earn.utils.ExpendStatus
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.FmEarnProductLayoutBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import earn.product.provider.OpportunityAssetsListener

class EarnProductFragment : BaseFragment(), OpportunityAssetsListener, VoidCallback {
    /**
     * Number of rows shown while collapsed. With 12 matches, 8 rows are shown and the view-all bar
     * stays visible.
     */
    val previewCount = 8

    /**
     * Registered as a field initializer, so it exists before the fragment reaches STARTED, which
     * registerForActivityResult requires. A null result, as on cancel, leaves the current filter
     * unchanged.
     */
    val activityLauncher =
        registerForActivityResult(OpportunityAssetsFilterActivity.SelectFilterOptionsContract()
        ) { filterResult ->
            filterResult?.apply { applyFilter(this) }
        }

    lateinit var binding: FmEarnProductLayoutBinding
    lateinit var earnViewModel: EarnViewModel
    lateinit var earnOpportunityAdapter: OpportunityAssetsAdapter
    /**
     * Default filter, the same value that the explain icon and the clear action restore.
     */
    var filterResult = OpportunityAssetsFilterActivity.FilterResult("", ArrayList(), true, "")
    /**
     * Working list after filter, sort and optional keyword; it is what refreshList displays. It is
     * replaced by applyFilter and search, and cleared and refilled by the observer.
     */
    var filteredList = ArrayList<EarnOpportunityItemConvert>()
    /**
     * Unfiltered source for every filter pass. It is replaced only when a successful, non-empty
     * result arrives.
     */
    val opportunityItems = ArrayList<EarnOpportunityItemConvert>()

    /**
     * Sent to the server on each load and also used by sortProducts locally; "NAME" sorts by
     * asset, anything else sorts by score.
     */
    var sortField = "SCORE"
    var sortOrder = "DESC"

    /**
     * Toggled by the view-all bar. Collapse limits the adapter to previewCount rows.
     */
    var expendStatus = ExpendStatus.Collapse

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmEarnProductLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        earnOpportunityAdapter = OpportunityAssetsAdapter(this)
        binding.recyclerView.adapter = earnOpportunityAdapter
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Both headers share one sortOrder and flip it. Starting from SCORE/DESC, tapping Assets
        // gives NAME/ASC. Tapping Assets again gives NAME/DESC.
        binding.rbAssetsFilter.setOnClickListener {
            sortField = "NAME"
            sortOrder = if (sortOrder.equals("ASC", ignoreCase = true)) { "DESC" } else { "ASC"}
            updateSortIcons()
        }
        binding.rbEstApyFilter.setOnClickListener {
            sortField = "SCORE"
            sortOrder = if (sortOrder.equals("ASC", ignoreCase = true)) { "DESC" } else { "ASC"}
            updateSortIcons()
        }
        // Swaps the title row for the search box. applyFilter swaps them back.
        binding.ivStartSearch.setOnClickListener {
            UIUtils.makeVisibility(binding.etSearchOppotunity)
            UIUtils.makeGone(binding.viewOpportunitiesByAsset)
            UIUtils.makeGone(binding.ivStartSearch)
        }
        binding.etSearchOppotunity.setOnCloseClickListener {
            applyFilter(filterResult)
        }
        // Search runs a fresh filter and sort pass and then keeps assets whose name contains the
        // keyword, ignoring case. The keyword is not stored, so any later applyFilter drops it.
        binding.etSearchOppotunity.setOnSearchListener { keyword ->
            filteredList = ArrayList(filterProducts(filterResult).filter { item ->
                item.opportunityAsset.asset?.contains(keyword, ignoreCase = true) == true
            })
            refreshList()
        }
        binding.ivFilterOptions.setOnClickListener {
            activityLauncher.launch(filterResult)
        }

        binding.layoutViewAllProduct.setOnClickListener {
            if (expendStatus == ExpendStatus.Expend) {
                expendStatus = ExpendStatus.Collapse
            } else {
                expendStatus = ExpendStatus.Expend
            }
            refreshList()
        }

        binding.ivOpportunitiesExplain.setOnClickListener {
            applyFilter(OpportunityAssetsFilterActivity.FilterResult("", ArrayList(), true, ""))
        }

        // Scoping the ViewModel to the activity lets this fragment observe the same LiveData
        // instance that other holders of the activity's EarnViewModel use.
        requireActivity().let {
            earnViewModel = ViewModelProvider(it).get(EarnViewModel::class.java)
            earnViewModel.opportunityListLiveData.observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val opportunityArray = result.data!! as List<EarnOpportunityListEntity>
                    binding.emptyLayout.showContent()

                    // An empty result goes straight to the empty state and leaves opportunityItems
                    // and the adapter's data untouched.
                    if (opportunityArray.isNotEmpty()) {
                        opportunityItems.clear()

                        val convertedItems = opportunityArray.map { entity ->
                            EarnOpportunityItemConvert(entity.opportunityAsset, entity.products.toMutableList())
                        }
                        opportunityItems.addAll(convertedItems)

                        // Rebuilt in place with the current filterResult, so a filter chosen
                        // earlier still applies after a reload.
                        filteredList.clear()
                        filteredList.addAll(filterProducts(filterResult))

                        binding.rbAssetsFilter.text = getString(R.string.app_earn_assets, filteredList.size.toString())
                        binding.tvViewAllProduct.text = getString(R.string.app_earn_view_all_product, filteredList.size.toString())

                        if (expendStatus == ExpendStatus.Expend) {
                            earnOpportunityAdapter.setList(filteredList)
                        } else {
                            if (filteredList.size > previewCount) {
                                earnOpportunityAdapter.setList(filteredList.subList(0, previewCount))
                                UIUtils.makeVisibility(binding.layoutViewAllProduct)
                            } else {
                                earnOpportunityAdapter.setList(filteredList)
                                UIUtils.makeGone(binding.layoutViewAllProduct)
                            }
                        }
                        refreshList()
                    } else {
                        showEmptyState(false)
                    }
                    // This runs after success, and calls k(true) on the parent's
                    // SmartRefreshLayout.
                    parentFragment?.apply {
                        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishRefresh(true)
                    }
                } else if (result.isError) {
                    // An error replaces the content with an error view only when nothing is
                    // displayed yet. Otherwise the old rows stay. Both retry actions reload with
                    // the current sort settings.
                    if (earnOpportunityAdapter.data.isEmpty()) {
                        if (ErrorMapper.isNetworkError(result.errorCode)) {
                            binding.emptyLayout.showNetworkError { earnViewModel.loadEarnOpportunityList(sortField, sortOrder) }
                        } else {
                            binding.emptyLayout.showError(result.errorCode, result.errorMessage) { earnViewModel.loadEarnOpportunityList(sortField, sortOrder) }
                        }
                    }

                    // Ends the parent's pull-to-refresh with a failure flag.
                    parentFragment?.apply {
                        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.finishRefresh(false)
                    }
                }
            }
            earnViewModel.loadEarnOpportunityList(sortField, sortOrder)
        }


    }

    /**
     * Sorts the given list in place and returns nothing. Null asset names or scores are ordered by
     * Kotlin's nullable comparison. Callers pass filteredList or a fresh result of filterProducts.
     */
    fun sortProducts(sortList: MutableList<EarnOpportunityItemConvert>) {
        if (sortField.equals("NAME", ignoreCase = true)) {
            if (sortOrder.equals("ASC", ignoreCase = true)) {
                sortList.sortBy { it.opportunityAsset.asset }
            } else {
                sortList.sortByDescending { it.opportunityAsset.asset }
            }
        } else {
            if (sortOrder.equals("ASC", ignoreCase = true)) {
                sortList.sortBy { it.opportunityAsset.score }
            } else {
                sortList.sortByDescending { it.opportunityAsset.score }
            }
        }
    }

    /**
     * Builds a new list and does not modify opportunityItems. When isRest is set, it returns every
     * item sorted. Otherwise an item must have at least one Product whose generatorCategory equals
     * filterOpts.generator, and any product matches when generator is null or empty. Then it must
     * match at least one selected tag, unless no tags are selected. Finally the optional
     * unsubscribed-only step is applied and the result is sorted.
     */
    private fun filterProducts(filterOpts: OpportunityAssetsFilterActivity.FilterResult): ArrayList<EarnOpportunityItemConvert> {
        val filteredList = ArrayList<EarnOpportunityItemConvert>()

        if (filterOpts.isRest) {
            filteredList.addAll(opportunityItems)
        } else {
            // Each item is handled once per pass, and a set keeps an item matched by several tags
            // from being added twice.
            val candidates = mutableSetOf<EarnOpportunityItemConvert>()
            // base assets of the favorited trading pairs
            val baseAssetFavCache: List<String> by lazy {
                FavoriteHelper.getCache(false).filter { cache ->
                    cache.contains("/")
                }.map {
                    val pair = it.split("/")
                    pair[0]
                }
            }

            opportunityItems.forEach { item ->
                val any = item.products.any { product ->
                    if (product is Product) {
                        product.generatorCategory == filterOpts.generator || filterOpts.generator.isNullOrEmpty()
                    } else {
                        false
                    }
                }
                if (any) {
                    if (filterOpts.tags.isNullOrEmpty()) {
                        candidates.add(item)
                    } else {
                        // an item is kept as soon as any selected tag matches it
                        filterOpts.tags?.forEach { tag ->
                            if (tag == getString(R.string.app_dashboard_earn_owned_assets)) {
                                // Owned Assets means a balance that parses above zero.
                                if (DecimalUtil.getSafeDouble(item.opportunityAsset.balance) > 0) {
                                    candidates.add(item)
                                }
                            } else if (tag == getString(R.string.app_dashboard_earn_favorited)) {
                                if (baseAssetFavCache.contains(item.opportunityAsset.asset)) {
                                    candidates.add(item)
                                }
                            } else if (item.opportunityAsset.tags?.contains(tag) == true) {
                                candidates.add(item)
                            }
                        }
                    }
                }
            }
            // When this flag is set, only candidates whose hasEarn() is false are kept.
            if (filterOpts.isFilterMyEarningAsset) {
                val unSubscribedList = ArrayList<EarnOpportunityItemConvert>()
                candidates.forEach {
                    if (!it.hasEarn()) {
                        unSubscribedList.add(it)
                    }
                }
                filteredList.addAll(unSubscribedList.toList())
            } else {
                filteredList.addAll(candidates)
            }
        }

        sortProducts(filteredList)

        return filteredList
    }

    /**
     * Always resets the search UI first and clears its text, so the list shown afterwards reflects
     * the filter alone.
     */
    fun applyFilter(result: OpportunityAssetsFilterActivity.FilterResult) {
        UIUtils.makeGone(binding.etSearchOppotunity)
        binding.etSearchOppotunity.editText.setText("")
        UIUtils.makeVisibility(binding.viewOpportunitiesByAsset)
        UIUtils.makeVisibility(binding.ivStartSearch)
        filterResult = result
        // The explain icon, which resets the filter, appears only for a non-empty name that
        // differs from the default title, ignoring case.
        if (TextUtils.isEmpty(result.name)) {
            binding.tvOpportunitiesByAssetTitle.text = getString(R.string.app_opportunities_by_asset)
            UIUtils.makeGone(binding.ivOpportunitiesExplain)
        } else {
            binding.tvOpportunitiesByAssetTitle.text = result.name
            binding.ivOpportunitiesExplain.visibility = if (result.name.equals(getString(R.string.app_opportunities_by_asset), ignoreCase = true)) View.GONE else View.VISIBLE
        }
        // The badge is hidden when no filter options are counted.
        binding.tvFilterCount.visibility = if (result.count > 0) View.VISIBLE else View.GONE
        binding.tvFilterCount.text = result.count.toString()

        // Assigned a new list, so the adapter's previous subList view is not affected.
        filteredList = filterProducts(result)

        refreshList()
    }

    /**
     * Expanded mode shows all rows. Collapsed mode shows at most previewCount. The view-all bar
     * depends only on size: with 8 or fewer rows there is nothing more to show, so it is hidden in
     * both modes.
     */
    fun refreshList() {
        val previewCount = previewCount
        if (expendStatus == ExpendStatus.Expend) {
            earnOpportunityAdapter.setList(filteredList)
        } else {
            if (filteredList.size > previewCount) {
                earnOpportunityAdapter.setList(filteredList.subList(0, previewCount))
            } else {
                earnOpportunityAdapter.setList(filteredList)
            }
        }

        if (filteredList.size <= previewCount) {
            UIUtils.makeGone(binding.layoutViewAllProduct)
        } else {
            UIUtils.makeVisibility(binding.layoutViewAllProduct)
        }
        // An empty result shows the empty layout with a reload action. Otherwise the empty layout
        // is hidden.
        if (filteredList.isEmpty()) {
            showEmptyState(false)
        } else {
            UIUtils.makeGone(binding.emptyLayout)
        }
        binding.rbAssetsFilter.text = getString(R.string.app_earn_assets, filteredList.size.toString())

        updateExpandButton()
    }

    fun updateExpandButton() {
        // When expanded, the bar offers to collapse; when collapsed, it shows the total count, for
        // example 12.
        if (expendStatus == ExpendStatus.Expend) {
            binding.tvViewAllProduct.text = getString(R.string.app_dashboard_portfolio_collapse)
        } else {
            binding.tvViewAllProduct.text = getString(R.string.app_earn_view_all_product, filteredList.size.toString())
        }
    }

    /**
     * Puts a text-coloured up or down triangle on the active header according to sortOrder. The
     * other header keeps its current end drawable, which is compoundDrawables[2], and only has it
     * re-tinted gray.
     */
    fun updateSortIcons() {
        val textColor = ResourcesCompat.getColorStateList(resources, R.color.x_text_03, null)
        val grayColor = ResourcesCompat.getColorStateList(resources, R.color.x_text_03_alpha, null)
        val sortAscIcon = ResourcesCompat.getDrawable(resources, R.drawable.svg_triangle_up, null)
        val sortDescIcon = ResourcesCompat.getDrawable(resources, R.drawable.svg_triangle_down, null)

        if (sortField.equals("NAME", ignoreCase = true)) {
            if (sortOrder.equals("ASC", ignoreCase = true)) {
                DrawableCompat.setTintList(sortAscIcon!!, textColor)
                binding.rbAssetsFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, sortAscIcon, null)
            } else {
                DrawableCompat.setTintList(sortDescIcon!!, textColor)
                binding.rbAssetsFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDescIcon, null)
            }
            DrawableCompat.setTintList(binding.rbEstApyFilter.compoundDrawables[2], grayColor)
            binding.rbEstApyFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, binding.rbEstApyFilter.compoundDrawables[2], null)
        } else {
            if (sortOrder.equals("ASC", ignoreCase = true)) {
                DrawableCompat.setTintList(sortAscIcon!!, textColor)
                binding.rbEstApyFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, sortAscIcon, null)
            } else {
                DrawableCompat.setTintList(sortDescIcon!!, textColor)
                binding.rbEstApyFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDescIcon, null)
            }
            DrawableCompat.setTintList(binding.rbAssetsFilter.compoundDrawables[2], grayColor)
            binding.rbAssetsFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, binding.rbAssetsFilter.compoundDrawables[2], null)
        }
        // Only filteredList is re-sorted; filterProducts sorts again on the next filter pass.
        sortProducts(filteredList)
        refreshList()
    }

    /**
     * With isClear set, the action button restores the default filter. Otherwise it reloads
     * through run(). Every call in this fragment passes false.
     */
    private  fun showEmptyState(isClear: Boolean) {
        val emptyText = getString(R.string.earn_product_empty)
        val emptyHintText = getString(R.string.earn_product_empty_click_text)
        val clickListener = {
            if (isClear) {
                applyFilter(OpportunityAssetsFilterActivity.FilterResult("", ArrayList(), true, ""))
            } else {
                run()
            }
        }

        // Sets the empty layout's child views directly for the empty-box look, hiding the loading,
        // message and retry views.
        binding.emptyLayout.apply {
            visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(R.mipmap.icon_empty_box)
            messageView.visibility = View.GONE
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = emptyText
            retryView.visibility = View.GONE
            actionView.visibility = View.VISIBLE
            actionView.setOnClickListener { clickListener() }
            actionView.text = emptyHintText
        }
        // Nothing is listed, so the expand bar has no purpose.
        UIUtils.makeGone(binding.layoutViewAllProduct)
    }

    /**
     * VoidCallback hook used by the empty state's action. It requests a reload with the current
     * sort, and the result arrives through the LiveData observer.
     */
    override fun run() {
        earnViewModel.loadEarnOpportunityList(sortField, sortOrder)
    }
}
