/*
 * Builds the Idle-state transition for a cancellation: the machine moves to CancelledState and
 * emits a CancelAction carrying the event's canceller.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.StateMachine

/**
 * The injected state builder supplies the receiver scope that makes transitionTo callable inside
 * handleCancel.
 */
class IdleCancelHandler(private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
    fun handleCancel(on: UseCaseState.IdleState, event: UseCaseEvent.CancelledEvent) =
        with(state) { on.transitionTo(UseCaseState.CancelledState, UseCaseAction.CancelAction(event.canceller)) }
}
