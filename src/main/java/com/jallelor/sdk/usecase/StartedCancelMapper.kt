/*
 * Handles a cancellation in the started phase: the machine goes to CancelledState with a
 * CancelAction holding the event's canceller.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.CancelAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.StartedState
import com.tinder.StateMachine

internal class StartedCancelMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (StartedState, CancelledEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    /**
     * The result is the same as RunningCancelMapper's. Cancelling before or after the stop event
     * therefore leads the action coroutine to call only setCancelledState.
     */
    private fun map(on: StartedState, event: CancelledEvent) =
            with(state) { on.transitionTo(CancelledState, CancelAction(event.canceller)) }

    override fun invoke(p1: StartedState, p2: CancelledEvent) = map(p1, p2)
}
