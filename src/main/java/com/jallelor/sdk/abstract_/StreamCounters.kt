package com.jallelor.sdk.abstract_

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counters of one stream: message ids, frames expected and sent, and the server's processing
 * progress (0 to 1).
 */
class StreamCounters {
    private val messageIds = AtomicInteger(0)
    private var expectedFrames = 0
    private var sentFrames = 0
    private var serverProgress = 0.0

    /** One more frame was sent. */
    @Synchronized
    fun countSentFrame() {
        sentFrames++
    }

    /** Starts counting afresh for a new stream. */
    @Synchronized
    fun reset() {
        sentFrames = 0
        serverProgress = 0.0
    }

    /** Frames sent so far. */
    @Synchronized
    fun sentFrameCount(): Int = sentFrames

    /** Sets how many frames the stream will carry. */
    @Synchronized
    fun setExpectedFrames(count: Int) {
        expectedFrames = count
    }

    /** Frames sent, never more than expected. */
    @Synchronized
    fun cappedSentFrames(): Int = if (expectedFrames > 0) minOf(sentFrames, expectedFrames) else sentFrames

    /** Frames expected; at least 1, so it can divide. */
    @Synchronized
    fun expectedFramesAtLeastOne(): Int = expectedFrames.coerceAtLeast(1)

    fun messageIdCounter(): AtomicInteger = messageIds

    @Synchronized
    fun setServerProgress(progress: Double) {
        serverProgress = progress
    }

    @Synchronized
    fun currentServerProgress(): Double = serverProgress
}
