/*
 * Builds the Idle-state transition for an error: the machine moves to CancelledState with an
 * IdleFailureAction holding the exception, not the FailureAction that StateConfigurator.configure
 * registers.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.StateMachine

class IdleErrorHandler(private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
    fun handleError(on: UseCaseState.IdleState, event: UseCaseEvent.ErrorEvent) =
        with(state) { on.transitionTo(UseCaseState.CancelledState, UseCaseAction.IdleFailureAction(event.exception)) }
}
