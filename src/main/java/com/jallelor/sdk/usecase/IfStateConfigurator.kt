package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.StopEvent
import com.tinder.e_2
import com.tinder.h

internal object IfStateConfigurator : (e_2) -> Unit {

    /**
     * Covers the events taken once started: stop moves on to running, while a cancel or an error
     * both end in CancelledState.
     */
    private fun configure(state: e_2) {
        state.a(h(StopEvent::class.java), IfElseMapper(state))
        state.a(h(CancelledEvent::class.java), IfIfMapper(state))
        state.a(h(ErrorEvent::class.java), IfNewMapper(state))
    }

    override fun invoke(p1: e_2) = configure(p1)
}
