package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.FailureAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.b_2
import com.tinder.e_2

internal class RunningErrorMapper(
        private val state: e_2
) : (RunningState, ErrorEvent) -> b_2 {

    /**
     * An error while running goes to CancelledState. FailureAction only reports the exception; it
     * does not finish the session or abort the UI.
     */
    fun map(on: RunningState, event: ErrorEvent): b_2 {
        return with(state) { on.transitionTo(CancelledState, FailureAction(event.exception)) }
    }

    override fun invoke(p1: RunningState, p2: ErrorEvent) = map(p1, p2)
}
