/*
 * Lets the user check which chart periods appear on the K-line screen, starting from a selection
 * passed in as JSON. onCreate first reads the names of the periods selected at opening, then
 * builds fresh copies of all thirteen periods with those names checked and counts them into
 * selectedCount, which the count label shows. The copies go into periodList, which the grid
 * adapter shows. The item, back, reset and confirm listeners are given this activity so they can
 * work on that shared state.
 */
package io.garvotix.exchange.kline.ui.klinebeta

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ascendex.exchange.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKlinePeriodFilterBinding
import io.garvotix.exchange.kline.ui.adapter.PeriodFilterAdapter
import io.garvotix.exchange.kline.ui.entity.KLineTime
import io.garvotix.exchange.kline.util.KTime

/**
 * Picks the five chart periods shown as buttons on the K-line screen. The periods passed in as a
 * JSON list under "selectedList" start checked; confirming returns the checked ones the same way.
 */
class KLinePeriodFilterActivity : BaseActivity() {

    lateinit var binding: ActivityKlinePeriodFilterBinding

    /**
     * periodList holds the copies made by buildPeriodList, so flags set on its items leave
     * allPeriods untouched.
     */
    val periodAdapter = PeriodFilterAdapter()
    val periodList: MutableList<KLineTime> = ArrayList()
    var selectedCount = 0

    /** Every period a chart can show, in display order. */
    val allPeriods: List<KLineTime> by lazy {
        listOf(
            KLineTime(getString(R.string.app_kline_line), KTime.TIME_LINE.value.toLong()),
            KLineTime(getString(R.string.app_kline_1m), KTime.MINUTE_1.value.toLong()),
            KLineTime(getString(R.string.app_kline_5m), KTime.MINUTE_5.value.toLong()),
            KLineTime(getString(R.string.app_kline_15m), KTime.MINUTE_15.value.toLong()),
            KLineTime(getString(R.string.app_kline_30m), KTime.MINUTE_30.value.toLong()),
            KLineTime(getString(R.string.app_kline_1h), KTime.HOUR_1.value.toLong()),
            KLineTime(getString(R.string.app_kline_2h), KTime.HOUR_2.value.toLong()),
            KLineTime(getString(R.string.app_kline_4h), KTime.HOUR_4.value.toLong()),
            KLineTime(getString(R.string.app_kline_6h), KTime.HOUR_6.value.toLong()),
            KLineTime(getString(R.string.app_kline_12h), KTime.HOUR_12.value.toLong()),
            KLineTime(getString(R.string.app_kline_1d), KTime.DAY_1.value.toLong()),
            KLineTime(getString(R.string.app_kline_1w), KTime.WEEK_1.value.toLong()),
            KLineTime(getString(R.string.app_kline_1month), KTime.MONTH_1.value.toLong())
        )
    }

    /** Names of the periods checked when the screen opened; a reset returns to them. */
    private var openingSelection: Set<String> = emptySet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKlinePeriodFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val json = intent.getStringExtra("selectedList")
        // A missing extra or unparsable JSON gives an empty set, so every period starts unchecked;
        // Gson returns null for a null string, which the elvis turns into an empty list.
        openingSelection = try {
            // The TypeToken keeps the List<KLineTime> element type that erasure would drop from a
            // class literal.
            val type = object : TypeToken<List<KLineTime>>() {}.type
            (Gson().fromJson<List<KLineTime>>(json, type) ?: emptyList()).map { it.name }.toSet()
        } catch (e: RuntimeException) {
            emptySet()
        }

        // Four columns lay the thirteen periods out in four rows, the last holding a single
        // button.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = periodAdapter
        periodAdapter.setOnItemClickListener(CallbackDispatcher(this, 0))
        binding.ivBack.setOnClickListener(PeriodFilterClickListener(this, 0))
        binding.tvReset.setOnClickListener(PeriodFilterClickListener(this, 1))
        binding.btnConfirm.setOnClickListener(PeriodFilterClickListener(this, 2))

        // The count is cleared before buildPeriodList raises it, and the label is set only after
        // that, so it shows the count for the opening selection.
        selectedCount = 0
        periodList.addAll(buildPeriodList(allPeriods))
        binding.tvSelectCount.text = selectedCount.toString()
        periodAdapter.setList(periodList)
    }

    /**
     * Fresh copies of the periods with those chosen at opening checked; each checked one is
     * counted into selectedCount.
     */
    fun buildPeriodList(periods: List<KLineTime>): List<KLineTime> {
        return periods.map { period ->
            KLineTime(period.name, period.time).also {
                // Matching is by name alone; since openingSelection is a set, a name passed twice
                // still checks and counts its period once.
                if (openingSelection.contains(period.name)) {
                    it.isCheck = true
                    selectedCount++
                }
            }
        }
    }
}
