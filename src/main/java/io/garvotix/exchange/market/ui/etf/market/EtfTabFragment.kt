/*
 * Hosts the ETF market pager, which pairs a ViewPager with tabs labeled by EtfTabCallback and adds
 * an empty-state layout and pull-to-refresh. Both are driven by the shared market-all view model
 * held on the application: its loading state decides what the empty layout shows and ends each
 * refresh. Pull-to-refresh and retry clicks all come back to fetchEtfData, which asks that model
 * to load. The mediator attached in onCreateView is detached in onDestroyView.
 */
package io.garvotix.exchange.market.ui.etf.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import app.http.error.ErrorMapper
import app.loadstate.LoadStatus
import io.garvotix.exchange.balance.ui.balance.option.OptionPagerAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.p2p.FunctionObserverAdapter
import io.garvotix.exchange.databinding.FragmentEtfLayoutBinding
import toast.ToastUtils

class EtfTabFragment : BaseFragment() {
    lateinit var binding: FragmentEtfLayoutBinding
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEtfLayoutBinding.inflate(inflater, container, false)

        // Passed as a plain Fragment: that constructor gives the Long/Short/3X/5X token lists (a
        // BaseFragment would get the option pages).
        val mOptionAdapter = OptionPagerAdapter(this as androidx.fragment.app.Fragment)
        binding.marketVp.adapter = mOptionAdapter

        // The adapter is set on the pager first because attaching the mediator needs an adapter to
        // create tabs from; mode 0 selects the tab-configuration role.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.marketVp, EtfTabCallback(this, 0))
        tabLayoutMediator.attach()

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed. The empty
        // layout shows loading or error states only while the market list is null or empty; once
        // data exists, every state hides it and finishes the refresh as successful.
        BMApplication.getInstance().marketAllViewModel.loadingState.observe(viewLifecycleOwner, FunctionObserverAdapter(26, { raw ->
            val status = raw as LoadStatus?
            if (status != null && binding.emptyLayout != null) {
                val futuresData =
                    BMApplication.getInstance().marketAllViewModel.marketListData.value
                val errMessage: String? = status.errorMessage
                if (futuresData == null || BMApplication.getInstance().marketAllViewModel.marketListData.value!!.isEmpty()) {
                    if (status.isLoading()) {
                        binding.emptyLayout.showLoading()
                    } else if (status.isError()) {
                        // Network errors show a network-error view and other errors show the
                        // message; both retry through a new callback and end the refresh as
                        // failed.
                        if (ErrorMapper.isNetworkError(status.errorCode)) {
                            binding.emptyLayout.showNetworkError(EtfTabCallback(this, 2))
                        } else {
                            binding.emptyLayout.showError(errMessage, EtfTabCallback(this, 3))
                        }
                        binding.smartRefresh.finishRefresh(false)
                    } else {
                        binding.emptyLayout.hide()
                        binding.smartRefresh.finishRefresh(true)
                    }
                } else {
                    binding.emptyLayout.hide()
                    binding.smartRefresh.finishRefresh(true)
                }

                // The toast appears on any error while the fragment is resumed, even when list
                // data is already on screen.
                if (isResumed() && status.isError()) {
                    ToastUtils.showShort(errMessage)
                }
            }
        }))

        // A fetch at creation happens only when nothing has loaded yet or the last load failed; an
        // ongoing or finished load is reused.
        val state = BMApplication.getInstance().marketAllViewModel.loadingState.value
        if (state == null || state.isError()) {
            fetchEtfData(false)
        }

        binding.smartRefresh.setOnRefreshListener(EtfTabCallback(this, 1))
        return binding.root
    }

    /**
     * isLoadMore is true only when it comes from pull-to-refresh.
     */
    fun fetchEtfData(isLoadMore: Boolean) {
        BMApplication.getInstance().marketAllViewModel.loadMarketAllData(isLoadMore)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching removes the mediator's links to the tab layout and pager of the destroyed
        // view.
        tabLayoutMediator.detach()
    }

    companion object {

    }
}
