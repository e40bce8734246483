/*
 * Handles an error reported while paused. The machine goes to CancelledState rather than an error
 * state, and the side effect is an ExceptionAction wrapping the event's exception.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ExceptionAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.tinder.StateMachine

internal class PausedErrorMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (PausedState, ErrorEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    /**
     * ExceptionAction is the heaviest error path in TransitionActionCoroutine: it aborts the UI,
     * finishes the session with the exception, then records the error state.
     */
    private fun map(on: PausedState, event: ErrorEvent) =
            with(state) { on.transitionTo(CancelledState, ExceptionAction(event.exception)) }

    override fun invoke(p1: PausedState, p2: ErrorEvent) = map(p1, p2)
}
