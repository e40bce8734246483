/*
 * Builds the event table for the running state by registering handlers for claims, cancellations
 * and errors on a Tinder StateMachine state definition. Each handler matches its event by class
 * and creates a fresh mapper bound to the same builder. It then delegates to that mapper, so the
 * transition logic lives in the mapper classes.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ClaimedEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.RunningState
import com.tinder.StateMachine

internal object RunningStateConfigurator : (StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) -> Unit {

    private fun configure(state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
        // Inside an on block the receiver is the current state, typed only as UseCaseState. The
        // cast to RunningState throws ClassCastException if this configurator is applied to any
        // other state's definition.
        state.on(StateMachine.Matcher.any(ClaimedEvent::class.java)) { event -> RunningClaimMapper(state)(this as RunningState, event) }
        state.on(StateMachine.Matcher.any(CancelledEvent::class.java)) { event -> RunningCancelMapper(state)(this as RunningState, event) }
        state.on(StateMachine.Matcher.any(ErrorEvent::class.java)) { event -> RunningErrorMapper(state)(this as RunningState, event) }
    }

    override fun invoke(p1: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
        configure(p1)
    }
}
