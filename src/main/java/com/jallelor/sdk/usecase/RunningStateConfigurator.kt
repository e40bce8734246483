package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ClaimedEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.e_2
import com.tinder.h

internal object RunningStateConfigurator : (e_2) -> Unit {

    /**
     * Covers the three events taken while running: a claim pauses, while a cancel or an error both
     * end in CancelledState.
     */
    private fun configure(state: e_2) {
        state.on(h(ClaimedEvent::class.java)) { event -> RunningClaimMapper(state)(this as RunningState, event) }
        state.on(h(CancelledEvent::class.java)) { event -> RunningCancelMapper(state)(this as RunningState, event) }
        state.on(h(ErrorEvent::class.java)) { event -> RunningErrorMapper(state)(this as RunningState, event) }
    }

    override fun invoke(p1: e_2) {
        configure(p1)
    }
}
