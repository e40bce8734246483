package io.garvotix.exchange.base.ui

import androidx.lifecycle.lifecycleScope
import io.garvotix.exchange.dashboard.p2p.P2PBuyOrderDetailsActivity
import kotlinx.coroutines.Job as u1_2

object CountDownLauncher {
    /**
     * Runs in lifecycleScope, which is cancelled when the activity is destroyed. start gets the
     * first value, update each remaining second as text, and onFinished runs when the count
     * reaches 0 or the job is cancelled.
     */
    fun launchCountDown(
        activity: P2PBuyOrderDetailsActivity,
        count: Int,
        start: Function1<String, Unit>,
        update: Function1<String, Unit>,
        onFinished: Function0<Unit>
    ): u1_2 = activity.lifecycleScope.countDown(
        count,
        { start.invoke(count.toString()) },
        onFinished,
        { update.invoke(it.toString()) }
    )
}
