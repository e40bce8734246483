package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ExceptionAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.tinder.b_2
import com.tinder.e_2

internal class PausedErrorMapper(
        private val state: e_2
) : (PausedState, ErrorEvent) -> b_2 {

    /**
     * Unlike errors when started or running, an error while paused uses ExceptionAction, which
     * aborts the UI, finishes the session, then reports.
     */
    private fun map(on: PausedState, event: ErrorEvent) =
            with(state) { on.transitionTo(CancelledState, ExceptionAction(event.exception)) }

    override fun invoke(p1: PausedState, p2: ErrorEvent) = map(p1, p2)
}
