package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.e_2
import com.tinder.h

internal object StateConfigurator {
    /**
     * Result, cancellation and error all move to CancelledState, and only the action differs. A
     * successful result therefore also ends in CancelledState.
     */
    fun configure(state: e_2) {
        state.a(h(UseCaseEvent.ResultEvent::class.java)) { event: UseCaseEvent.ResultEvent ->
            state.b(this, UseCaseState.CancelledState, UseCaseAction.ResultAction(event.result))
        }
        state.a(h(UseCaseEvent.CancelledEvent::class.java)) { event: UseCaseEvent.CancelledEvent ->
            state.b(this, UseCaseState.CancelledState, UseCaseAction.AbortReportAction(event.canceller))
        }
        state.a(h(UseCaseEvent.ErrorEvent::class.java)) { event: UseCaseEvent.ErrorEvent ->
            state.b(this, UseCaseState.CancelledState, UseCaseAction.FailureAction(event.exception))
        }
        // A score keeps the current state.
        state.a(h(UseCaseEvent.ScoreEvent::class.java)) { event: UseCaseEvent.ScoreEvent ->
            state.b(this, this, UseCaseAction.ProcessingAction(event.score))
        }
    }
}
