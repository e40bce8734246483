package com.jallelor.sdk.usecase

import com.tinder.e_2
import com.tinder.h

internal object StateConfigurator : (e_2) -> Unit {

    /**
     * Pairs three event classes (start, cancelled and error) with a handler built around the same
     * state object.
     */
    private fun configure(state: e_2) {
        state.on(h(BiometricScannerUseCase.UseCaseEvent.StartEvent::class.java)) { event ->
            StartEventHandler(state).handleStart(this as BiometricScannerUseCase.UseCaseState.IdleState, event)
        }

        state.on(h(BiometricScannerUseCase.UseCaseEvent.CancelledEvent::class.java)) { event ->
            IdleCancelHandler(state).handleCancel(this as BiometricScannerUseCase.UseCaseState.IdleState, event)
        }

        state.on(h(BiometricScannerUseCase.UseCaseEvent.ErrorEvent::class.java)) { event ->
            IdleErrorHandler(state).handleError(this as BiometricScannerUseCase.UseCaseState.IdleState, event)
        }
    }

    override fun invoke(p1: e_2) = configure(p1)
}
