/*
 * Shows the earn page of the buy/sell pager: a header with the chosen asset's name and logos above
 * a container that holds one asset-detail child fragment. On view creation it reads the starting
 * asset and product type from its arguments. It then observes the activity-scoped EarnViewModel's
 * eligible-assets result, which drives refreshSelection, and that shows either an all-assets
 * summary or one opportunity via showOpportunity. The opportunity list it searches is read from
 * the same view model but not requested here. Asset-picker results and EventBus refresh events
 * re-enter the same flow, and the asset and productType fields are the state they share.
 */
package io.garvotix.exchange.dashboard.buysell

import app.register.reset.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import events.EarnRefreshEvent
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.ui.eligibility.SelectAnAssetActivity
import io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect.AllAssetsFragment
import io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect.AssetSelectionListener
import io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect.MultiAssetFragment
import io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect.OneAssetFragment
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.FragmentEarnLayoutBinding
import io.garvotix.exchange.utils.UIUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EarnFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; refreshSelection and showOpportunity read it, so they cannot run
     * before then.
     */
    lateinit var earnViewModel: EarnViewModel
    /**
     * Assigned only in onCreateView, which throws instead of returning when any required view is
     * missing.
     */
    lateinit var binding: FragmentEarnLayoutBinding
    /**
     * Null or empty makes refreshSelection choose between the all-assets view and a default asset.
     */
    var asset: String? = null
    /**
     * Used by showOpportunity whenever its own productType argument is null or empty.
     */
    var productType: String? = null
    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. Both fields are overwritten together, so a result with an
     * asset but an empty productType clears the previous type. A null or fully empty result keeps
     * the old values but still redraws.
     */
    val assetSelectLauncher = registerForActivityResult(
        SelectAnAssetActivity.SelectAnAssetContact()
    ) { result ->
        if (result != null && (result.asset.isNotEmpty() || result.productType.isNotEmpty())) {
            asset = result.asset
            productType = result.productType
        }
        showOpportunity()
    }

    /**
     * Receives the eligible-assets list, or null after a load error. A non-empty list with nothing
     * checked gets every entry checked, so the all-assets count is never zero for it.
     */
    private fun refreshSelection(eligibleAssetsAvgParamsList: List<EligibleAssetsAvgParams>?) {
        if (eligibleAssetsAvgParamsList?.none { it.product.isChecked } == true) {
            eligibleAssetsAvgParamsList.forEach { it.product.isChecked = true }
        }

        // With no asset, a null or empty list picks the last loaded opportunity's asset, or BTC
        // when none are loaded, and shows it, while a non-empty list shows the all-assets summary.
        // With an asset set, the list only affects the checked flags and that asset is shown.
        if (asset.isNullOrEmpty()) {
            if (eligibleAssetsAvgParamsList.isNullOrEmpty()) {
                val defType: String?
                (earnViewModel.opportunityListLiveData.value?.data as List<EarnOpportunityListEntity>?).let {
                    defType = if (!it.isNullOrEmpty()) it.last().opportunityAsset.asset else "BTC"
                }
                asset = defType
                showOpportunity()
            } else {
                showAllAssets(eligibleAssetsAvgParamsList)
            }
        } else {
            showOpportunity()
        }
    }

    /**
     * Matches asset against loaded opportunities case-insensitively, falls back to the BTC entry,
     * and does nothing when neither exists or the entry has no products. A non-empty argument
     * overrides the productType field for this call only and is not stored.
     */
    fun showOpportunity(productType: String? = null) {
        val opportunityList = earnViewModel.opportunityListLiveData.value?.data as List<EarnOpportunityListEntity>?
        var opportunityEntity = opportunityList?.firstOrNull {
            it.opportunityAsset.asset.equals(asset, true)
        }
        if (opportunityEntity == null) {
            opportunityEntity = opportunityList?.firstOrNull {it.opportunityAsset.asset.equals("BTC", true)}
        }

        opportunityEntity?.let {
            if (!it.products.isNullOrEmpty()) {
                // The sorted list holds the entry's own product objects, so clearing every flag
                // and setting one leaves exactly one product of this entry checked.
                val sortedOpportunityList = it.products.sortedWith(ProductApyComparator())
                sortedOpportunityList.forEach { product -> product.isChecked = false }

                val currentProductType = if (productType.isNullOrEmpty()) {
                    this.productType
                } else {
                    productType
                }
                val opportunity = if (!currentProductType.isNullOrEmpty()) {
                    // A requested type that none of this asset's products has falls back to the
                    // first sorted product, the same as giving no type.
                    sortedOpportunityList.find { product -> product.productType.equals(currentProductType, true) } ?: sortedOpportunityList[0]
                } else {
                    sortedOpportunityList[0]
                }
                opportunity.isChecked = true

                // This product code is shown as a pair: the header uses the product name and two
                // base-asset logos, so baseAssets needs at least two items. Unlike the
                // single-asset branch, defAmount is not forwarded to the child.
                if (opportunity.asset.equals("KAVA-USDX", ignoreCase = true)) {
                    binding.tvAssetName.text = opportunity.productName
                    Glide.with(this)
                        .load(opportunity.baseAssets[0].logoUrl)
                        .placeholder(R.mipmap.asset_loading_img)
                        .into(binding.ivLogo)
                    Glide.with(this)
                        .load(opportunity.baseAssets[1].logoUrl)
                        .placeholder(R.mipmap.asset_loading_img)
                        .into(binding.ivLogo2)
                    UIUtils.makeVisibility(binding.ivLogo2)
                    UIUtils.makeVisibility(binding.ivLogo)
                    // replace removes whatever child is already in layout_container, so only one
                    // detail fragment sits there at a time.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.layout_container, MultiAssetFragment().apply {
                            this.arguments = Bundle().apply {
                                putString("assetCode", opportunity.asset)
                                putSerializable("opportunityEntity", opportunityEntity)
                            }
                        })
                        .commit()
                } else {
                    UIUtils.makeVisibility(binding.ivLogo)
                    UIUtils.makeGone(binding.ivLogo2)
                    binding.tvAssetName.text = it.opportunityAsset.assetName
                    Glide.with(this)
                        .load(it.opportunityAsset.logoUrl)
                        .placeholder(R.mipmap.asset_loading_img)
                        .into(binding.ivLogo)
                    childFragmentManager.beginTransaction()
                        .replace(R.id.layout_container, OneAssetFragment().apply {
                            this.arguments = Bundle().apply {
                                putString("assetCode", opportunity.asset)
                                putSerializable("opportunityEntity", opportunityEntity)
                                // defAmount is read from this fragment's own arguments, so it is
                                // sent again on every redraw, not only the first.
                                this@EarnFragment.arguments?.getString("defAmount")?.let { putString("defAmount", it) }
                            }
                        })
                        .commit()
                }
            }
        }
    }

    /**
     * Hides both logos and titles the header with the checked count, e.g. 5 entries with 3 checked
     * shows the label followed by " (3)". AllAssetsFragment receives an empty bundle.
     */
    fun showAllAssets(eligibleAssetsAvgParamsList: List<EligibleAssetsAvgParams>) {
        UIUtils.makeGone(binding.ivLogo)
        UIUtils.makeGone(binding.ivLogo2)
        binding.tvAssetName.text =
            getString(R.string.app_dashboard_earn_all_my_eligible_assets) + " (${eligibleAssetsAvgParamsList.filter { it.product.isChecked}.size})"
        childFragmentManager.beginTransaction()
            .replace(R.id.layout_container, AllAssetsFragment().apply {
                this.arguments = Bundle().apply {
                }
            })
            .commit()
    }

    /**
     * Walks the fragment tree depth-first, refreshing nested managers before testing each fragment
     * itself. Only resumed AssetSelectionListener fragments are told of the change; the rest are
     * skipped with no later call from here.
     */
    private fun refreshChildFragments(fragmentManager: FragmentManager = childFragmentManager) {
        val childFragments = fragmentManager.fragments
        for (fragment in childFragments) {
            val childChildFragments = fragment.childFragmentManager.fragments
            if (childChildFragments.isNotEmpty()) {
                refreshChildFragments(fragment.childFragmentManager)
            }
            if (fragment is AssetSelectionListener && fragment.isResumed) {
                fragment.onSelectionChanged()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Required children are checked in a fixed chain, and the layout's root must be a
        // NestedScrollView for the cast below to succeed.
        val view = inflater.inflate(R.layout.fragment_earn_layout, container, false)
        // id of the first required view that could not be found
        var missingId = R.id.iv_logo
        val ivLogo = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_logo)
        if (ivLogo != null) {
            missingId = R.id.iv_logo_2
            val ivLogo2 = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_logo_2)
            if (ivLogo2 != null) {
                missingId = R.id.layout_container
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_container) != null) {
                    missingId = R.id.layout_logos
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_logos) != null) {
                        missingId = R.id.layout_select_asset
                        val layoutSelectAsset =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_select_asset)
                        if (layoutSelectAsset != null) {
                            missingId = R.id.tv_asset_name
                            val tvAssetName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_asset_name)
                            if (tvAssetName != null) {
                                missingId = R.id.tv_content
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_content) != null) {
                                    binding = FragmentEarnLayoutBinding(
                                        (view as NestedScrollView),
                                        ivLogo,
                                        ivLogo2,
                                        layoutSelectAsset,
                                        tvAssetName,
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns missingId into the full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription lasts longer than the view, which is why onViewCreated checks
        // isRegistered: EventBus rejects registering the same subscriber twice when the view is
        // rebuilt.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        BMApplication.getApplication().alertViewModel.detach()
    }

    /**
     * Alerts are attached with this fragment's tag on resume and detached on pause, so they are
     * bound only while the page is resumed.
     */
    override fun onResume() {
        super.onResume()
        BMApplication.getApplication().alertViewModel.attach(
            "EarnFragment",
            requireActivity()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // These are re-read on every view creation, overwriting any asset picked before the view
        // was destroyed.
        asset = arguments?.getString("asset")
        productType = arguments?.getString("productType")
        binding.layoutSelectAsset.setOnClickListener(ClickDispatcher(this, 16))

        ViewModelProvider(requireActivity())[BuySellConvertViewModel::class.java].apply {
        }

        // The view model is scoped to the activity, so this instance and its LiveData are shared
        // with that activity's other fragments. The observer stops with viewLifecycleOwner.
        earnViewModel = ViewModelProvider(requireActivity())[EarnViewModel::class.java].apply {
            earnEligibleAssetsBalanceListLiveData.observe(viewLifecycleOwner) {
                // Loading state is updated on every emission; a state that is neither success nor
                // error changes only that.
                this@EarnFragment.updateLoading(it, true)
                if (it.isSuccess) {
                    refreshSelection(it.data as List<EligibleAssetsAvgParams>?)
                } else if (it.isError) {
                    // An error is handled like an empty list, so with no asset set the page falls
                    // back to a single default asset.
                    refreshSelection(null)
                }
            }
            // The request follows observer setup. A value the LiveData already holds is also
            // delivered on observe, so refreshSelection can run once for the old result and again
            // for the new one.
            loadEligibleAssetsBalance()
        }
    }

    /**
     * On the main thread, this reloads eligible assets, whose result redraws through the observer.
     * It then refreshes resumed child listeners at once, without waiting for that load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEarnData(event: EarnRefreshEvent) {
        earnViewModel.loadEligibleAssetsBalance()
        refreshChildFragments()
    }

    companion object {

    }
}
