package com.jallelor.sdk.usecase

import com.tinder.e_2
import com.tinder.h

internal object StateConfigurator : (e_2) -> Unit {

    /**
     * Pairs three event classes (start, cancelled and error) with a handler built around the same
     * state object.
     */
    private fun configure(state: e_2) {
        state.a(
            h(BiometricScannerUseCase.UseCaseEvent.StartEvent::class.java),
            StartEventHandler(state)
        )

        state.a(
            h(BiometricScannerUseCase.UseCaseEvent.CancelledEvent::class.java),
            CancelledEventHandler(state)
        )

        state.a(
            h(BiometricScannerUseCase.UseCaseEvent.ErrorEvent::class.java),
            ErrorEventHandler(state)
        )
    }

    override fun invoke(p1: e_2) = configure(p1)
}
