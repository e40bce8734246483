/*
 * Measures how long an extraction stays in each ExtractionState, using wall-clock milliseconds
 * that accumulate per state. Each state change first closes the running interval and charges it to
 * the old state, then makes the new state current. buildMetaInfo closes the last interval, exports
 * the totals in seconds along with the distance, and then clears everything for the next session.
 */
package ixrerex.liveness

import com.ixrerex.analytics.MetaInfo
import com.ixrerex.core.extraction.ExtractionUpdateInterface

internal class ExtractionStateTracker {
    private var currentState: ExtractionState? = null
    private var stateStartTime: Long? = null
    private val stateDurations = mutableMapOf<ExtractionState, Long>()

    /**
     * Updates that have no state, or a state fromValue cannot map, are ignored, so the current
     * interval keeps running.
     */
    fun onUpdate(updateState: ExtractionUpdateInterface<*>) {
        val state = updateState.state ?: return
        val mappedState = ExtractionState.fromValue(state) ?: return
        changeState(mappedState)
    }

    fun markNoFace() {
        changeState(ExtractionState.NO_FACE)
    }

    fun reset() {
        currentState = null
        stateStartTime = null
        stateDurations.clear()
    }

    /**
     * Adds the time since the last stamp to the current state, then restamps. When there is no
     * state or no stamp yet, this only records a start time. Example: a state stamped at 1000 and
     * closed at 1750 gains 750 ms.
     */
    fun accumulateTime() {
        val timestamp = System.currentTimeMillis()
        currentState?.let { stateName ->
            val prev = stateDurations[stateName] ?: 0L
            stateStartTime?.let {
                val duration = timestamp - it
                stateDurations[stateName] = prev + duration
            }
        }
        stateStartTime = timestamp
    }

    fun buildMetaInfo(distance: LivenessDistance.Distance): MetaInfo {
        val livenessMetaInfo = MetaInfo()
        accumulateTime()
        getDurationsSeconds()?.let {
            livenessMetaInfo.put("extractionStates", it)
        }
        livenessMetaInfo.put("distance", distance.toString())
        // Resetting after the read means the next session starts with no state and no totals.
        reset()
        return livenessMetaInfo
    }

    fun changeState(state: ExtractionState) {
        accumulateTime()
        currentState = state
    }

    /**
     * Returns null when nothing has accrued, so buildMetaInfo leaves the key out. Keys are the
     * states' toString, and 2500 ms becomes 2.5.
     */
    fun getDurationsSeconds(): Map<String, Double>? {
        if (stateDurations.isEmpty()) {
            return null
        }
        val durationsSeconds = mutableMapOf<String, Double>()
        stateDurations.forEach { e ->
            val seconds = e.value / 1000.0 // millis to seconds
            durationsSeconds[e.key.toString()] = seconds
        }

        return durationsSeconds
    }
}
