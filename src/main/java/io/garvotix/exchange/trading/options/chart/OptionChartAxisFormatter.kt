/*
 * Labels chart axis values by looking each up in the fragment's timestamps and formatting it as
 * month-day-time.
 */
package io.garvotix.exchange.trading.options.chart

import app.datetime.DateUtils
import chart.format.ValueFormatter

class OptionChartAxisFormatter(private val fragment: OptionChartFragment) : ValueFormatter() {
	override fun format(value: Float): String {
		return DateUtils.monthDayTime.format(fragment.timestamps[value])
	}
}
