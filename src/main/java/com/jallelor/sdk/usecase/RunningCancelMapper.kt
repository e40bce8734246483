package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.CancelAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.b_2
import com.tinder.e_2

internal class RunningCancelMapper(
        private val state: e_2
) : (RunningState, CancelledEvent) -> b_2 {

    /**
     * A cancel while running goes to CancelledState and passes the event's canceller through
     * CancelAction to useCase.cancelWith.
     */
    fun map(on: RunningState, event: CancelledEvent): b_2 {
        return with(state) { on.transitionTo(CancelledState, CancelAction(event.canceller)) }
    }

    override fun invoke(p1: RunningState, p2: CancelledEvent) = map(p1, p2)
}
