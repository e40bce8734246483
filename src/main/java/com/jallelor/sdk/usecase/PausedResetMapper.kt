/*
 * Maps a reset received while paused to FinishedState with RestartAction. Once the transition is
 * applied, the scanner container is stopped and started again.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.RestartAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ResetEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.FinishedState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.tinder.StateMachine

internal class PausedResetMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (PausedState, ResetEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    /**
     * The outcome is fixed: every reset from Paused yields the same FinishedState target and the
     * same RestartAction value, whatever the event holds.
     */
    private fun map(on: PausedState, event: ResetEvent) =
            with(state) { on.transitionTo(FinishedState, RestartAction) }

    override fun invoke(p1: PausedState, p2: ResetEvent) = map(p1, p2)
}
