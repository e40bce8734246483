package com.jallelor.sdk.state

import com.jallelor.sdk.session.FinalState

object ResultMapper {
    /** The final state the scan screen shows for a result. */
    fun map(state: ResultState): FinalState = when (state) {
        is ResultState.Passed -> FinalState.Success
        is ResultState.Failed -> FinalState.Failure
        is ResultState.Cancelled -> FinalState.Cancelled
        is ResultState.Errored -> FinalState.Error
    }
}
