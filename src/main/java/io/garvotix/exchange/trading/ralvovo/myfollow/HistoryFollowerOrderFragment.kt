/*
 * Shows a paged list of history follow orders, filtered by a trader id taken from the fragment
 * arguments, plus a button that stops following all. loadFollowerHistory fetches one page with the
 * current pageIndex and routes the result through the view model's groupTraderState LiveData. The
 * observer set up in onViewCreated ends the refresh or load-more animation, fills or extends the
 * adapter and advances pageIndex. Row taps either open the follow settings screen or go to a click
 * handler, and a successful stop-all posts a TradeChangeEvent and closes the activity.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import dispatch2.DispatchingListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmHistoryFollowOrderBinding
import io.garvotix.exchange.trading.ralvovo.myfollow.adapter.HistoryFollowerOrderAdapter
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import app.api.RalvoVoApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.http.error.ErrorMapper
import app.loadstate.FlagResult
import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

class HistoryFollowerOrderFragment : BaseFragment() {
    private lateinit var binding: FmHistoryFollowOrderBinding
    lateinit var adapter: HistoryFollowerOrderAdapter
    var traderId: String? = null
    private lateinit var ralvoVoViewModel: RalvoVoViewModel
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a successful page,
     * so a failed load asks for the same page again.
     */
    private var pageIndex = 1

    val settingLauncher =
        registerForActivityResult(
            FollowerOrderSettingActivity.FollowerOrderSettingContract()
        ) { }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FmHistoryFollowOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // May be null when no argument was passed, and it is sent as is to both the history
        // request and the stop-all call.
        traderId = arguments?.getString("traderId")
        // Only an explicit true hides the button; a missing argument leaves it visible.
        if (arguments?.getBoolean("hideCloseAllBtn") == true) {
            UIUtils.makeInVisibility(binding.mbtFollow)
        }

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.also {
            it.layoutManager = layoutManager
            adapter = HistoryFollowerOrderAdapter()
            it.adapter = adapter
        }

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(DispatchingListener(this, 12))

        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.getItem(position)
            when (view.id) {
                // Opens the settings screen for the tapped row's trader, passing its id, nickname
                // and avatar.
                R.id.follower_tv_marker -> {
                    val intent = Intent(activity, FollowerOrderSettingActivity::class.java)
                    intent.putExtra(
                        FollowerOrderSettingActivity.TRADER_ID_KEY,
                        data.traderId
                    )
                    intent.putExtra(
                        FollowerOrderSettingActivity.TRADER_SYMBOL_KEY,
                        data.nowNickName
                    )
                    intent.putExtra(
                        FollowerFollowStatusActivity.TRADER_AVATAR_KEY,
                        data.profilePic
                    )
                    startActivity(intent)
                }
                // A row's own controls (its id, Expand, share).
                else -> HistoryFollowerOrderClickHandler(this, 0).onItemChildClick(adapter, view, position)
            }
        }

        binding.mbtFollow.setOnClickListener {
            // Each click observes a new stop-all request. Loading states are skipped, so only the
            // final success or failure acts.
            ralvoVoViewModel.stopFollowerAll(traderId).observe(viewLifecycleOwner) { rhResult ->
                if (!rhResult.isLoading) {
                    if (rhResult.isSuccess) {
                        // Other screens learn that this trader is no longer followed.
                        traderId?.let { EventBus.getDefault().post(TradeChangeEvent(it, 0)) }
                        activity?.finish()
                    } else {
                        ToastUtils.showShort(rhResult.errorMessage)
                    }
                }
            }
        }

        // Must be set before loadFollowerHistory below and before any click, since both read this
        // lateinit field.
        ralvoVoViewModel = ViewModelProvider(this).get(
            RalvoVoViewModel::class.java
        )
        ralvoVoViewModel.groupTraderState.observe(
            viewLifecycleOwner,
            Observer {
                // The flag carried by the result tells which gesture started the load: true for
                // pull-to-refresh, false for load-more.
                if (!it.isLoading) {
                    if (it.flag) {
                        binding.smartRefreshLayout.finishRefresh(true)
                    } else {
                        binding.smartRefreshLayout.finishLoadMore(true)
                    }
                }
                if (it.isSuccess) {
                    val data = it.data
                    // An empty refresh clears the rows and shows the empty view, as does an empty
                    // page over no rows. An empty later page keeps the rows already shown.
                    if ((it.flag || adapter.data.isEmpty()) && data.data.isEmpty()) {
                        adapter.setList(data.data)
                        binding.emptyLayout.showEmpty(
                            R.mipmap.ic_no_follow_trader,
                            getString(R.string.app_follower_hitory_order_no_data)
                        )
                    } else {
                        binding.emptyLayout.showContent()
                        if (it.flag) {
                            adapter.setList(data.data)
                        } else {
                            adapter.addData(data.data)
                        }
                    }
                    // For example, a refresh sets pageIndex to 1, the page loads and it becomes 2,
                    // so the next load-more asks for page 2.
                    ++pageIndex
                    // Stops further load-more gestures once the result reports no more pages.
                    if (!data.hasMore()) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }

                } else if (it.isError) {
                    val message = it.errorMessage
                    // With rows already on screen, a failure leaves them in place and shows
                    // nothing; only an empty list swaps to an error view.
                    if (adapter.data.isEmpty()) {
                        if(ErrorMapper.isNetworkError(it.errorCode)){
                            // Network errors get their own view, and both views retry with a full
                            // refresh from page 1.
                            binding.emptyLayout.showNetworkError {
                                loadFollowerHistory(true)
                            }
                        }else{
                            binding.emptyLayout.showError(message){
                                loadFollowerHistory(true)
                            }
                        }
                    }
                }
            })

        // The first load counts as a refresh, so it starts at page 1.
        loadFollowerHistory(true)
    }

    /**
     * Loads one page: true restarts from page 1 and replaces the rows, false fetches pageIndex and
     * appends.
     */
    fun loadFollowerHistory(refreshEnabled: Boolean) {
        if (refreshEnabled) {
            pageIndex = 1
        }
        // Posting a new FlagResult first puts the flag into groupTraderState, so the observer can
        // tell refresh from load-more when results arrive.
        ralvoVoViewModel.groupTraderState.value = FlagResult(refreshEnabled)
        // The request uses the session's account group id, and the observer built by
        // createRhObserver writes the outcome into the same groupTraderState.
        RetrofitFactory.create(RalvoVoApi::class.java)
            .getFollowerHistory(UserSession.getAccountGroupId(), pageIndex, traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(
                ralvoVoViewModel.createRhObserver(refreshEnabled, ralvoVoViewModel.groupTraderState))
    }

    companion object {
        const val initialCode = 0
    }
}
