/*
 * Turns a cancellation during the running phase into a move to CancelledState, with a CancelAction
 * carrying the canceller. Unlike the paused case, the resulting action only records the
 * cancellation on the use case. It neither aborts the UI nor finishes the session.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.CancelAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.StateMachine

internal class RunningCancelMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (RunningState, CancelledEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    fun map(on: RunningState, event: CancelledEvent): StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {
        // transitionTo is reachable only with the builder as receiver, which is why the call is
        // wrapped in with(state).
        return with(state) { on.transitionTo(CancelledState, CancelAction(event.canceller)) }
    }

    override fun invoke(p1: RunningState, p2: CancelledEvent) = map(p1, p2)
}
