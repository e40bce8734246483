package com.ixrerex.core.performance

object FrameRateUtils {
    /**
     * Frames per unit from frame gaps: unit divided by the median gap, so 1e9 ns with a median gap
     * of 250 ms gives 4. An empty sample gives 0.
     */
    @JvmStatic
    fun getFrameRateFromSample(frameTimingsInNs: List<Long>, unit: Long): Long {
        if (frameTimingsInNs.isEmpty()) return 0L
        val sorted = frameTimingsInNs.sorted()
        val median = sorted[sorted.size / 2]
        return if (median <= 0) 0L else unit / median
    }

    /** True when the frame rate reaches the threshold. */
    @JvmStatic
    fun checkThresholdForFrameRate(frameRate: Long, threshold: Long): Boolean = frameRate >= threshold
}
