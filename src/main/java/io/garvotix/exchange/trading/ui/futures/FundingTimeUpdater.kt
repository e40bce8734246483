/*
 * Each call ignores its argument and shows the time left until the fragment's fundingTimeMillis,
 * and does nothing while that value is not positive or the view is null.
 */
package io.garvotix.exchange.trading.ui.futures

import app.datetime.DateUtils

internal class FundingTimeUpdater(private val fragment: FuturesDepthFragment) : (Long) -> Unit {
    override fun invoke(value: Long) {
        fragment.binding.tvFuturesFundingTime?.apply {
            fragment.fundingTimeMillis.takeIf { it > 0 }?.let { millis ->
                text = DateUtils.formatDuration(millis - System.currentTimeMillis())
            }
        }
    }
}
