/*
 * Handles a tap according to the action code given at construction: 0 closes the activity, 1 and 2
 * show view pager pages 0 and 1, and any other code also closes it.
 */
package io.garvotix.exchange.trading.options.chart

import android.view.View

class OptionChartClickListener(private val activity: OptionChartActivity, private val action: Int) : View.OnClickListener {
	companion object {
		private const val CLOSE = 0
		private const val SHOW_FIRST_PAGE = 1
		private const val SHOW_SECOND_PAGE = 2
	}

	override fun onClick(v: View) {
		when(action) {
			CLOSE -> activity.finish()
			SHOW_FIRST_PAGE -> activity.binding.viewPager.currentItem = 0
			SHOW_SECOND_PAGE -> activity.binding.viewPager.currentItem = 1
			else -> activity.finish()
		}
	}
}
