/*
 * Shows ETF rebalance records for the "symbol" argument together with the time of the next
 * rebalance. The records follow the same path as the merge and split screen. loadRecords fills
 * etfRebalancedRecordLiveData, and the observer updates loading, binds the empty layout and fills
 * the adapter. Retry is routed through FragmentClickListener with type 1. The next rebalance time
 * is computed once in onViewCreated as 10:30 in GMT+8, today or tomorrow, and is not refreshed
 * afterwards.
 */
package io.garvotix.exchange.kline.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.AppHelpers
import app.api.EtfApi
import app.datetime.DateUtils
import com.ascendex.exchange.R
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentEtfRebalancedRecordBinding
import io.garvotix.exchange.kline.ui.adapter.EtfRebalancedRecordAdapter
import io.garvotix.exchange.kline.ui.entity.RebalancedRecord
import io.garvotix.exchange.market.ui.etf.tab.EtfAssetViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.Calendar
import java.util.TimeZone

/**
 * ETF再平衡记录
 */
class EtfRebalancedRecordFragment : BaseFragment() {

    private lateinit var binding: FragmentEtfRebalancedRecordBinding
    private lateinit var viewModel: EtfAssetViewModel

    private val adapter = EtfRebalancedRecordAdapter()

    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEtfRebalancedRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[EtfAssetViewModel::class.java]

        viewModel.etfRebalancedRecordLiveData.observe(viewLifecycleOwner) { loadResult ->
            updateLoading(loadResult, true)

            // Any type other than 0 sends the retry click to this fragment's loadRecords.
            binding.emptyLayout.bindLoadResult(loadResult, FragmentClickListener(this, 1))
            if (loadResult.isSuccess) {
                val data = loadResult.data as BaseHttpResult<*>
                if ((data.data as Collection<*>).isNotEmpty()) {
                    (data.data as MutableList<RebalancedRecord>?)?.let {
                        adapter.setNewInstance(it)
                    }
                } else {
                    binding.emptyLayout.showEmpty()
                }
            }
        }

        // The calendar starts at the current instant in a fixed GMT+8 zone, so the fields set
        // below pick 10:30:00 of the current GMT+8 day whatever the device's zone; milliseconds
        // are left as they were.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 30)
        calendar.set(Calendar.HOUR_OF_DAY, 10)
        var time = calendar.timeInMillis //获取时间戳

        // Once today's rebalance time has passed, the next one is a day later
        if (System.currentTimeMillis() >= time) {
            // Adds 24 hours in milliseconds. For example, at 11:00 GMT+8 today's 10:30 is already
            // past, so the label shows tomorrow's 10:30; at 09:00 it shows today's.
            time += 86400000
        }
        // The millisecond value is passed to DateUtils.fullDateTime as a Double; the zone of the
        // printed time depends on that formatter, not on the calendar above.
        binding.tvTimeNextRebalance.text = getString(R.string.app_etf_next_rebalance_time,
            DateUtils.fullDateTime.format(time.toDouble())
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Unlike the merge and split screen, the request starts after the adapter is attached.
        loadRecords(true)
    }

    fun loadRecords(refresh: Boolean) {
        viewModel.apply {
            arguments?.getString("symbol").let {
                AppHelpers.serviceWithLoading(etfRebalancedRecordLiveData, EtfApi::class.java)
                    .getRebalancedRecords(it, "10")
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(createObserver(etfRebalancedRecordLiveData))
            }
        }
    }
}
