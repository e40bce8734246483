/*
 * Shows the earn dashboard: a three-page banner whose first title carries the highest USD-S APY,
 * inside a pull-to-refresh layout. The data comes from an EarnViewModel shared with the host
 * activity. onViewCreated configures the banner, wires refresh and navigation, then observes
 * opportunityListLiveData and starts a load, and each result rebuilds the banner and ends the
 * refresh. EventBus handlers, registered while the view exists, reload data, scroll to the product
 * list, open an asset detail page or push login state down the child fragment tree through
 * recursive companion helpers.
 */
package io.garvotix.exchange.dashboard.earn.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import earn.sort.BooleanCallback
import earn.sort.VoidCallback
import com.ascendex.exchange.R
import events.EarnRefreshEvent
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.flutter.SwitchDispatcher
import io.garvotix.exchange.dashboard.earn.entity.EarnBannerEntity
import io.garvotix.exchange.dashboard.earn.ui.adapter.EarnBannerAdapter
import io.garvotix.exchange.dashboard.earn.ui.detail.MyAssetsDetailActivity
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnSwitchToProductListFragmentEvent
import io.garvotix.exchange.dashboard.earn.ui.overview.SwitchEarningFragmentEvent
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.FragmentDashboradEarnLayoutBinding
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity
import io.garvotix.exchange.utils.DecimalUtil
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil
import events.LoginStateEvent
import app.datetime.DensityUtils2
import app.datetime.ScreenUtils

class DashBoardEarnFragment : BaseFragment() {
	
	private lateinit var binding: FragmentDashboradEarnLayoutBinding
	
	private lateinit var earnViewModel: EarnViewModel
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val rootView = inflater.inflate(R.layout.fragment_dashborad_earn_layout, container, false)
		binding = FragmentDashboradEarnLayoutBinding.bind(rootView)
		// Registered here and unregistered in onDestroyView, so events are only delivered while
		// binding holds a live view.
		EventBus.getDefault().register(this)
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		EventBus.getDefault().unregister(this)
	}
	
	override fun onPause() {
		super.onPause()
		BMApplication.getApplication().alertViewModel.onPagePause()
	}
	
	override fun onResume() {
		super.onResume()
		BMApplication.getApplication().alertViewModel
			.onPageResume("DashBoardEarnFragment", requireActivity())
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding.indicatorView.setIndicatorDrawable(R.drawable.ic_x_ind_normal_dot, R.drawable.ic_x_ind_dot)
		binding.indicatorView.setIndicatorSize(24, 24, 24, 24)
		
		val indicatorMargin = ScreenUtils.dp2px(context, 16)
		binding.indicatorView.setIndicatorGap(indicatorMargin)
		
		val pageMargin = DensityUtils2.dp2px(12f)
		binding.bannerViewPage.setPageMargin(pageMargin)
		
		val leftRevealWidth = DensityUtils2.dp2px(40f)
		val rightRevealWidth = DensityUtils2.dp2px(40f)
		binding.bannerViewPage.setRevealWidth(leftRevealWidth, rightRevealWidth)
		binding.bannerViewPage.setIndicatorStyle(0)
		binding.bannerViewPage.setIndicatorVisibility(View.GONE)
		binding.bannerViewPage.setIndicatorView(binding.indicatorView)
		binding.bannerViewPage.setIndicatorSlideMode(2)
		// With looping and autoplay off, the three pages change only by swiping, and swiping stops
		// at the first and last page.
		binding.bannerViewPage.setCanLoop(false)
		binding.bannerViewPage.setAutoPlay(false)
		binding.bannerViewPage.setScrollDuration(700)
		
		binding.bannerViewPage.setLifecycleRegistry(lifecycle)
		binding.bannerViewPage.setAdapter(EarnBannerAdapter(requireActivity()))
		binding.bannerViewPage.setOnPageClickListener(SwitchDispatcher(1))
		// The adapter, click listener and lifecycle are set before create() builds the banner, and
		// the default page transformer is removed only after create().
		binding.bannerViewPage.create()
		binding.bannerViewPage.removeDefaultPageTransformer()
		
		binding.smartRefresh.setOnRefreshListener {
			// The reload reports back through the observer below, which ends this refresh.
			earnViewModel.loadEligibleAssetsBalance()
		}
		
		binding.toolBar.setNavigationOnClickListener {
			requireActivity().onBackPressedDispatcher.onBackPressed()
		}
		// The earn hub, where the staking and DeFi products are listed.
		view.findViewById<View>(R.id.tv_earn_hub).setOnClickListener {
			startActivity(Intent(requireContext(), AscendexEarnActivity::class.java))
		}
		
		// Scoped to the activity, so this is the same instance other fragments of that activity
		// get, and a load they trigger also updates this banner.
		earnViewModel =
			ViewModelProvider(requireActivity())[EarnViewModel::class.java]
		
		// viewLifecycleOwner detaches the observer when the view is destroyed, so binding is never
		// touched after that.
		earnViewModel.opportunityListLiveData.observe(viewLifecycleOwner) { result ->
			if (result.isSuccess()) {
				// Data may be null, and then the banner shows 0.0 APY.
				val datas = result.data
				// Both matches ignore case and take the first hit or null. For example, a USD
				// opportunity without a USD-S product leaves userswap null and the banner at 0.0.
				val opporList = datas?.find { opportunity ->
					opportunity.opportunityAsset.asset.equals("USD", true)
				}
				val userswap = opporList?.products?.find { product ->
					product.asset.equals("USD-S", true)
				}
				// Jumps back to the first page, the only one whose title depends on the APY.
				binding.bannerViewPage.setCurrentItem(0, true)
				updateBannerView(userswap?.getMaxApy() ?: 0.0)
				
				// A result that is neither success nor error changes nothing, and any refresh
				// animation keeps running until a later result arrives.
				binding.smartRefresh.finishRefresh(true)
			} else if (result.isError()) {
				binding.smartRefresh.finishRefresh(false)
				ToastUtil.show(result.errorMessage)
			}
		}
		// First load for this view, with no pull gesture involved.
		earnViewModel.loadEligibleAssetsBalance()
	}
	
	/**
	 * Rebuilds all three pages on every result, because refreshData replaces the whole list. Only
	 * the first title takes maxApy, formatted through DecimalUtil.formatPercentValue.
	 */
	private fun updateBannerView(maxApy: Double) {
		val datas = mutableListOf<EarnBannerEntity>()
		datas.add(
			EarnBannerEntity(
				backgroundImg = R.mipmap.ic_earn_banner_one,
				title = getString(
					R.string.app_dashboard_earn_passive_income,
					DecimalUtil.formatPercentValue(maxApy)
				),
				subTitle = getString(R.string.app_dashboard_earn_passive_income_text),
				subBtnTitle = getString(R.string.app_dashboard_earn_passive_income_btn_title)
			)
		)
		datas.add(
			EarnBannerEntity(
				backgroundImg = R.mipmap.ic_earn_banner_two,
				title = getString(R.string.app_dashboard_earn_higher_APY),
				subTitle = getString(R.string.app_dashboard_earn_higher_APY_text),
				subBtnTitle = getString(R.string.app_dashboard_earn_higher_APY_btn_title)
			)
		)
		datas.add(
			EarnBannerEntity(
				backgroundImg = R.mipmap.ic_earn_banner_three,
				title = getString(R.string.app_dashboard_earn_easy_access),
				subTitle = getString(R.string.app_dashboard_earn_easy_access_text),
				subBtnTitle = getString(R.string.app_dashboard_earn_easy_access_btn_title)
			)
		)
		binding.bannerViewPage.refreshData(datas)
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun updateEarnData(event: EarnRefreshEvent) {
		earnViewModel.loadEligibleAssetsBalance()
	}
	
	/** The my-assets page's earn buttons bring the opportunities below into view. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun showOpportunities(event: SwitchEarningFragmentEvent) {
		// The rectangle is in the product view's own coordinates and covers all of it, so its
		// scrolling ancestors bring the whole view on screen. false means the scroll need not be
		// immediate.
		val products = binding.root.findViewById<View>(R.id.fragment_earn_product)
		products.requestRectangleOnScreen(Rect(0, 0, products.width, products.height), false)
	}
	
	/** A tapped holding opens its earn products, where they can be redeemed. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun showHolding(event: EarnSwitchToProductListFragmentEvent) {
		// The holding's baseAsset travels to the detail page under the "asset" extra.
		startActivity(Intent(requireContext(), MyAssetsDetailActivity::class.java).putExtra("asset", event.item.baseAsset))
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun userStateChange(statusChange: LoginStateEvent){
		// Starts the tree walk at this fragment, so only its own descendants are reached.
		dispatchUserStateChange(this, statusChange.isLoggedIn)
	}
	
	companion object {
		const val defaultIndex = 0
		
		// Reloads the eligible assets, as a pull to refresh on the page does
		fun refreshData(fragment: DashBoardEarnFragment) {
			fragment.earnViewModel.loadEligibleAssetsBalance()
		}
		
		// Walks the child fragment tree and notifies every resumed VoidCallback
		fun notifyResumedChildren(fragment: Fragment) {
			// Depth-first, and a child's descendants are handled before the child itself. With
			// nesting A→B→C, C runs before B.
			for (child in fragment.childFragmentManager.fragments) {
				if (child.childFragmentManager.fragments.isNotEmpty()) {
					notifyResumedChildren(child)
				}
				// Paused or stopped callbacks are skipped, so they miss this notification.
				if (child is VoidCallback && child.isResumed) {
					child.run()
				}
			}
		}
		
		// Walks the child fragment tree and forwards the user state to every attached BooleanCallback
		fun dispatchUserStateChange(fragment: Fragment, isLogin: Boolean) {
			for (child in fragment.childFragmentManager.fragments) {
				if (child.childFragmentManager.fragments.isNotEmpty()) {
					dispatchUserStateChange(child, isLogin)
				}
				// Unlike the resumed check above, any child that is not detached gets the login
				// state, hidden or paused ones included.
				if (child is BooleanCallback && !child.isDetached) {
					child.onToggle(isLogin)
				}
			}
		}
	}
}
