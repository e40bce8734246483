/*
 * Fetches futures financial records page by page from the trade API and shows them in a list, with
 * the newest first. A subclass supplies extra query parameters through queryParams and one
 * listener object through pageListener. onViewCreated attaches that listener to the refresh layout
 * for whichever refresh interfaces it implements, then starts the first load. loadData adds the
 * page keys to the parameters and subscribes to the request. Its callbacks update records, page
 * and the refresh and empty views, and records is the list the adapter draws from.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.TradeApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturesFinancialHistoryBinding
import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.ViewClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Paged list of futures account records (funding, fees, transfers, realised PnL …), newest first.
 * Subclasses add their own query parameters and the listener that drives [loadData].
 */
abstract class BaseFinancialHistoryListFragment : BaseFragment() {

    lateinit var binding: FragmentFuturesFinancialHistoryBinding

    /**
     * The last page that loaded successfully. It changes only in the success callback, so a failed
     * load-more is retried with the same number: with page at 2, a failed request for page 3
     * leaves it at 2, and the next attempt asks for 3 again.
     */
    private var page = 1
    /**
     * This is the adapter's own backing list, so loadData changes it in place and then notifies
     * the adapter.
     */
    private val records = arrayListOf<FuturesFinancialHistoryInfo>()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private val adapter = object : BaseQuickAdapter<FuturesFinancialHistoryInfo, BaseViewHolder>(R.layout.item_futures_financial_history, records) {
        override fun convert(holder: BaseViewHolder, item: FuturesFinancialHistoryInfo) {
            holder.setText(R.id.tv_type, item.recordType)
            // The colour comes from the text of the amount: "-1.5" is red, and "2" or "0" is
            // green.
            val negative = item.amount.trim().startsWith("-")
            holder.setText(R.id.tv_amount, "${item.amount} ${item.asset}")
            holder.setTextColor(R.id.tv_amount, context.getColor(if (negative) R.color.theme_red else R.color.theme_green))
            holder.setText(R.id.tv_symbol, item.symbol ?: "")
            // Date reads item.time as epoch milliseconds.
            holder.setText(R.id.tv_time, timeFormat.format(Date(item.time)))
        }
    }

    /** Extra query parameters of this list. */
    abstract fun queryParams(): Map<String, Any>

    /** Listener for pull-to-refresh, load-more and the retry button. */
    abstract fun pageListener(): Any

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFuturesFinancialHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The object is checked against each interface separately. One that implements neither
        // leaves pull-to-refresh and load-more unwired.
        val listener = pageListener()
        if (listener is com.scwang.smart.refresh.layout.listener.OnRefreshListener) {
            binding.refreshLayout.setOnRefreshListener(listener)
        }
        if (listener is com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) {
            binding.refreshLayout.setOnLoadMoreListener(listener)
        }
        loadData(true)
    }

    /** Reloads from the first page when [refresh] is true, otherwise appends the next page. */
    @SuppressLint("NotifyDataSetChanged")
    fun loadData(refresh: Boolean) {
        // When no one is logged in, no request is made and the empty layout keeps its current
        // state.
        if (!UserSession.instance.isLoggedIn) return
        // A refresh always asks for page 1. Load-more asks for the page after the last success, so
        // page 3 follows page 2.
        val requested = if (refresh) 1 else page + 1
        // The loading view appears only when nothing is shown yet. A refresh over existing rows
        // keeps them visible until the reply arrives.
        if (refresh && records.isEmpty()) binding.emptyLayout.showLoading()
        // The parameters are copied into a new map so that adding keys does not touch the
        // subclass's map. Keys named page or pageSize from queryParams are overwritten.
        val params = HashMap<String, Any>(queryParams())
        params["page"] = requested
        params["pageSize"] = PAGE_SIZE
        addDisposable(
            RetrofitFactory.createService(TradeApi::class.java)
                .getFinancialRecords(UserSession.getAccountGroupId(), params)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe({ result ->
                    page = requested
                    // The old rows are cleared only on success, so a failed refresh keeps them.
                    if (refresh) records.clear()
                    records.addAll(result.data)
                    adapter.notifyDataSetChanged()
                    binding.refreshLayout.finishRefresh(true)
                    // Both indicators are finished because the callback does not know which
                    // gesture started the request.
                    binding.refreshLayout.finishLoadMore(true)
                    // A full page means more may follow: 20 rows keep load-more enabled, while 7
                    // rows mark the last page and disable it.
                    binding.refreshLayout.setEnableLoadMore(result.data.size >= PAGE_SIZE)
                    if (records.isEmpty()) binding.emptyLayout.showEmpty() else binding.emptyLayout.showContent()
                }, { error ->
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // The error view is shown only when the list is empty; otherwise stale rows
                    // stay. The retry listener is a fresh pageListener() result, and it is passed
                    // as null when that result is not a ViewClickListener.
                    if (records.isEmpty()) {
                        binding.emptyLayout.showError(error.message ?: "", pageListener() as? ViewClickListener)
                    }
                })
        )
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
