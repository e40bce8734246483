/*
 * Loads two things for the trader id in the arguments. The performance history goes into the
 * activity-scoped TraderOrderListViewModel.cancelResult, and the asset preferences go into the
 * fragment's own preferenceState. Both requests use the view model's createObserver. Successful
 * stats fill the text fields, while a preference result rebuilds the pie chart and one row per
 * asset, and an error shows the empty state. pieEntries holds the slices, so each row's click
 * listener receives the matching entry.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.api.RalvoVoApi
import app.click.ClickHandler
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import com.chad.library.adapter.base.SharedClickListener
import com.github.mikephil.charting.data.PieEntry
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentDataAnalysisBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoStatsHistoryEntity
import io.garvotix.exchange.trading.ralvovo.entity.TraderPreferenceEntity
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import w1.PieSliceSet

/**
 * Performance tab of the trader profile: profit, ROI, win rate, drawdown, the followers' profit and
 * assets, and the share of each asset the trader trades.
 *
 * The performance data goes to the activity's TraderOrderListViewModel.cancelResult, where the
 * share page of the profile reads it.
 */
class DataAnalysisFragment : BaseFragment() {

    lateinit var binding: FragmentDataAnalysisBinding

    /**
     * Taken from the "traderId" argument; when it is null, loadData requests nothing.
     */
    var traderId: String? = null

    /**
     * Taken from the activity, so every fragment of the same activity shares this cancelResult.
     */
    lateinit var tradingViewModel: TraderOrderListViewModel

    /** The slices of the preference pie, one per asset in the order shown. */
    val pieEntries = ArrayList<PieEntry>()

    /** The trader's asset preferences. */
    val preferenceState = MutableLiveData<LoadResult<List<TraderPreferenceEntity>>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDataAnalysisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        traderId = arguments?.getString("traderId")
        tradingViewModel = ViewModelProvider(requireActivity()).get(TraderOrderListViewModel::class.java)

        binding.ivPerformanceTips.setOnClickListener(ClickHandler(this, 11))

        // Only success is handled; after a failure the stats fields keep their previous text.
        tradingViewModel.cancelResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                showStats(result.data as TraderInfoStatsHistoryEntity?)
            }
        }
        preferenceState.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                showPreferences(result.data as List<TraderPreferenceEntity>?)
            } else if (result.isError) {
                // An error is drawn like an empty list: the empty text shows and the pie is
                // hidden.
                showPreferences(null)
            }
        }
        loadData()
    }

    /** Requests the performance data and the asset preferences of the trader. */
    fun loadData() {
        val id = traderId ?: return
        val api = RetrofitFactory.createService(RalvoVoApi::class.java)
        // Both requests start together and finish independently, each writing only its own state.
        api.getTraderStatsHistory(JsonRequestBody.createRequestBody(id, "traderId"))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(tradingViewModel.createObserver(tradingViewModel.cancelResult))
        api.getTraderPreferences(JsonRequestBody.createRequestBody(id, "traderId"))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(tradingViewModel.createObserver(preferenceState))
    }

    private fun showStats(stats: TraderInfoStatsHistoryEntity?) {
        stats ?: return
        // updateTime is read as milliseconds since the epoch and formatted as year-month-day
        // hour:minute in the device's default time zone.
        binding.tvUpdateTime.text = getString(
            R.string.trading_trader_update_time,
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(stats.updateTime))
        )
        binding.tvProfit.text = DecimalUtil.beautifulDouble(stats.profit, 2)
        binding.tvProfitRate.text = DecimalUtil.formatPercentValue(stats.profitRate)
        binding.tvWinRate.text = DecimalUtil.formatPercentValue(stats.winRate)
        binding.tvMaxReturn.text = DecimalUtil.formatPercentValue(stats.maxReturn)
        binding.tvFollowerProfit.text = DecimalUtil.beautifulDouble(stats.followerProfit, 2)
        binding.tvFollowerAccountValue.text = DecimalUtil.beautifulDouble(stats.totalTraderFollowerAccountValue, 2)
    }

    /**
     * One slice and one row per asset, largest share first. Tapping a row highlights its slice and
     * names it in the middle of the pie.
     */
    private fun showPreferences(list: List<TraderPreferenceEntity>?) {
        val container = binding.preferenceContainer
        container.removeAllViews()
        // A null list counts as empty; the comparator sets the order of both the slices and the
        // rows.
        val sorted = list.orEmpty().sortedWith(TraderPreferenceComparator())
        binding.tvPreferenceEmpty.visibility = if (sorted.isEmpty()) View.VISIBLE else View.GONE
        // The shared list is cleared and refilled in place, so the entries handed to the row
        // listeners are the same objects the chart holds.
        pieEntries.clear()
        sorted.mapTo(pieEntries) { PieEntry(it.percent, it.asset) }
        val colors = PIE_COLORS.map { requireContext().getColor(it) }
        binding.pieChart.visibility = if (sorted.isEmpty()) View.GONE else View.VISIBLE
        binding.pieChart.setData(PieSliceSet(pieEntries).apply {
            // Assets past the palette share the last colour.
            entryColors = pieEntries.indices.map { colors[minOf(it, colors.size - 1)] }
        })
        // The centre starts on the first slice in sorted order; with no slices the centre text
        // keeps its previous value.
        pieEntries.firstOrNull()?.let {
            binding.pieChart.centerText = buildCenterText(it.label, DecimalUtil.formatPercentValue(it.value.toString()).orEmpty())
        }
        binding.pieChart.invalidate()
        for ((index, item) in sorted.withIndex()) {
            val row = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                // 8 dp of top padding converted to pixels and truncated: at density 1.33 that is
                // 10.64, so 10.
                setPadding(0, (8 * resources.displayMetrics.density).toInt(), 0, 0)
            }
            // The asset name takes the remaining width with weight 1, which pushes the percentage
            // to the right end.
            row.addView(TextView(requireContext()).apply { text = item.asset },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(requireContext()).apply {
                text = DecimalUtil.formatPercentValue(item.percent.toDouble())
            })
            // index points at the matching slice because the rows and pieEntries come from the
            // same sorted list.
            row.setOnClickListener(SharedClickListener(27, this, pieEntries[index]))
            container.addView(row)
        }
    }

    /** The text in the middle of the pie: the asset on one line and its share in bold below. */
    fun buildCenterText(label: String, amount: String): CharSequence =
        SpannableStringBuilder(label).append("\n").apply {
            // start marks where the amount begins, so only the amount is bold, not the label or
            // the line break.
            val start = length
            append(amount)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    companion object {
        /**
         * Six colours in all; with eight assets, the sixth, seventh and eighth slices all get the
         * last one.
         */
        private val PIE_COLORS = intArrayOf(
            R.color.trader_preference_pie_1,
            R.color.trader_preference_pie_2,
            R.color.trader_preference_pie_3,
            R.color.trader_preference_pie_4,
            R.color.trader_preference_pie_5,
            R.color.trader_preference_pie_other
        ).toList()

        /**
         * The id travels in the arguments so it survives recreation; onViewCreated reads it back.
         */
        fun newInstance(traderId: String?): DataAnalysisFragment = DataAnalysisFragment().apply {
            arguments = Bundle().apply { putString("traderId", traderId) }
        }
    }
}
