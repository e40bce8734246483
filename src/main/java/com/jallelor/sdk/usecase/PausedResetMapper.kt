package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.RestartAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ResetEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.FinishedState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.tinder.b_2
import com.tinder.e_2

internal class PausedResetMapper(
        private val state: e_2
) : (PausedState, ResetEvent) -> b_2 {

    /**
     * A reset while paused goes to FinishedState, and RestartAction restarts the scanner
     * container. The event's contents are ignored.
     */
    private fun map(on: PausedState, event: ResetEvent) =
            with(state) { on.transitionTo(FinishedState, RestartAction) }

    override fun invoke(p1: PausedState, p2: ResetEvent) = map(p1, p2)
}
