/*
 * Maps an error during the running phase to CancelledState, with a FailureAction wrapping the
 * exception. FailureAction is the lightest error path: the action coroutine only records the error
 * state, without aborting the UI or finishing the session.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.FailureAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.StateMachine

internal class RunningErrorMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (RunningState, ErrorEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    fun map(on: RunningState, event: ErrorEvent): StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {
        // StartedErrorMapper uses the same mapping, so errors in both phases end in CancelledState
        // with FailureAction.
        return with(state) { on.transitionTo(CancelledState, FailureAction(event.exception)) }
    }

    override fun invoke(p1: RunningState, p2: ErrorEvent) = map(p1, p2)
}
