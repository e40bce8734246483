/*
 * Shows a short list of markets inside a parent fragment and shares a MarketsViewModel scoped to
 * that parent. onViewCreated wires up the adapter, observes marketsData for load state and
 * sortedMarkets for the rows to display, and only then calls loadMarkets. Sort changes, favorite
 * events and login changes all go through selectSortItem, which asks the view model to re-sort;
 * the sortedMarkets observer then refills the adapter. The fragment stays registered on the
 * default EventBus from onViewCreated until onDestroyView.
 */
package io.garvotix.exchange.dashboard.markets

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import events.LoginStateEvent
import com.ascendex.exchange.R
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.earn.ui.overview.FunctionObserver
import io.garvotix.exchange.dashboard.entity.MarketsDataInfo
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.auth.session.UserSession
import toast.ToastUtil
import app.wrap.LabelHolder

class MarketsFragment : BasePopMarketsFragment() {

    private lateinit var marketsListAdapter: MarketsListAdapter
    /**
     * Obtained in onViewCreated from the parent fragment's ViewModelProvider, so it is shared with
     * anything else that uses that provider.
     */
    lateinit var viewModel: MarketsViewModel

    /**
     * Unlike the base version, this also updates the label and resets the arrow. It then triggers
     * a re-sort, whose output arrives through the sortedMarkets observer.
     */
    override fun selectSortItem(sortItem: MarketsSortItem) {
        this.sortItem = sortItem
        binding.tvCryptos.text = sortItem.name
        binding.ivSort.rotation = 0.0f
        viewModel.sortListData(sortItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favoriteChangeEvent(labelHolder: LabelHolder?) {
        // A favorite change re-applies the current sort only when rows are already shown; with an
        // empty adapter nothing happens.
        if (!marketsListAdapter.data.isEmpty()) {
            selectSortItem(sortItem)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so the event handlers, which touch
        // binding, run only while a view exists.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // The popularity option is the starting sort until another option is selected.
        sortItem = MarketsSortItem(
                MARKETS_SORT_TAG.POP_H_L,
                getString(R.string.app_dashboard_overview_popularity)
        )
        binding.tvViewFullMarket.setOnClickListener(SortButtonClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        marketsListAdapter = MarketsListAdapter()

        binding.recyclerView.adapter = marketsListAdapter

        marketsListAdapter.setOnItemClickListener(MarketsItemListener(this))

        marketsListAdapter.setOnItemChildClickListener(MarketsItemListener(this))
        // requireParentFragment throws IllegalStateException if this fragment is not nested inside
        // another fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(MarketsViewModel::class.java)
        viewModel.marketsData.observe(viewLifecycleOwner, FunctionObserver(19) { result: LoadResult<List<MarketsDataInfo>> ->
            if (result.isLoading()) {
                binding.emptyLayout.showLoading()
            } else if (result.isSuccess()) {
                // On success, the fresh data is re-sorted with the current option. The rows
                // themselves come from the sortedMarkets observer, not from this result.
                viewModel.sortListData(sortItem)
                binding.emptyLayout.showContent()
            } else {
                // When rows are already shown, a failed refresh only raises a toast and leaves the
                // old rows visible. With no rows, the empty layout shows the error code and
                // message along with a listener.
                val hasData = marketsListAdapter.data?.isNotEmpty() == true

                val failMessage = result.errorMessage

                if (!hasData) {
                    binding.emptyLayout.showError(
                            result.errorCode,
                            failMessage,
                            MarketsItemListener(this)
                    )
                } else {
                    ToastUtil.show(failMessage)
                }
            }

        })

        viewModel.sortedMarkets.observe(viewLifecycleOwner, FunctionObserver(19) { sortedMarkets: List<MarketsDataInfo> ->
            if (sortedMarkets.isEmpty()) {
                // An empty result replaces the adapter's data with a new empty list before showing
                // the empty state.
                marketsListAdapter.setNewInstance(ArrayList())
                binding.emptyLayout.showEmpty()
            } else {
                // toMutableList gives the adapter its own list, separate from the observed one.
                marketsListAdapter.setNewInstance(sortedMarkets.toMutableList())
                binding.emptyLayout.showContent()
            }
        })

        BMApplication.getApplication().marketAllViewModel.updateCount
                .observe(viewLifecycleOwner, FunctionObserver(19) { _: Int? ->
                    if (!marketsListAdapter.data.isEmpty() && isResumed) {
                        marketsListAdapter.notifyDataSetChanged()
                    }
                })

        // Called last so that both observers are attached before any result arrives.
        viewModel.loadMarkets()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(statusChange: LoginStateEvent) {

        // maxListSize becomes 5 when the user is logged in and 10 otherwise.
        viewModel.maxListSize = if (UserSession.instance.isLoggedIn()) 5 else 10
        // An empty list triggers a fresh load. A null value or null data does not compare equal to
        // true, so those cases, like a non-empty list, only re-sort with the current option.
        if (viewModel.marketsData.value?.data?.isEmpty() == true) {
            viewModel.loadMarkets()
        } else {
            selectSortItem(sortItem)
        }
    }
}
