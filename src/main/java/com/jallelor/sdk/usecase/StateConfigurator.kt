package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.e_2
import com.tinder.h

internal object StateConfigurator : (e_2) -> Unit {
    /**
     * Result, cancellation and error all move to CancelledState, and only the action differs. A
     * successful result therefore also ends in CancelledState.
     */
    fun configure(state: e_2) {
        state.on(h(UseCaseEvent.ResultEvent::class.java)) { event: UseCaseEvent.ResultEvent ->
            val from = this
            with(state) { from.transitionTo(UseCaseState.CancelledState, UseCaseAction.ResultAction(event.result)) }
        }
        state.on(h(UseCaseEvent.CancelledEvent::class.java)) { event: UseCaseEvent.CancelledEvent ->
            val from = this
            with(state) { from.transitionTo(UseCaseState.CancelledState, UseCaseAction.AbortReportAction(event.canceller)) }
        }
        state.on(h(UseCaseEvent.ErrorEvent::class.java)) { event: UseCaseEvent.ErrorEvent ->
            val from = this
            with(state) { from.transitionTo(UseCaseState.CancelledState, UseCaseAction.FailureAction(event.exception)) }
        }
        // A score keeps the current state.
        state.on(h(UseCaseEvent.ScoreEvent::class.java)) { event: UseCaseEvent.ScoreEvent ->
            val from = this
            with(state) { from.dontTransition(UseCaseAction.ProcessingAction(event.score)) }
        }
    }

    /**
     * Pairs three event classes (start, cancelled and error) with a handler built around the same
     * state object.
     */
    private fun configureIdle(state: e_2) {
        state.on(h(UseCaseEvent.StartEvent::class.java)) { event ->
            StartEventHandler(state).handleStart(this as UseCaseState.IdleState, event)
        }

        state.on(h(UseCaseEvent.CancelledEvent::class.java)) { event ->
            IdleCancelHandler(state).handleCancel(this as UseCaseState.IdleState, event)
        }

        state.on(h(UseCaseEvent.ErrorEvent::class.java)) { event ->
            IdleErrorHandler(state).handleError(this as UseCaseState.IdleState, event)
        }
    }

    override fun invoke(p1: e_2) = configureIdle(p1)
}
