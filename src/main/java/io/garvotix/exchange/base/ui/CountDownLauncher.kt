package io.garvotix.exchange.base.ui

import androidx.lifecycle.lifecycleScope
import io.garvotix.exchange.dashboard.p2p.P2PBuyOrderDetailsActivity
import kotlinx.coroutines.launch as n
import kotlinx.coroutines.Job as u1_2

/**
 * Runs in lifecycleScope, which is cancelled when the activity is destroyed; countDownBlock takes
 * onFinished before update.
 */
fun P2PBuyOrderDetailsActivity.launchCountDown(
    count: Int,
    start: Function1<String, Unit>,
    update: Function1<String, Unit>,
    onFinished: Function0<Unit>
): u1_2 = this.lifecycleScope.n(block = countDownBlock(count, start, onFinished, update))
