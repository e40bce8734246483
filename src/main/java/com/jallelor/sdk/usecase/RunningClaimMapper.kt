package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction.ResumeAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ClaimedEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.PausedState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.b_2
import com.tinder.e_2

internal class RunningClaimMapper(
        private val state: e_2
) : (RunningState, ClaimedEvent) -> b_2 {

    /**
     * A claim while running moves to PausedState with ResumeAction. The event's contents are
     * ignored, so every ClaimedEvent maps alike.
     */
    fun map(on: RunningState, event: ClaimedEvent): b_2 {
        return with(state) { on.transitionTo(PausedState, ResumeAction) }
    }

    override fun invoke(p1: RunningState, p2: ClaimedEvent) = map(p1, p2)
}
