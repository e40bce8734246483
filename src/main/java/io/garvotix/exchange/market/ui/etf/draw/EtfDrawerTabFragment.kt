/*
 * Hosts the ETF drawer: a ViewPager2 of four child list pages, one per ETF sort, linked to a tab
 * strip, with an empty layout that follows the shared market loading state. onCreateView must run
 * first, because it creates the binding, adapter and mediator that onViewCreated and onDestroyView
 * use. The loading-state observer switches the empty layout between hidden, loading and error
 * views. Retry buttons are wired through EtfDrawerTabCallback. The mediator and the observers are
 * released when the view is destroyed.
 */
package io.garvotix.exchange.market.ui.etf.draw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.click.ClickHandler
import app.http.error.ErrorMapper
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseLazyFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.TradingCoinDrawerBinding
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.etf.market.ETF_SORT
import toast.ToastUtils

class EtfDrawerTabFragment : BaseLazyFragment() {
    companion object FACTORY

    private lateinit var binding:TradingCoinDrawerBinding
    private lateinit var pageAdapter:MarketPageAdapter
    private lateinit var mediator: TabLayoutMediator
    override fun lazyLoad() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TradingCoinDrawerBinding.inflate(inflater, container)
        pageAdapter = MarketPageAdapter(this)
        binding.viewPager.adapter = pageAdapter
        // The mode 0 callback serves here only as the tab labeller; attach builds one tab for each
        // of the adapter's four items.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, EtfDrawerTabCallback(this, 0))
        mediator.attach()
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the mediator from keeping the tab strip and pager in sync once the view
        // is gone.
        mediator.detach()
        BMApplication.getApplication().marketAllViewModel.loadingState.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 根据行情加载状态切换空布局
        BMApplication.getApplication().marketAllViewModel.loadingState.observe(viewLifecycleOwner) { loadStatus ->
            if (binding.emptyLayout != null && loadStatus != null) {
                val currentData = BMApplication.getApplication().marketAllViewModel.marketListData.value
                val errorMsg = loadStatus.errorMessage
                // Non-empty market data overrides every status. For example, if a reload fails
                // while rows are cached, the list stays visible and only a toast reports the
                // error.
                if (currentData != null && !BMApplication.getApplication().marketAllViewModel.marketListData.value!!.isEmpty()) {
                    binding.emptyLayout.hide()
                } else if (loadStatus.isLoading) {
                    binding.emptyLayout.showLoading()
                } else if (loadStatus.isError) {
                    // Network errors get the network-error view with a mode 1 retry, and other
                    // errors show the message with a mode 2 retry; both retries reload the same
                    // market data.
                    if (ErrorMapper.isNetworkError(loadStatus.errorCode)) {
                        binding.emptyLayout.showNetworkError(EtfDrawerTabCallback(this, 1))
                    } else {
                        binding.emptyLayout.showError(errorMsg, EtfDrawerTabCallback(this, 2))
                    }
                } else {
                    binding.emptyLayout.hide()
                }
                // The toast appears only while the fragment is resumed, while the empty layout is
                // updated in every state.
                if (isResumed) {
                    if (loadStatus.isError) {
                        ToastUtils.showShort(errorMsg)
                    }
                }
            }
        }
        binding.aboutUsdImage.setOnClickListener(ClickHandler(this, 1))
    }

    inner class MarketPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Must match the four positions that EtfDrawerTabCallback labels.
         */
        override fun getItemCount(): Int = 4
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Every page uses the leveraged ETF market type and differs only by sort;
                // positions 3 and above fall to X5.
                0 -> EtfDrawChildFragment.FACTORY.newInstance(MarketType.LEV_ETF, ETF_SORT.LONG)
                1 -> EtfDrawChildFragment.FACTORY.newInstance(MarketType.LEV_ETF, ETF_SORT.SHORT)
                2 -> EtfDrawChildFragment.FACTORY.newInstance(MarketType.LEV_ETF, ETF_SORT.X3)
                else -> EtfDrawChildFragment.FACTORY.newInstance(MarketType.LEV_ETF, ETF_SORT.X5)
            }
        }
    }
}
