package com.jallelor.sdk.session

import com.jallelor.sdk.JalleLorState

/** How a scan ended, as the scan screen shows it. */
sealed class FinalState {
    object Success : FinalState()

    object Failure : FinalState()

    object Cancelled : FinalState()

    object Error : FinalState()

    companion object {
        /** The final state for a session state, or null while the scan goes on. */
        fun of(state: JalleLorState): FinalState? = when (state) {
            is JalleLorState.Success -> Success
            is JalleLorState.Failure -> Failure
            is JalleLorState.Cancelled -> Cancelled
            is JalleLorState.Error -> Error
            else -> null
        }
    }
}
