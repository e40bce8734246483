package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.AbortUiAndReportAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.tinder.b_2
import com.tinder.e_2

internal class PausedCancelMapper(
        private val state: e_2
) : (PausedState, CancelledEvent) -> b_2 {

    /**
     * Unlike a cancel when started or running, a cancel while paused aborts the UI and finishes
     * the session before cancelWith.
     */
    private fun map(on: PausedState, event: CancelledEvent) =
            with(state) { on.transitionTo(CancelledState, AbortUiAndReportAction(event.canceller)) }

    override fun invoke(p1: PausedState, p2: CancelledEvent) = map(p1, p2)
}
