package com.jallelor.sdk.state

/**
 * Counts the frames a scanner has marked for sending and stops them at the claim's limit.
 */
class StateHolder {
    private var limit = Int.MAX_VALUE
    private var marked = 0

    @Synchronized
    fun configure(frameCountLimit: Int) {
        limit = if (frameCountLimit > 0) frameCountLimit else Int.MAX_VALUE
        marked = 0
    }

    @Synchronized
    fun markFrame() {
        marked++
    }

    /** True while fewer frames than the limit have been marked. */
    @Synchronized
    fun shouldEmit(): Boolean = marked < limit
}
