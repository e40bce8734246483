/*
 * Shows the follower's position orders in a pull-to-refresh list, optionally narrowed to one
 * trader whose id comes from the fragment arguments. Loading runs one way: refreshOrders asks the
 * activity-scoped RalvoVoViewModel to fetch, and the followerOrders observer filters the result,
 * fills the adapter and switches the empty layout between content, empty and error states. Besides
 * the first call in onViewCreated, refreshes come from a 5-second polling loop and, after a 700 ms
 * delay, from each successful price, change or tpsl result in FuturesViewModel. The close-all
 * button shows only when the list has rows and the hideCloseAllBtn argument is not true.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickHandler
import app.http.error.ErrorMapper
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFollowOrderPositionLayoutBinding
import io.garvotix.exchange.trading.ralvovo.FunctionObserver
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ralvovo.myfollow.adapter.FollowerOrderAdapter
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.UIUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toast.ToastUtils

class FollowerOrderPositionFragment : BaseFragment() {
    private lateinit var binding: FmFollowOrderPositionLayoutBinding

    lateinit var adapter: FollowerOrderAdapter

    private lateinit var ralvoVoViewModel: RalvoVoViewModel

    private lateinit var futuresViewModel: FuturesViewModel

    /**
     * Null means no filtering, so every order returned by the view model is listed.
     */
    var traderId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fm_follow_order_position_layout, container, false)
        binding = FmFollowOrderPositionLayoutBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        traderId = arguments?.getString("traderId")
        // The placeholder view is shown only when the button is hidden by argument.
        if (arguments?.getBoolean("hideCloseAllBtn") == true) {
            UIUtils.makeGone(binding.mbtCloseAll)
            UIUtils.makeVisibility(binding.vPlaceHolder)
        }
        // Load-more is off because each fetch returns the whole order list rather than pages.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(
            FollowerOrderPositionClickListener(
                this,
                0
            )
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FollowerOrderAdapter(traderId)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(FollowerOrderPositionClickListener(this, 1))
        binding.mbtCloseAll.setOnClickListener(ClickHandler(this, 8))

        // Both view models come from the activity's provider, so any component using that same
        // activity instance shares them and sees the same LiveData results.
        ralvoVoViewModel = ViewModelProvider(requireActivity()).get(
            RalvoVoViewModel::class.java
        )
        ralvoVoViewModel.followerOrders.observe(viewLifecycleOwner, FunctionObserver(8) { result ->
            if (!result.isLoading) {
                // Runs for both success and error results, so the refresh indicator stops either
                // way.
                binding.smartRefreshLayout.finishRefresh(true)
            }
            if (result.isSuccess) {
                // Unchecked cast: data must already be a List of TraderOrderEntity, otherwise this
                // throws.
                val ordersTemp = result.data as List<TraderOrderEntity>

                val orders = if (traderId != null) {
                    // For example, with traderId "A" and orders from traders A, B and A, only the
                    // two A orders remain.
                    ordersTemp.filter { it.traderId.equals(traderId) }
                } else {
                    ordersTemp
                }
                adapter.setList(orders)
                if (orders.isEmpty()) {
                    binding.emptyLayout.showEmpty(
                        R.mipmap.ic_no_follow_trader,
                        getString(R.string.app_follower_order_no_data)
                    )
                    adapter.setNewInstance(ArrayList())
                    // An empty list always hides close-all, even when the argument would allow it.
                    UIUtils.makeGone(binding.mbtCloseAll)
                } else {
                    binding.emptyLayout.showContent()
                    // Re-shows the button only when the hideCloseAllBtn argument is not true, so
                    // rows arriving after an empty result bring it back.
                    if (arguments?.getBoolean("hideCloseAllBtn") != true) {
                        UIUtils.makeVisibility(binding.mbtCloseAll)
                    }
                }
            } else if (result.isError) {
                val errorMessage = result.errorMessage
                // Error screens replace the list only when nothing is shown yet; a failed refresh
                // leaves earlier rows on screen.
                if (adapter.data.isEmpty()) {
                    if (ErrorMapper.isNetworkError(result.errorCode)) {
                        binding.emptyLayout.showNetworkError(
                            FollowerOrderPositionClickListener(
                                this,
                                2
                            )
                        )
                    } else {
                        binding.emptyLayout.showError(
                            errorMessage,
                            FollowerOrderPositionClickListener(
                                this,
                                3
                            )
                        )
                    }
                }
            }
        })

        futuresViewModel =
            ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        futuresViewModel.priceResult.observe(viewLifecycleOwner, FunctionObserver(8) { result ->
            if (result.isSuccess) {
                // The 700 ms pause comes before the reload, so the order list is fetched again
                // only after each successful operation result.
                futuresViewModel.viewModelScope.launch {
                    delay(700)
                    refreshOrders()
                }
            } else if (result.isError) {
                // A failed price result only shows a toast; the list is not reloaded.
                ToastUtils.showShort(result.errorMessage)
            }
        })
        futuresViewModel.changeResult.observe(viewLifecycleOwner, FunctionObserver(8) { result ->
            if (result.isSuccess) {
                futuresViewModel.viewModelScope.launch {
                    delay(700)
                    refreshOrders()
                }
            } else if (result.isError) {
                val message = result.errorMessage
                ToastUtils.showShort(message)
            }
        })
        futuresViewModel.tpslResult.observe(viewLifecycleOwner, FunctionObserver(8) { result ->
            if (result.isSuccess) {
                futuresViewModel.viewModelScope.launch {
                    delay(700)
                    refreshOrders()
                }
            } else if (result.isError) {
                ToastUtils.showShort(result.errorMessage)
            }
        })

        // The first load is requested here, after all observers are registered.
        refreshOrders()

        // Reload the orders every 5 seconds while the fragment is resumed
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            while (isResumed) {
                delay(5000)
                refreshOrders()
            }
        }

    }

    /**
     * Only starts the request; the new data reaches the screen through the followerOrders
     * observer.
     */
    fun refreshOrders() {
        ralvoVoViewModel.getFollowerOrder()
    }

}
