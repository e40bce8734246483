/*
 * Builds the Idle-state transition for a start event, moving the machine to StartedState with
 * ShowUiAction; the event carries no data used here.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.StateMachine

class StartEventHandler(private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
    fun handleStart(on: UseCaseState.IdleState, event: UseCaseEvent.StartEvent) =
        with(state) { on.transitionTo(UseCaseState.StartedState, UseCaseAction.ShowUiAction) }
}
