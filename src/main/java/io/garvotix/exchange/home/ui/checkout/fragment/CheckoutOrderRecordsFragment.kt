/*
 * Shows a paged list of checkout order records that can be filtered by asset, status and time
 * range. onViewCreated sets up the sort menu, the list and the pull-to-refresh layout. It then
 * observes the activity-scoped CheckoutViewModel, requests the currency list for the menu and
 * loads the first page. loadRecords sends a query built from the shared filter fields and the page
 * counter, and the response comes back through cardDetailLiveData. The observer of
 * cardDetailLiveData closes the refresh or load-more indicator, replaces or appends rows and
 * advances the page. onSortSelected changes the filters and reloads from page 1.
 */
package io.garvotix.exchange.home.ui.checkout.fragment

import dispatch2.DispatchingListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.CheckoutApi
import com.ascendex.exchange.R
import app.http.error.ErrorMapper
import app.http.RetrofitFactory
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentCommonRecordBinding
import io.garvotix.exchange.home.ui.checkout.adapter.CheckoutOrderRecordAdapter
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.sort.SortMenuKind
import app.loadstate.PagedResult
import app.dispatch.ActionConsumer
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderRecordsInfo
import app.balance.observer.ViewModelObserver
import sortmenu.SortMenuCallback
import java.util.Locale

class CheckoutOrderRecordsFragment : BaseFragment(), SortMenuCallback {

    private lateinit var binding: FragmentCommonRecordBinding
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var adapter: CheckoutOrderRecordAdapter
    /**
     * Asset filter, taken from the "asset" argument and later from the sort menu; it is sent only
     * when non-empty.
     */
    private var crypto = ""
    private var status = ""
    /**
     * Time window in milliseconds; zero means the query carries no start or end time.
     */
    private var timeRange = DEFAULT_ZERO.toLong()
    /**
     * Next page to request; it is reset to 1 on refresh and incremented after each successful
     * response with a non-null list.
     */
    private var page = 1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "asset" argument is required; the !! throws if it is absent.
        crypto = requireArguments().getString("asset")!!
        binding.sortMenu.setDefaultSymbol(crypto)
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_CHECKOUT_ORDER_RECORDS)
        binding.sortMenu.setContext(getHostActivity())
        binding.sortMenu.setItemChoseLisenter(this)
        binding.sortMenu.setPopWindowHeight(binding.smartRefreshLayout)
        adapter = CheckoutOrderRecordAdapter()
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@CheckoutOrderRecordsFragment.context)
            val color = this@CheckoutOrderRecordsFragment.resources.getColor(R.color.edited_text_line_color, null)
            addItemDecoration(ThemeLineItemDecoration(color, 1))
            adapter = this@CheckoutOrderRecordsFragment.adapter
        }
        binding.smartRefreshLayout.apply {
            setOnRefreshLoadMoreListener(DispatchingListener(this@CheckoutOrderRecordsFragment, 8))
        }
        adapter.setOnItemClickListener { _, _, _ ->
        }
        // Scoped to the activity, so other fragments of that activity get this same ViewModel
        // instance.
        checkoutViewModel =
            ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        checkoutViewModel.cardDetailLiveData.observe(viewLifecycleOwner, { pageResult ->
            val it = pageResult ?: return@observe
            // Every result closes the indicator that matches its refresh flag, whether it
            // succeeded or failed.
            if (it.refresh) {
                binding.smartRefreshLayout.finishRefresh(true)
            } else {
                binding.smartRefreshLayout.finishLoadMore(true)
            }
            when {
                it.isSuccess -> {
                    val list = (it.data as CheckoutOrderRecordsInfo?)?.requestList
                    if (list != null) {
                        when {
                            // An empty first page shows the empty state, while an empty later page
                            // just appends nothing.
                            it.refresh && list.isEmpty() -> binding.emptyLayout.showEmpty(
                                R.drawable.svg_img_order_market,
                                ""
                            )
                            else -> {
                                if (it.refresh) adapter.data.clear()
                                adapter.addData(list)
                                binding.emptyLayout.showContent()
                            }
                        }
                        // The page advances even when the list is empty. Load-more stays enabled
                        // only while the result is not finished.
                        page++
                        binding.smartRefreshLayout.setEnableLoadMore(!it.finished)
                    }
                }
                it.isError -> {
                    val msg: String = it.errorMessage ?: ""
                    val code = it.errorCode
                    when {
                        ErrorMapper.isNetworkError(code) -> {
                            // Retry calls loadRecords(false), so page is not reset to 1.
                            binding.emptyLayout.showNetworkError { loadRecords(false) }
                        }
                        else -> binding.emptyLayout.showError(msg, { loadRecords(false) })
                    }
                }
            }
        })
        checkoutViewModel.checkoutStateLiveData.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                binding.sortMenu.setElectricityPaymentAssetList(it)
            }
        })
        // Fetches the currency list with a loading wrapper bound to cardListLiveData, and delivers
        // the result through the observer created for that LiveData.
        val cardListLiveData = checkoutViewModel.cardListLiveData
        (androidx.room.AppHelpers.serviceWithLoading(cardListLiveData, CheckoutApi::class.java) as CheckoutApi)
            .getCheckoutCurrencyList()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .doOnNext(ActionConsumer(checkoutViewModel, 27))
            .subscribe(checkoutViewModel.createObserver(cardListLiveData))
        loadRecords(true)
    }

    /**
     * When refresh is true, page restarts at 1. A PagedResult carrying refresh and whether page is
     * past 1 is pushed to cardDetailLiveData before the request is sent, and the response is
     * handed to a ViewModelObserver with the same refresh flag and page.
     */
    fun loadRecords(refresh: Boolean) {
        if (refresh) page = 1
        checkoutViewModel.cardDetailLiveData.setValue(
            PagedResult<Any>(refresh, page > 1)
        )
        val map = HashMap<String, String>().apply {
            if (crypto.isNotEmpty()) this["crypto"] = crypto
            // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
            if (status.isNotEmpty()) this["status"] = status.uppercase(Locale.ROOT)
            this["page"] = page.toString()
            this["pageSize"] = "10"
            // a non-zero range limits the query to the last timeRange milliseconds
            if (DEFAULT_ZERO.toLong() != timeRange) {
                // For timeRange 86400000 at time T, the query gets startTime T-86400000 and
                // endTime T.
                System.currentTimeMillis().let {
                    this["startTime"] = (it - timeRange).toString()
                    this["endTime"] = "$it"
                }
            }
        }
        RetrofitFactory.createService(CheckoutApi::class.java)
            .getCheckoutPayments(map)
            .compose(RxSchedulersHelper.io_main())
            .subscribe(
                ViewModelObserver(
                    checkoutViewModel,
                    refresh,
                    page,
                    5
                )
            )
    }

    /**
     * A null crypto or status keeps the previous filter, and a value containing the "all" label
     * clears it to empty. A negative time keeps the previous range. Every selection reloads from
     * page 1.
     */
    override fun onSortSelected(
        time: Long,
        sortMenuKind: SortMenuKind?,
        crypto: String?,
        status: String?,
        id: String?
    ) {
        crypto?.let {
            this.crypto = it
            if (it.contains(getString(R.string.app_sort_all))) this.crypto = ""
        }
        status?.let {
            this.status = it
            if (it.contains(getString(R.string.app_sort_all))) this.status = ""
        }
        if (time >= 0) timeRange = time
        loadRecords(true)
    }

    companion object {
        /**
         * Sentinel for "no time range"; it is compared as a Long against timeRange.
         */
        private const val DEFAULT_ZERO = 0
    }
}
