/*
 * Registers event handlers on a state definition builder for the scanner state machine. Invoked as
 * a function, it applies only the Idle handlers: StartEvent leads to StartedState, while
 * CancelledEvent and ErrorEvent lead to CancelledState through the small handler classes.
 * configure, called directly, instead adds handlers that route results, cancellations and errors
 * from the current state to CancelledState and keep the state on scores.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.StateMachine

/**
 * Implementing the builder function type lets this object be passed wherever the state machine DSL
 * expects a state-definition block.
 */
internal object StateConfigurator : (StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) -> Unit {
    /**
     * Each handler saves the receiving state as from, because inside with(state) the receiver this
     * refers to the builder rather than the state.
     */
    fun configure(state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
        state.on(StateMachine.Matcher.any(UseCaseEvent.ResultEvent::class.java)) { event: UseCaseEvent.ResultEvent ->
            val from = this
            with(state) { from.transitionTo(UseCaseState.CancelledState, UseCaseAction.ResultAction(event.result)) }
        }
        state.on(StateMachine.Matcher.any(UseCaseEvent.CancelledEvent::class.java)) { event: UseCaseEvent.CancelledEvent ->
            val from = this
            with(state) { from.transitionTo(UseCaseState.CancelledState, UseCaseAction.AbortReportAction(event.canceller)) }
        }
        state.on(StateMachine.Matcher.any(UseCaseEvent.ErrorEvent::class.java)) { event: UseCaseEvent.ErrorEvent ->
            val from = this
            with(state) { from.transitionTo(UseCaseState.CancelledState, UseCaseAction.FailureAction(event.exception)) }
        }
        // A score keeps the current state.
        state.on(StateMachine.Matcher.any(UseCaseEvent.ScoreEvent::class.java)) { event: UseCaseEvent.ScoreEvent ->
            val from = this
            with(state) { from.dontTransition(UseCaseAction.ProcessingAction(event.score)) }
        }
    }

    /**
     * Each handler casts the current state to IdleState, so a non-Idle receiver throws
     * ClassCastException; these handlers belong only on the Idle definition.
     */
    private fun configureIdle(state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
        state.on(StateMachine.Matcher.any(UseCaseEvent.StartEvent::class.java)) { event ->
            StartEventHandler(state).handleStart(this as UseCaseState.IdleState, event)
        }

        state.on(StateMachine.Matcher.any(UseCaseEvent.CancelledEvent::class.java)) { event ->
            IdleCancelHandler(state).handleCancel(this as UseCaseState.IdleState, event)
        }

        state.on(StateMachine.Matcher.any(UseCaseEvent.ErrorEvent::class.java)) { event ->
            IdleErrorHandler(state).handleError(this as UseCaseState.IdleState, event)
        }
    }

    override fun invoke(p1: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) = configureIdle(p1)
}
