package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ClaimedEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.tinder.e_2
import com.tinder.h

internal object ForStateConfigurator : (e_2) -> Unit {

    /**
     * Covers the three events taken while running: a claim pauses, while a cancel or an error both
     * end in CancelledState.
     */
    private fun configure(state: e_2) {
        state.a(h(ClaimedEvent::class.java), ForTryMapper(state))
        state.a(h(CancelledEvent::class.java), ForIfMapper(state))
        state.a(h(ErrorEvent::class.java), ForNewMapper(state))
    }

    override fun invoke(p1: e_2) {
        configure(p1)
    }
}
