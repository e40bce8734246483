package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.StopEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.StartedState
import com.tinder.e_2
import com.tinder.h

internal object StartedStateConfigurator : (e_2) -> Unit {

    /**
     * Covers the events taken once started: stop moves on to running, while a cancel or an error
     * both end in CancelledState.
     */
    private fun configure(state: e_2) {
        state.on(h(StopEvent::class.java)) { event -> StartedStopMapper(state)(this as StartedState, event) }
        state.on(h(CancelledEvent::class.java)) { event -> StartedCancelMapper(state)(this as StartedState, event) }
        state.on(h(ErrorEvent::class.java)) { event -> StartedErrorMapper(state)(this as StartedState, event) }
    }

    override fun invoke(p1: e_2) = configure(p1)
}
