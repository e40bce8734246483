package com.ixrerex.core.performance

/** Receives the frame gaps (ns) measured over each sampling window. */
interface FrameRateObserver {
    /** Which thread's frames are timed: the camera's or the analysis worker's. */
    enum class THREAD {
        CAMERA,
        WORKER
    }

    fun onFramesSampled(frameTimingsInNs: List<Long>)
}
