/*
 * Builds the futures order page: a pager that cannot be swiped, a tab row whose second tab shows
 * an open-order count, and a history icon that opens the futures order detail screen. Views are
 * bound by hand in onCreateView, then wired to the shared FuturesViewModel and to the
 * OpenOrderListViewModel keyed "FUTURES" in onViewCreated. Orders load when the view is created
 * and again on each resume. Resume also installs a page callback, which onDestroyView clears.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTradingFollowPageLayoutBinding
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderState
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity
import app.auth.session.UserSession
import app.state.StateListener

class TraderOrderPageFragment : BaseFragment(), View.OnClickListener, StateListener {
    companion object {
    }

    lateinit var binding: FragmentTradingFollowPageLayoutBinding

    val futuresViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    val openOrderListViewModel: OpenOrderListViewModel by lazy {
        ViewModelProvider(requireActivity())[
            "FUTURES",
            OpenOrderListViewModel::class.java,
        ]
    }

    /**
     * Only the history icon registers this fragment as its click listener. A signed-in user gets
     * the detail screen for the current futures symbol.
     */
    override fun onClick(v: View) {
        if (UserSession.instance.isLoggedIn()) {
            val activity: Activity = requireActivity()
            val symbol = futuresViewModel.getCurrentSymbol()
            Intent(activity, FuturesOrderListDetailActivity::class.java).run {
                putExtra("extra_symbol", symbol)
                putExtra("isRalvoVo", true)
                activity.startActivity(this)
            }
            AnalyticsTracker.logOrderHistoryClick("futures")
        } else {
            SsoLoginActivity.startLogin(requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_trading_follow_page_layout, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_history
        // Each lookup runs only if the previous one succeeded, and missingId moves on just before
        // it. The exception therefore names the first absent view: if iv_history is found but tabs
        // is not, it reports tabs.
        val ivHistory = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_history)
        if (ivHistory != null) {
            missingId = R.id.tabs
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
            if (tabLayout != null) {
                missingId = R.id.view_pager
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                if (viewPager != null) {
                    binding = FragmentTradingFollowPageLayoutBinding(
                        ivHistory,
                        view as LinearLayout,
                        viewPager,
                        tabLayout,
                    )
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the callback set in onResume, so the ViewModel stops referring to this fragment
        // once its view is gone.
        futuresViewModel.orderPageCallback = null
        openOrderListViewModel.orderListLiveData.removeObservers(viewLifecycleOwner)
        futuresViewModel.positionResult.removeObservers(viewLifecycleOwner)
        openOrderListViewModel.orderCountLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        openOrderListViewModel.loadOrders(ExchangeType.FUTURES, true)
        futuresViewModel.orderPageCallback = OpenOrderFragmentClickListener(this, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = MultiPageFragmentAdapter(this, this)
        binding.viewPager.isUserInputEnabled = false
        binding.tabs.addOnTabSelectedListener(TraderOrderPageTabListener(this))
        binding.ivHistory.setOnClickListener(this)
        // If the pager sits on another page than the selected tab, for example page 1 against tab
        // 0, the matching tab is selected. The tab listener is already attached, so it receives
        // this selection.
        if (binding.tabs.selectedTabPosition != binding.viewPager.currentItem) {
            val currentPosition = binding.viewPager.currentItem
            binding.tabs.selectTab(binding.tabs.getTabAt(currentPosition))
        }
        openOrderListViewModel.loadOrders(ExchangeType.FUTURES, true)
        // This observer and the order-list observer below both write the second tab's label, and
        // whichever emits last sets it. The !! throws if there are fewer than two tabs.
        openOrderListViewModel.orderCountLiveData.observe(viewLifecycleOwner, { count ->
            binding.tabs.getTabAt(1)!!.text =
                requireActivity().getString(R.string.app_trade_now_entrust) + " (" + count + ")"
        })
        openOrderListViewModel.orderListLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // Only orders whose symbol contains a hyphen and whose status is normal are
                // counted, so orders "A-B" and "AB" in normal states show (1). Failed results and
                // null data leave the label alone.
                result.data?.filter {
                    it.symbol.contains("-") && TradingOrderState.isNormalState(it.status)
                }?.run {
                    binding.tabs.getTabAt(1)!!.text =
                        requireActivity().getString(R.string.app_trade_now_entrust) + " ($size)"
                }
            }
        }
    }

    override fun onStateChanged(isClear: Boolean) {
        // When signed in, positions are refreshed; when signed out, both tabs go back to their
        // plain labels without counts.
        if (UserSession.instance.isLoggedIn()) {
            futuresViewModel.refreshPosition(true)
        } else {
            binding.tabs.getTabAt(0)?.text =
                requireActivity().getString(R.string.app_balance_postions)
            binding.tabs.getTabAt(1)?.text =
                resources.getString(R.string.app_trade_now_entrust)
        }
        UserSession.instance.isLoggedIn()
        // Each child that is a StateListener gets the current login flag, not the isClear value
        // passed in.
        childFragmentManager.fragments.forEach {
            if (it is StateListener) {
                it.onStateChanged(UserSession.instance.isLoggedIn())
            }
        }
        // When isClear is false, an empty order list is posted to the shared ViewModel.
        if (!isClear) openOrderListViewModel.postOrderList(emptyList())
    }

    override fun reset() {
        openOrderListViewModel.loadOrders(ExchangeType.FUTURES, true)
        futuresViewModel.refreshPosition(true)
    }
}
