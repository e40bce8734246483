/*
 * Holds a sliding window of recent durations and reports average, minimum, maximum and count under
 * one lock; an empty window reports 0.0.
 */
package com.jallelor.sdk.animation

import java.util.ArrayDeque

/**
 * Keeps the last windowSize durations and reports their average, minimum and maximum.
 */
internal class FrameTimer(private val windowSize: Int) {
    private val durations = ArrayDeque<Double>()

    @Synchronized
    fun addDuration(duration: Double) {
        durations.addLast(duration)
        // Adding beyond the window drops the oldest, e.g. with windowSize 3 a fourth value evicts
        // the first; with windowSize 0 the window always stays empty.
        if (durations.size > windowSize) durations.removeFirst()
    }

    val average: Double
        @Synchronized get() = if (durations.isEmpty()) 0.0 else durations.average()

    val minimum: Double
        @Synchronized get() = durations.minOrNull() ?: 0.0

    val maximum: Double
        @Synchronized get() = durations.maxOrNull() ?: 0.0

    val count: Int
        @Synchronized get() = durations.size
}
