package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.FailureAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.StartedState
import com.tinder.b_2
import com.tinder.e_2

internal class StartedErrorMapper(
        private val state: e_2
) : (StartedState, ErrorEvent) -> b_2 {

    /**
     * An error in StartedState goes to CancelledState with FailureAction, which only reports the
     * exception and never calls finishSession.
     */
    private fun map(on: StartedState, event: ErrorEvent) =
            with(state) { on.transitionTo(CancelledState, FailureAction(event.exception)) }

    override fun invoke(p1: StartedState, p2: ErrorEvent) = map(p1, p2)
}
