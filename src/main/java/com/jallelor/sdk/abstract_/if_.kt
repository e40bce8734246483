package com.jallelor.sdk.abstract_

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counters of one stream: message ids, frames expected and sent, and the server's processing
 * progress (0 to 1).
 */
class if_ {
    private val messageIds = AtomicInteger(0)
    private var expectedFrames = 0
    private var sentFrames = 0
    private var serverProgress = 0.0

    /** One more frame was sent. */
    @Synchronized
    fun case__2() {
        sentFrames++
    }

    /** Starts counting afresh for a new stream. */
    @Synchronized
    fun else__2() {
        sentFrames = 0
        serverProgress = 0.0
    }

    /** Frames sent so far. */
    @Synchronized
    fun try__2(): Int = sentFrames

    /** Sets how many frames the stream will carry. */
    @Synchronized
    fun do__4(count: Int) {
        expectedFrames = count
    }

    /** Frames sent, never more than expected. */
    @Synchronized
    fun do__3(): Int = if (expectedFrames > 0) minOf(sentFrames, expectedFrames) else sentFrames

    /** Frames expected; at least 1, so it can divide. */
    @Synchronized
    fun for__3(): Int = expectedFrames.coerceAtLeast(1)

    fun new__3(): AtomicInteger = messageIds

    @Synchronized
    fun do__5(progress: Double) {
        serverProgress = progress
    }

    @Synchronized
    fun if__3(): Double = serverProgress
}
