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
        state.on(h(UseCaseEvent.ResultEvent::class.java)) { event: UseCaseEvent.ResultEvent ->
            com.tinder.StateMachine.Graph.State.TransitionTo(UseCaseState.CancelledState, UseCaseAction.ResultAction(event.result))
        }
        state.on(h(UseCaseEvent.CancelledEvent::class.java)) { event: UseCaseEvent.CancelledEvent ->
            com.tinder.StateMachine.Graph.State.TransitionTo(UseCaseState.CancelledState, UseCaseAction.AbortReportAction(event.canceller))
        }
        state.on(h(UseCaseEvent.ErrorEvent::class.java)) { event: UseCaseEvent.ErrorEvent ->
            com.tinder.StateMachine.Graph.State.TransitionTo(UseCaseState.CancelledState, UseCaseAction.FailureAction(event.exception))
        }
        // A score keeps the current state.
        state.on(h(UseCaseEvent.ScoreEvent::class.java)) { event: UseCaseEvent.ScoreEvent ->
            com.tinder.StateMachine.Graph.State.TransitionTo(this, UseCaseAction.ProcessingAction(event.score))
        }
    }
}
