/*
 * Handles a claim while running: the machine moves to PausedState and ResumeAction is attached.
 * When that action runs, the coroutine sends the same ClaimedEvent to the machine again. The claim
 * is then processed a second time, from whatever state the machine is in by then.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ResumeAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ClaimedEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.StateMachine

internal class RunningClaimMapper(
        private val state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>
) : (RunningState, ClaimedEvent) -> StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {

    fun map(on: RunningState, event: ClaimedEvent): StateMachine.Graph.State.TransitionTo<UseCaseState, UseCaseAction> {
        // Only a TransitionTo value is returned; the state machine applies it, not this method.
        return with(state) { on.transitionTo(PausedState, ResumeAction) }
    }

    override fun invoke(p1: RunningState, p2: ClaimedEvent) = map(p1, p2)
}
