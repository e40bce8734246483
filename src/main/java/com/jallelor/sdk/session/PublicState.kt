package com.jallelor.sdk.session

import com.jallelor.sdk.JalleLorState

/** The session state as the scan screen needs it: still running, cancelled, or finished. */
sealed class PublicState {
    class Running(val state: JalleLorState) : PublicState()

    object Canceled : PublicState()

    object Finished : PublicState()

    /** Two running states are the same when they wrap the same session state. */
    fun areSame(other: PublicState): Boolean = when {
        this is Running && other is Running -> state === other.state
        else -> this === other
    }

    companion object {
        fun of(state: JalleLorState): PublicState = when (state) {
            is JalleLorState.Cancelled -> Canceled
            is JalleLorState.Success, is JalleLorState.Failure, is JalleLorState.Error -> Finished
            else -> Running(state)
        }
    }
}
