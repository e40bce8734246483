/*
 * Groups the incoming sensor event stream into time-bounded samples and hands them out in batches.
 * start sets the period and window, publishes a derived period to the shared flow, and launches a
 * collector that passes each event to newEvent. newEvent keeps the latest event and an event count
 * per sensor type until an event lands more than one period after the sample began, then stores
 * the sample in a bounded list. getUniqueSamples takes samples from the front of that list, and a
 * mutex serialises it with the collector.
 */
package com.jallelor.sdk.camera

import com.jallelor.sdk.device.SensorHardware
import com.jallelor.sdk.device.SensorSampler
import com.jallelor.sdk.helpers.logTag
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.max

class SensorSamplerImpl(
    private val sensors: SensorHardware,
    private val sensorEvents: SharedFlow<SensorEvent2>,
    private val sensorsSamplingPeriodUs: MutableStateFlow<Long>,
    defaultDispatcher: CoroutineDispatcher =  Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), SensorSampler {


    /**
     * Zero until start runs; newEvent drops every event while it stays zero.
     */
    private var samplingPeriod = 0L
    /**
     * Zero means no sample is open, and the next event then starts one.
     */
    private var sampleStartUs = 0L
    private var lastTimestampUs = 0L
    private var maxSamples: Int? = null
    private var sampleWindow = 5
    private var eventsByType = mutableMapOf<Int, SensorEvent2>()

    private var countsByType = mutableMapOf<Int, Int>()

    private val mutex = Mutex()

    private val samples = mutableListOf<SensorSample>()

    private var sampleCount = 0


    override fun doStop() {
        logTag()
        sensors.stop()
        super.doStop()
    }

    override suspend fun getUniqueSamples(timestampMs: Long): List<SensorSample> =
        mutex.withLock {
            // Example: ten samples, lastIndex 7 and sampleWindow 5 give indices 2 to 7 (six
            // samples), then indices 0 to 7 are removed and two remain, so no sample is returned
            // twice.
            val lastIndex = samples.indexOfLast { it.lastTimeStampMs < timestampMs }
            if (lastIndex == -1) return@withLock emptyList()
            val startIndex = max(0, lastIndex - sampleWindow)
            // toList copies the subList view, so the removals below cannot change the output.
            val output = samples.subList(startIndex, lastIndex + 1).toList()
            val removeCount = lastIndex + 1
            repeat(removeCount) {
                samples.removeAt(0)
            }
            output
        }


    private suspend fun newEvent(event: SensorEvent2) {
        if (samplingPeriod == 0L) return
        mutex.withLock {
            // With period 100 and a sample opened at 1000, an event at 1101 closes it, and the
            // same event then opens the next sample below.
            if (sampleStartUs != 0L && event.timestamp - sampleStartUs > samplingPeriod) {
                val sample = SensorSample(
                    ++sampleCount,
                    sampleStartUs,
                    lastTimestampUs,
                    eventsByType.toMap(),
                    countsByType.toMap()
                )
                logTag()
                "SensorSampling: Sample = $sample"
                countsByType = mutableMapOf()
                samples.add(sample)
                // Keeps at most ten times the window; with window 5, storing a 51st sample drops
                // the oldest.
                if (samples.size > (maxSamples ?: 0)) {
                    samples.removeAt(0)
                }
                eventsByType = mutableMapOf()
                sampleStartUs = 0L
            }

            if (sampleStartUs == 0L) {
                sampleStartUs = event.timestamp
            }
            lastTimestampUs = event.timestamp
            eventsByType[event.type] = event
            countsByType[event.type] = (countsByType[event.type] ?: 0) + 1
        }
    }

    override fun start(samplingPeriod: Long, sampleWindow: Int) {
        logTag()
        this.samplingPeriod = samplingPeriod
        // The shared value is the period times 500, so a period of 20 becomes 10000.
        sensorsSamplingPeriodUs.value = samplingPeriod * 500
        this.sampleWindow = sampleWindow
        maxSamples = 10 * sampleWindow
        launch {
            mutex.withLock {
                eventsByType.clear()
                samples.clear()
            }
            sensorEvents
                .collect {
                    newEvent(it)
                }
        }
    }
}
