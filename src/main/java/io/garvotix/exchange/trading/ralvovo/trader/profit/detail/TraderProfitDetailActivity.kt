/*
 * Paged list of per-follower profit shares whose source depends on the "date" extra. With a date,
 * getProfitInfoList fills profitInfoLiveData; without one, getPreProfitHistoryList fills
 * preProfitHistoryLiveData. Only the chosen LiveData is observed. showPage turns each FlagResult
 * into the list, empty or error view, and uses result.flag to decide between replacing and
 * appending rows.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickHandler
import app.loadstate.FlagResult
import com.ascendex.exchange.R
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderProfitDetailBinding
import io.garvotix.exchange.trading.ralvovo.entity.ProfitInfo
import io.garvotix.exchange.trading.ralvovo.trader.profit.TraderProfitListAdapter
import io.garvotix.exchange.trading.ralvovo.trader.profit.TraderProfitViewModel

/**
 * Profit shared per follower: for the day in the extra "date", or the expected shares still to
 * be settled when there is no date. Paged.
 */
class TraderProfitDetailActivity : BaseActivity() {

    lateinit var binding: ActivityTraderProfitDetailBinding

    lateinit var viewModel: TraderProfitViewModel

    private val adapter = TraderProfitListAdapter()

    /**
     * Read once in onCreate. A null date selects the expected shares that have not been settled
     * yet.
     */
    private var date: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderProfitDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(ClickHandler(this, 13))
        date = intent.getStringExtra("date")
        // The title changes only when a date is given; otherwise the layout's own title stays.
        date?.let { binding.tvTitle.text = it }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(true) }
        binding.refreshLayout.setOnLoadMoreListener { load(false) }

        viewModel = ViewModelProvider(this).get(TraderProfitViewModel::class.java)
        // The choice is fixed for the activity's lifetime, because date is set only in onCreate.
        val state = if (date == null) viewModel.preProfitHistoryLiveData else viewModel.profitInfoLiveData
        state.observe(this) { showPage(it) }
        load(true)
    }

    private fun load(refresh: Boolean) {
        val day = date
        // The refresh flag is passed to the view model; its result flag later decides whether rows
        // are replaced or appended.
        if (day == null) viewModel.getPreProfitHistoryList(refresh) else viewModel.getProfitInfoList(day, refresh)
    }

    private fun showPage(result: FlagResult<*>?) {
        // A null result changes nothing.
        result ?: return
        if (result.isLoading) {
            // A load over rows that are already shown keeps them rather than showing the loading
            // view.
            if (adapter.data.isEmpty()) binding.emptyLayout.showLoading()
            return
        }
        if (result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            val page = result.data as RhPageResult<ProfitInfo>?
            val rows = page?.data.orEmpty()
            // A true flag replaces the rows, as after a refresh; a false flag appends the next
            // page.
            if (result.flag) adapter.setNewInstance(rows.toMutableList()) else adapter.addData(rows)
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            // A null page or one without more rows turns load-more off.
            binding.refreshLayout.setEnableLoadMore(page?.hasMore() == true)
            if (adapter.data.isEmpty()) {
                binding.emptyLayout.showEmpty(R.mipmap.img_empty_data, getString(R.string.app_no_result))
            } else {
                binding.emptyLayout.showContent()
            }
        } else if (result.isError) {
            binding.refreshLayout.finishRefresh(false)
            binding.refreshLayout.finishLoadMore(false)
            // The error view appears only when no rows are shown; retry reloads the first page.
            if (adapter.data.isEmpty()) binding.emptyLayout.showError(result.errorMessage) { load(true) }
        }
    }
}
