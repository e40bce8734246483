package com.jallelor.sdk.state

import com.jallelor.sdk.FailureReason

/** How a scan ended, with the failure reason when it failed. */
sealed class ResultState {
    object Passed : ResultState()

    class Failed(val reason: FailureReason) : ResultState()

    object Cancelled : ResultState()

    class Errored(val message: String) : ResultState()
}
