package com.jallelor.sdk.device

import com.jallelor.sdk.camera.SensorSample

/**
 * Groups motion sensor events into samples so each streamed frame can carry the motion recorded
 * just before it.
 */
interface SensorSampler {
    /** Samples that ended before the timestamp (ms), each returned only once. */
    suspend fun getUniqueSamples(timestampMs: Long): List<SensorSample>

    /** Starts sampling: one sample per period (sensor event time units), keeping sampleWindow per frame. */
    fun start(samplingPeriod: Long, sampleWindow: Int)

    fun stop()
}
