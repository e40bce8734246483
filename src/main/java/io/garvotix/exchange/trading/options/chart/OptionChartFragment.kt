/*
 * Draws an options price line chart in a fragment, setting up the axes, legend, description and
 * marker once the view exists, then rebuilding the line each time the activity-scoped view model
 * publishes a successful chart result. Each kept candlestick row becomes a KLineEntity inside an
 * Entry whose x is a running index starting at 1 and whose y is the row's second field. The
 * timestamps map ties each index back to its row timestamp, and the fragment passes itself to
 * OptionChartAxisFormatter for x-axis labels.
 */
package io.garvotix.exchange.trading.options.chart

import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import chart.component.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import chart.component.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmOptionChartLayoutBinding
import io.garvotix.exchange.trading.options.helper.DetailsMarkerView
import io.garvotix.exchange.trading.options.entity.OptionChart
import io.garvotix.library.entity.KLineEntity

class OptionChartFragment : BaseFragment() {

    lateinit var binding: FmOptionChartLayoutBinding
    lateinit var viewModel: OptionChartViewModel

    /**
     * Keys are the float x positions given to entries (1f, 2f, …) and values are row timestamps,
     * kept in insertion order; the map is cleared before each rebuild so positions from an earlier
     * dataset do not linger.
     */
    val timestamps = LinkedHashMap<Float, Long>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FmOptionChartLayoutBinding.inflate(inflater, container,false)
        // Scoped to the host activity rather than this fragment, so the instance outlives the
        // fragment's view.
        viewModel = ViewModelProvider(requireActivity())[OptionChartViewModel::class.java]
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chart.axisLeft.isEnabled = false
        binding.chart.setDrawGridBackground(false)
        val yAxis: YAxis = binding.chart.axisRight
        yAxis.setEnabled(true)
        yAxis.labelCount = 10
        yAxis.setDrawGridLines(true)
        yAxis.gridColor = resources.getColor(R.color.bg_module_divider)
        yAxis.setDrawAxisLine(true)
        yAxis.axisLineColor = resources.getColor(R.color.x_text_color_1)
        yAxis.textColor = resources.getColor(R.color.x_text_color_1)
        // With both bounds fixed, the right axis always spans 0 to 1 whatever the data holds.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 1f
        yAxis.spaceBottom = 1f
        yAxis.valueFormatter = DollarAxisFormatter()

        val xAxis = binding.chart.xAxis
        xAxis.textColor = resources.getColor(R.color.x_text_color_1)
        xAxis.textSize = 11f
        xAxis.setDrawGridLines(true)
        xAxis.gridColor = resources.getColor(R.color.bg_module_divider)
        xAxis.labelCount = 4
        xAxis.axisLineColor = resources.getColor(R.color.x_text_color_1)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A step of 1 matches the whole-number x indexes, so labels fall on positions present in
        // timestamps.
        xAxis.granularity = 1f
        xAxis.valueFormatter = OptionChartAxisFormatter(this)


        binding.chart.legend.form = Legend.LegendForm.NONE
        val description = Description()
        description.isEnabled = false
        binding.chart.description = description
        binding.chart.isHighlightPerTapEnabled = false


        // Re-apply the touch matrix through a 1x zoom around the chart center
        val viewPortHandler2 = binding.chart.viewPortHandler
        val center = binding.chart.centerOffsets
        val touchMatrix = Matrix()
        val matrixTouch: Matrix = viewPortHandler2.getMatrixTouch()
        val centerX = center.x
        val centerY = -center.y
        touchMatrix.reset()
        touchMatrix.set(matrixTouch)
        // Both scale factors are 1, so the copied matrix stays equal to matrixTouch and the pivot
        // has no effect on the result.
        touchMatrix.postScale(1f,
                1f,
                centerX,
                centerY)
        viewPortHandler2.refresh(touchMatrix, binding.chart, false)


        // Pinch zoom acts only along the x axis.
        binding.chart.setScaleYEnabled(false)

        val markerView = DetailsMarkerView(requireContext())
        markerView.chartView = binding.chart
        binding.chart.marker = markerView

        viewModel.chartData.observe(viewLifecycleOwner) {
            // A failed result leaves the last drawn chart in place.
            if (it.isSuccess) {
                timestamps.clear()
                val data = it.data as OptionChart
                val kLineDatas = data.candlestick

                var index = 0f

                // Rows with an empty second field are dropped, so they take no index and no
                // timestamp; the first field goes through BigDecimal, which accepts decimal or
                // exponent text before truncating to a Long, and fields 2 to 5 become open, high,
                // low and close.
                val entities = kLineDatas.filter { it[1].isNotEmpty() }.map { item ->
                    val entity = KLineEntity().apply {
                        i = "1"
                        ts = item[0].toBigDecimal().toLong()
                        o = item[2].toFloat()
                        h = item[3].toFloat()
                        l = item[4].toFloat()
                        c = item[5].toFloat()
                        // Incrementing before storing makes the first kept row x = 1; three kept
                        // rows give x 1, 2, 3 with timestamps {1→ts0, 2→ts1, 3→ts2}.
                        index ++
                        timestamps[index] = ts
                    }
                    Entry(entity, index, if (item[1].isNullOrEmpty()) 0f else item[1].toFloat())
                }

                val lineSet = LineDataSet(entities)
                val lineColor = resources.getColor(R.color.theme_color)
                // The colors list is created if absent and then reduced to the single theme color.
                if (lineSet.colors == null) {
                    lineSet.colors = ArrayList()
                }
                lineSet.colors.clear()
                lineSet.colors.add(lineColor)
                lineSet.setDrawCircles(false)
                lineSet.setDrawValues(false)
                lineSet.formLineWidth = 2f
                lineSet.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f),0f)
                lineSet.formSize = 15f
                lineSet.highLightColor = resources.getColor(R.color.theme_color)
                lineSet.enableDashedHighlightLine(10f, 8f, 0f)
                val lineSets = ArrayList<LineDataSet>()
                lineSets.add(lineSet)

                val lineData = LineData(lineSets)

                // Setting the data replaces the previous line set, and invalidate redraws the
                // chart.
                binding.chart.data = lineData
                binding.chart.invalidate()
            }
        }
    }

}
