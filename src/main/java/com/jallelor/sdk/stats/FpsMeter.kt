package com.jallelor.sdk.stats

import android.os.SystemClock
import com.jallelor.sdk.animation.FrameTimings
import java.util.ArrayDeque

/**
 * Measures a frame rate from the gaps between recorded frames, over the last 30 frames.
 */
internal class FpsMeter(private val windowSize: Int = 30) {
    private val frameTimes = ArrayDeque<Long>()
    private var timings = FrameTimings(0.0, 0.0, 0.0, 0)

    @Synchronized
    fun recordFrame() {
        frameTimes.addLast(SystemClock.elapsedRealtimeNanos())
        if (frameTimes.size > windowSize + 1) frameTimes.removeFirst()
    }

    /** Recomputes the rates: each gap between two frames gives one rate in frames per second. */
    @Synchronized
    fun updateMetrics() {
        if (frameTimes.size < 2) return
        val rates = frameTimes.zipWithNext { a, b -> if (b > a) 1e9 / (b - a) else 0.0 }
        timings = FrameTimings(rates.average(), rates.minOrNull() ?: 0.0, rates.maxOrNull() ?: 0.0, rates.size)
    }

    @Synchronized
    fun getFpsMetricData(): FrameTimings = timings

    @Synchronized
    fun reset() {
        frameTimes.clear()
        timings = FrameTimings(0.0, 0.0, 0.0, 0)
    }
}
