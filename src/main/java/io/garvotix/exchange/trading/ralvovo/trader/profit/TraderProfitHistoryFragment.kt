/*
 * Loads the whole per-day profit history in one request and shows it as a refreshable list.
 * onRefreshEnabledChanged posts a new LoadResult to historyState and then requests the list for
 * the device time zone. The outcome goes through an observer made by the activity-scoped
 * TraderProfitViewModel, which feeds historyState. The historyState observer chooses between the
 * loading, list, empty and error views. TraderProfitHistoryItemClickListener serves both row taps
 * and pull-to-refresh.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.RalvoVoApi
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.trading.ralvovo.entity.ProfitHistoryInfo
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.TimeZone

/**
 * Profit shared per day in the past, newest first. A day opens TraderProfitDetailActivity for that
 * date.
 */
class TraderProfitHistoryFragment : BaseRhListFragment() {

    lateinit var binding: BaseFmListLayoutBinding

    /**
     * Lazy, so the adapter is built on the first value read in onViewCreated and then reused
     * whenever the view is recreated.
     */
    val historyAdapter = lazy { TraderProfitHistoryAdapter() }

    /** The days loaded. */
    val historyState = MutableLiveData<LoadResult<*>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = historyAdapter.value
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val listener = TraderProfitHistoryItemClickListener(this)
        adapter.setOnItemClickListener(listener)
        // The same listener object that handles row taps also handles pull-to-refresh.
        binding.smartRefreshLayout.setOnRefreshListener(listener)
        // Load-more is off because the history arrives in a single response.
        binding.smartRefreshLayout.setEnableLoadMore(false)

        historyState.observe(viewLifecycleOwner) { result ->
            if (result.isLoading) {
                // A refresh over rows that are already shown keeps them rather than showing the
                // loading view.
                if (adapter.data.isEmpty()) binding.emptyLayout.showLoading()
                return@observe
            }
            binding.smartRefreshLayout.finishRefresh(result.isSuccess)
            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                val days = (result.data as List<ProfitHistoryInfo>?).orEmpty()
                // setList replaces every row; null data counts as an empty list.
                adapter.setList(days.toMutableList())
                if (days.isEmpty()) showEmptyView(binding.emptyLayout) else binding.emptyLayout.showContent()
            } else if (adapter.data.isEmpty()) {
                // A failure while rows are shown leaves them in place. Retry runs the same load
                // again.
                binding.emptyLayout.showError(result.errorMessage) { onRefreshEnabledChanged(true) }
            }
        }
        // The first load starts only after the observer is registered.
        onRefreshEnabledChanged(true)
    }

    override fun showEmptyView(emptyLayout: io.garvotix.exchange.widget.EmptyLayout) {
        emptyLayout.showEmpty(R.mipmap.img_empty_data, getString(R.string.app_no_result))
    }

    /** Loads the days again. */
    override fun onRefreshEnabledChanged(enabled: Boolean) {
        historyState.value = LoadResult<Any>()
        RetrofitFactory.createService(RalvoVoApi::class.java)
            .getProfitHistoryList(TimeZone.getDefault().id)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(ViewModelProvider(requireActivity())[TraderProfitViewModel::class.java].createObserver(historyState))
    }
}
