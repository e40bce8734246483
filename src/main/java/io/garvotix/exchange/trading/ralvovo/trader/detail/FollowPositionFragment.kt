/*
 * Shows a trader's positions in a pull-to-refresh list that is also polled. newInstance stores
 * traderId and an optional group in the arguments, and onViewCreated reads them back, wires the
 * adapter and the refresh listener, and observes historyOrders. It then loads once and again every
 * five seconds while resumed. Each loadPositions call first posts a loading state to historyOrders
 * and then requests the positions, and the observer turns each state into the list, an empty view
 * or an error view.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.api.RalvoVoApi

import app.http.RetrofitFactory

import app.auth.session.UserSession

import app.http.error.ErrorMapper

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFirmPositionLayoutBinding
import io.garvotix.exchange.trading.ralvovo.trader.detail.adapter.TraderOrderAdapter
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

import io.flutter.embedding.android.ScreenHelpers

import kotlinx.coroutines.delay

class FollowPositionFragment : BaseFragment() {
    /**
     * Stays null until onViewCreated reads it from the arguments.
     */
    var group: Int?=null

    lateinit var traderViewModel: TraderOrderListViewModel

    lateinit var adapter: TraderOrderAdapter

    lateinit var binding: FmFirmPositionLayoutBinding

    var traderId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmFirmPositionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance(traderId: String?, accountGroup: Int?): FollowPositionFragment {
            val args = Bundle()
            args.putString("traderId", traderId)

            // The group key is written only for a non-null accountGroup.
            if (accountGroup !=null){
                args.putInt("group", accountGroup)
            }
            val fragment = FollowPositionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        traderId = arguments?.getString("traderId")
        // Bundle.getInt returns 0 for a missing key, so group becomes 0 rather than null when
        // newInstance got no accountGroup; it stays null only when there are no arguments at all.
        group = arguments?.getInt("group")
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TraderOrderAdapter()
        binding.recyclerView.adapter = adapter

        // There is only one page of positions, so only pull-to-refresh is enabled.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(FollowPositionClickListener(this, 0))

        traderViewModel = ViewModelProvider(this).get(TraderOrderListViewModel::class.java)
        val historyOrders = traderViewModel.historyOrders

        historyOrders.observe(viewLifecycleOwner, Observer { it.run {
            // The refresh spinner stops as soon as a state is no longer loading, whether that
            // state is a success or an error.
            if (!isLoading) {
                binding.smartRefreshLayout.finishRefresh(true)
            }
            if (isSuccess) {
                // The cast assumes a successful state always carries a mutable list of
                // TraderOrderEntity.
                adapter.setList(data as MutableList<TraderOrderEntity>)
                if ((data as MutableList<TraderOrderEntity>).isEmpty()) {
                    val s = getString(R.string.app_trader_order_no_data)
                    binding.emptyLayout.showEmpty(R.mipmap.ic_no_follow_trader, s)
                } else {
                    binding.emptyLayout.hide()
                }

            } else if (isError) {
                val errorMsg= errorMessage
                // The error views appear only while the list is empty, so a failed poll leaves the
                // last loaded positions on screen.
                if (adapter.data.isEmpty()) {
                    // Network errors and other errors get different views, each with its own
                    // listener code.
                    if (ErrorMapper.isNetworkError(errorCode)){
                        binding.emptyLayout.showNetworkError(FollowPositionClickListener(this@FollowPositionFragment, 1))
                    }else{
                        binding.emptyLayout.showError(errorMsg, FollowPositionClickListener(this@FollowPositionFragment, 2))
                    }
                }
            }
        } })
        loadPositions()

        // launchWhenResumed suspends the block while the view is below resumed, and the view
        // lifecycle scope cancels it when the view is destroyed. The first poll comes five seconds
        // after the load on the line above.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            while (isResumed) {
                delay(5000)
                loadPositions()
            }
        }


    }
    fun loadPositions(){
        // Without a traderId nothing is requested and historyOrders keeps its current state.
        traderId?.let {
            val loada = traderViewModel.historyOrders
            // Posting the loading state first keeps the observer from ending the refresh until the
            // result arrives.
            ScreenHelpers.postLoading(loada)
            // An explicit group wins: group 3 sends "3", and the session's account group id is
            // used only when group is null. If both are null, the !! below throws.
            val g=group?.toString()?:UserSession.getAccountGroupId()
            RetrofitFactory.createService(RalvoVoApi::class.java)
                    .getTraderPositions(g!!, it)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(traderViewModel.createObserver(loada))
        }
    }
}
