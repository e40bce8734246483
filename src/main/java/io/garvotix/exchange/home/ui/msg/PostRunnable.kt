package io.garvotix.exchange.home.ui.msg

import android.content.Intent
import io.garvotix.exchange.dashboard.myassets.YourAssetActivity
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity
import io.garvotix.exchange.main.MainActivity

/**
 * Work posted to run later; [kind] picks the work and what [target] is:
 * 0 removes the stored messages kept in another language than target (a language tag),
 * 5 lays out the sub-charts of target (a k-line screen) once the chart has its size,
 * 6 opens the asset overview over target (the main screen).
 */
class PostRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> LocalMessageCache.deleteExpiredMessageList(target as String?)
            5 -> (target as BaseLandNewKlineActivity).refreshSubChartLayout()
            else -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity, YourAssetActivity::class.java))
            }
        }
    }
}
