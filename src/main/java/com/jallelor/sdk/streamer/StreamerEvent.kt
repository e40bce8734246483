/*
 * Events the streamer reports: connecting, the claim, server progress and verdict, then
 * completion, disconnection, errors and a claim timeout. Objects and classes alike carry at most
 * one value.
 */
package com.jallelor.sdk.streamer

import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.result.StreamResult

/** What the streamer reports. */
sealed class StreamerEvent {
    object Connecting : StreamerEvent()

    object Connected : StreamerEvent()

    object Disconnected : StreamerEvent()

    object Started : StreamerEvent()

    object Stopped : StreamerEvent()

    class Claimed(val claimResponse: ClaimResponse) : StreamerEvent()

    /** Server-side processing progress, 0 to 1. */
    class Score(val score: Double) : StreamerEvent()

    class Result(val result: StreamResult) : StreamerEvent()

    object Completed : StreamerEvent()

    class Error(val exception: JalleLorException) : StreamerEvent()

    /** No answer to the claim in time. */
    object Timeout : StreamerEvent()

    /**
     * Prints only the class name, so a Result prints as "Result" without its StreamResult.
     */
    override fun toString(): String = javaClass.simpleName
}
