/*
 * Maps an error in the started phase to CancelledState, attaching a FailureAction built from the
 * event's exception.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.FailureAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.StartedState
import com.tinder.StateMachine

internal class StartedErrorMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (StartedState, ErrorEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    /**
     * The target is CancelledState even though the cause is an error. TransitionActionCoroutine
     * then calls only setErrorState for FailureAction, so the use case reports an error while the
     * machine rests in CancelledState.
     */
    private fun map(on: StartedState, event: ErrorEvent) =
            with(state) { on.transitionTo(CancelledState, FailureAction(event.exception)) }

    override fun invoke(p1: StartedState, p2: ErrorEvent) = map(p1, p2)
}
