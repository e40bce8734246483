/*
 * Moves the started state to RunningState when a stop event arrives, attaching HideUiAction.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.HideUiAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.StopEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.StartedState
import com.tinder.StateMachine

internal class StartedStopMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (StartedState, StopEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    /**
     * HideUiAction makes the action coroutine set the shared state to Connected and emit
     * ClientStart with the use case's packet. This stop step is therefore the one that triggers
     * ClientStart.
     */
    private fun map(on: StartedState, event: StopEvent) =
            with(state) { on.transitionTo(RunningState, HideUiAction) }

    override fun invoke(p1: StartedState, p2: StopEvent) = map(p1, p2)
}
