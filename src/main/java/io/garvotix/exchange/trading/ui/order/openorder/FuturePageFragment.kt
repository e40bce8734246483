/*
 * Shows the futures order area as a two-tab pager that cannot be swiped, and keeps the tab titles
 * in step with position and open-order data. onCreateView takes two activity-scoped view models
 * that other screens can share. onViewCreated wires the tabs, the history button and the LiveData
 * observers. onResume reloads futures orders and registers a click callback, which onDestroyView
 * clears again. Login changes refresh positions or reset the titles, are passed on to child
 * fragments, and clear the order list on logout.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.databinding.FragmentTradingFuturePageLayoutBinding
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderState
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.trading.ui.order.orderhistroy.FuturesOrderListDetailActivity
import app.analytics.AnalyticsTracker
import app.auth.session.UserSession
import app.state.StateListener

class FuturePageFragment : BaseFragment(), View.OnClickListener, StateListener {
            lateinit var futuresViewModel: FuturesViewModel
    lateinit var binding: FragmentTradingFuturePageLayoutBinding
    lateinit var openOrderListViewModel: OpenOrderListViewModel

    companion object {
        fun newInstance() = FuturePageFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTradingFuturePageLayoutBinding.inflate(inflater, container, false)

        // Initialize ViewModels
        openOrderListViewModel = ViewModelProvider(requireActivity()).get("FUTURES", OpenOrderListViewModel::class.java)
        // Both view models live in the activity's store, so they outlive this view. The order
        // model is stored under the "FUTURES" key, which keeps it apart from other instances of
        // the same class.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)

        return binding.root
    }

    /**
     * Clearing the callback set in onResume drops the view model's reference to this fragment once
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        futuresViewModel.orderPageCallback = null
        openOrderListViewModel.orderListLiveData.removeObservers(viewLifecycleOwner)
        futuresViewModel.positionResult.removeObservers(viewLifecycleOwner)
        openOrderListViewModel.orderCountLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        openOrderListViewModel.loadOrders(ExchangeType.FUTURES, false)
        // This is set again on every resume and cleared only in onDestroyView; the 0 is passed as
        // it stands.
        futuresViewModel.orderPageCallback = OpenOrderFragmentClickListener(this, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = MultiPageFragmentAdapter(this, this)
        // With swiping off, the page changes only through the tab listener added next.
        binding.viewPager.isUserInputEnabled = false // disable viewpager slide

        // add tab listener
        binding.tabs.addOnTabSelectedListener(FuturePageTabListener(this))
        binding.ivHistory.setOnClickListener(this)

        // Moves the tab highlight to the pager's current page, for example when the pager comes
        // back on page 1 while tab 0 is still selected.
        if (binding.tabs.selectedTabPosition != binding.viewPager.currentItem) {
            val tab = binding.tabs.getTabAt(binding.viewPager.currentItem)
            binding.tabs.selectTab(tab)
        }
        openOrderListViewModel.loadOrders(ExchangeType.FUTURES, false)

        openOrderListViewModel.orderCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.tabs.getTabAt(1)!!.text = "${requireActivity().getString(R.string.app_trade_now_entrust)} ($count)"
        }

        openOrderListViewModel.orderListLiveData.observe(viewLifecycleOwner) { loadModel ->
            if (loadModel.isSuccess()) {
                val orders = loadModel.data ?: return@observe
                // Counts only orders whose symbol contains "-" and whose status is normal. For
                // example, three loaded orders where one symbol has no "-" give the title "(2)".
                val openOrderCount = (orders as List<NowMyOrder.DataBean>).count { order ->
                    order.symbol.contains("-") && TradingOrderState.isNormalState(order.status)
                }
                binding.tabs.getTabAt(1)!!.text = "${requireActivity().getString(R.string.app_trade_now_entrust)} ($openOrderCount)"
                // The count the position mode button checks follows the list too, also while the
                // open orders page is not shown.
                openOrderListViewModel.orderCount.value = openOrderCount
            }
        }

        // A null result, a failed load or a logged-out user resets the positions tab to its plain
        // title; a successful load leaves the title unchanged here.
        futuresViewModel.positionResult.observe(viewLifecycleOwner) { loadModel ->
            if (loadModel == null) {
                binding.tabs.getTabAt(0)!!.text = requireActivity().getString(R.string.app_balance_postions)
                return@observe
            }
            if (!loadModel.isSuccess() || !UserSession.instance.isLoggedIn()) {
                binding.tabs.getTabAt(0)!!.text = requireActivity().getString(R.string.app_balance_postions)
            }
        }
    }

    /**
     * ivHistory is the only view this fragment registers as a click target. Logged-out users are
     * sent to login instead of the detail screen.
     */
    override fun onClick(v: View) {
        if (UserSession.instance.isLoggedIn()) {
            val activity = requireActivity()
            val intent = Intent(activity, FuturesOrderListDetailActivity::class.java)
            intent.putExtra("extra_symbol", futuresViewModel.getCurrentSymbol())
            intent.putExtra("isRalvoVo", false)
            activity.startActivity(intent)
            AnalyticsTracker.logOrderHistoryClick("futures")
        } else {
            SsoLoginActivity.toLoginInError(requireActivity())
        }
    }

    /**
     * The refresh-or-reset choice reads the session rather than the loggedIn argument, which is
     * used only for clearing the list below.
     */
    override fun onStateChanged(loggedIn: Boolean) {
        if (UserSession.instance.isLoggedIn()) {
            futuresViewModel.refreshPosition()
        } else {
            binding.tabs.getTabAt(0)!!.text = requireActivity().getString(R.string.app_balance_postions)
            binding.tabs.getTabAt(1)!!.text = resources.getString(R.string.app_trade_now_entrust)
        }

        UserSession.instance.isLoggedIn()

        // Pass the login state on to the child pages
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is StateListener) {
                // Children receive the session's current state, not the value that was passed in.
                fragment.onStateChanged(UserSession.instance.isLoggedIn())
            }
        }
        if (!loggedIn) {
            // The shared order list is emptied only on logout.
            openOrderListViewModel.postOrderList(emptyList())
        }
    }

    /**
     * Reloads both orders and positions. The open-order title then follows through the list
     * observer set up in onViewCreated.
     */
    override fun reset() {
        openOrderListViewModel.loadOrders(ExchangeType.FUTURES, false)
        futuresViewModel.refreshPosition()
    }
}
