/*
 * Shows the paged list of traders the user follows. onRefreshEnabledChanged is the one load path:
 * it resets or keeps the page counter and fetches that page of followed traders. The result goes
 * into traderListState of the activity-scoped RalvoVoViewModel, and the same call also reloads
 * position risk. An observer on that state renders the list, empty view and refresh layout, and on
 * success publishes the summed unrealized PnL to summaryState. Reloads from page 1 happen when the
 * view is created, after each successful balance detail load and on each TradeChangeEvent from the
 * event bus.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import dispatch2.DispatchingListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.RalvoVoApi
import com.ascendex.exchange.R
import app.datetime.DensityUtils2
import app.http.RetrofitFactory
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FmFollowOrderTraderBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent
import io.garvotix.exchange.trading.ralvovo.myfollow.adapter.FollowerTradeInfoAdapter
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.EmptyLayout
import app.loadstate.FlagResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFollowTraderFragment : BaseRhListFragment() {

    /**
     * Next page to request, starting at 1. A refresh resets it, and it advances only when a page
     * actually arrives.
     */
    private var page = 1

    private lateinit var binding: FmFollowOrderTraderBinding

    /**
     * Read once. It is 1 only when there are no arguments; arguments without a type key give 0.
     * Only type 1 draws divider lines.
     */
    private val fragmentType: Int by lazy {
        arguments?.getInt("type") ?: 1
    }

    private val balanceViewModel: BalanceViewModel by lazy {
        ViewModelProvider(requireActivity())[BalanceViewModel::class.java]
    }
    /**
     * Scoped to the host activity, not this fragment, so its states outlive this view and are
     * shared by anything using the same activity's provider.
     */
    val ralvoVoViewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(requireActivity())[RalvoVoViewModel::class.java]
    }
    val adapter by lazy {
        FollowerTradeInfoAdapter(fragmentType)
    }

    /**
     * enabled true means refresh from page 1, false means load the next page. For example, after
     * pages 1 and 2 have loaded, page is 3, and a refresh sets it back to 1.
     */
    override fun onRefreshEnabledChanged(enabled: Boolean) {
        if (enabled) {
            page = 1
        }
        ralvoVoViewModel.apply {
            // Posts a FlagResult holding the refresh flag before the request, and createRhObserver
            // gets the same flag for the outcome.
            traderListState.value = FlagResult<Any>(enabled)
            RetrofitFactory.createService(RalvoVoApi::class.java)
                .getFollowerTraders(page)
                .compose(RxSchedulersHelper.ObsRhResultWithMain())
                // A page that arrives moves on to the next; a failed load-more asks for the same page again.
                .doOnNext { page++ }
                .subscribe(createRhObserver(enabled, traderListState))
        }
        // Position risk is reloaded on every call, refresh and load-more alike.
        ralvoVoViewModel.loadPositionRisk()
    }

    override fun showEmptyView(emptyLayout: EmptyLayout) {
        emptyLayout.showEmpty(
            getString(R.string.app_follower_trader_no_data),
            "",
            R.mipmap.ic_no_follow_trader,
            getString(R.string.app_follower_to_copy),
            MyFollowTraderClickHandler(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fm_follow_order_trader,
            container,
            false
        ).also {
            binding = FmFollowOrderTraderBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the end of onViewCreated, so events stop once the view
        // is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context)

        if (fragmentType == 1) {
            binding.recyclerView.addItemDecoration(
                ThemeLineItemDecoration(
                    ResourcesCompat.getColor(resources, R.color.x_divider_2, null),
                    DensityUtils2.dpToPx(0.5f)
                )
            )
        }

        binding.recyclerView.adapter = adapter

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(DispatchingListener(this, 14))
        adapter.setOnItemChildClickListener(MyFollowTraderClickHandler(this))

        // The unchecked cast assumes traderListState only ever holds page results of
        // FollowerMyTraderEntity.
        ralvoVoViewModel.traderListState.observe(viewLifecycleOwner) {
            applyPageState(
                this,
                adapter,
                binding.emptyLayout,
                binding.smartRefreshLayout,
                it as FlagResult<RhPageResult<FollowerMyTraderEntity>>
            )
            if (it.isSuccess) {
                // Total unrealized PnL over all followed traders, "null" when there is no page data
                (it.data as RhPageResult<FollowerMyTraderEntity>?)
                    ?.data?.let {
                        // Example: two traders with 1.5 and -0.5 give 1.0, published as "1.0". The
                        // sum covers only the pages currently in this result.
                        it.sumOf {
                            DecimalUtil.getSafeDouble(it.totalFollowedUnrealizedPnl)
                        }
                    }.also {
                        ralvoVoViewModel.summaryState.value = it.toString()
                    }
            }
        }

        // Each successful balance detail load triggers a full reload from page 1.
        balanceViewModel.assetsDetail.observe(viewLifecycleOwner) {
            if (it.isSuccess)
                onRefreshEnabledChanged(true)
        }
        // The first load starts before registering on the bus, so an event can only trigger later
        // reloads.
        onRefreshEnabledChanged(true)
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread for each posted TradeChangeEvent while the view exists. The event's
     * content is not read; it only forces a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followStatusChange(statusChange: TradeChangeEvent) {
        onRefreshEnabledChanged(true)
    }
}
