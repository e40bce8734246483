/*
 * Shows a paged list of closed traders, 20 per page. onRefreshEnabledChanged requests a page and
 * sends it through profitState in a view model shared by the whole activity. The observer hands
 * each state to applyPageState. Any TradeChangeEvent, such as the one posted after stopping all
 * follows, reloads from page 1 while the view exists.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.base.entity.RhPageResult
import dispatch2.DispatchingListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FmFollowerHistoryTradeInfoLayoutBinding
import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent
import io.garvotix.exchange.trading.ralvovo.myfollow.adapter.HistoryFollowerTradeInfoAdapter
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.RecyclerViewLayoutManager
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.EmptyLayout
import app.api.RalvoVoApi
import app.http.RetrofitFactory
import app.loadstate.FlagResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryFollowerTradeInfoFragment : BaseRhListFragment() {
    private lateinit var binding: FmFollowerHistoryTradeInfoLayoutBinding
    val adapter: HistoryFollowerTradeInfoAdapter by lazy {
        HistoryFollowerTradeInfoAdapter()
    }

    /**
     * Scoped to the activity, so profitState and its results are shared with other fragments of
     * the same activity that use this view model.
     */
    private val ralvoVoViewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java)
    }

    private var pageIndex: Int = 1

    /**
     * Runs on the main thread and ignores the event's content: any change triggers a full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followStatusChange(statusChange: TradeChangeEvent) {
        onRefreshEnabledChanged(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FmFollowerHistoryTradeInfoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register at the end of onViewCreated, so events only arrive while the
        // view and binding exist.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.also {
            val linearLayoutManager = RecyclerViewLayoutManager(context)
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
            it.layoutManager = linearLayoutManager
            it.setHasFixedSize(true)
            it.setNestedScrollingEnabled(false)
            it.adapter = adapter
        }

        adapter.setOnItemChildClickListener(HistoryFollowerTradeInfoClickHandler(this))

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(DispatchingListener(this, 13))

        ralvoVoViewModel.profitState.observe(
            viewLifecycleOwner,
            Observer {
                // Each state is passed, with this fragment, the adapter and both layouts, to
                // applyPageState.
                applyPageState(this, adapter, binding.emptyLayout, binding.smartRefreshLayout, it as FlagResult<RhPageResult<FollowerMyTraderEntity>>)
            })

        onRefreshEnabledChanged(true)

        // Registered last, after the observer exists, so an event-driven reload has an observer to
        // deliver its result to.
        EventBus.getDefault().register(this)
    }

    override fun onRefreshEnabledChanged(refreshEnabled: Boolean) {
        if(refreshEnabled){
            pageIndex  = 1
        }
        val rhResultRhResultState =
            ralvoVoViewModel.profitState
        // A new FlagResult first records whether this load is a refresh, for the observer to read
        // when the page arrives.
        rhResultRhResultState.value = FlagResult<Any>(refreshEnabled)
        // Requests page pageIndex with a page size of 20.
        RetrofitFactory.create(RalvoVoApi::class.java).getClosedTraderList(pageIndex, 20)
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            // A page that arrives moves on to the next; a failed load-more asks for the same page again.
            .doOnNext { pageIndex++ }
            .subscribe(
                ralvoVoViewModel.createRhObserver(refreshEnabled, rhResultRhResultState)
            )
        // Runs on every call, for refresh and load-more alike, alongside the page request.
        ralvoVoViewModel.loadPositionRisk()
    }

    /**
     * Shown when there is nothing to list: a no-data message, a no-follow icon and a copy button
     * whose clicks go to HistoryFollowerTradeInfoClickHandler.
     */
    override fun showEmptyView(binding: EmptyLayout) {
        binding.showEmpty(
            getString(R.string.app_follower_trader_no_data), "",
            R.mipmap.ic_no_follow_trader, getString(R.string.app_follower_to_copy),HistoryFollowerTradeInfoClickHandler(this))
    }

    companion object
}
