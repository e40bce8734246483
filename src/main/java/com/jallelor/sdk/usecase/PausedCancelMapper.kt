/*
 * Handles a cancellation that arrives while the use case is paused. The machine moves to
 * CancelledState and carries an AbortUiAndReportAction holding the event's canceller.
 * TransitionActionCoroutine turns that action into aborting the UI, finishing the session and
 * recording the cancellation.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.AbortUiAndReportAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.CancelledState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.tinder.StateMachine

internal class PausedCancelMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (PausedState, CancelledEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    /**
     * with(state) puts the builder in scope so its transitionTo extension can be called on the
     * paused state.
     */
    private fun map(on: PausedState, event: CancelledEvent) =
            with(state) { on.transitionTo(CancelledState, AbortUiAndReportAction(event.canceller)) }

    override fun invoke(p1: PausedState, p2: CancelledEvent) = map(p1, p2)
}
