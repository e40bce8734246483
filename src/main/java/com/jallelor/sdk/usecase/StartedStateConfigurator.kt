/*
 * Wires the started state's event handling: a stop event moves it on to RunningState, while
 * cancellation and error events end it in CancelledState. Each registration matches by event
 * class. It then hands the current state and the event to a newly created mapper sharing this
 * builder.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.CancelledEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.ErrorEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent.StopEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState.StartedState
import com.tinder.StateMachine

internal object StartedStateConfigurator : (StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) -> Unit {

    private fun configure(state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
        // The cast relies on this block being registered for StartedState; on any other state the
        // handler throws ClassCastException when the event arrives.
        state.on(StateMachine.Matcher.any(StopEvent::class.java)) { event -> StartedStopMapper(state)(this as StartedState, event) }
        state.on(StateMachine.Matcher.any(CancelledEvent::class.java)) { event -> StartedCancelMapper(state)(this as StartedState, event) }
        state.on(StateMachine.Matcher.any(ErrorEvent::class.java)) { event -> StartedErrorMapper(state)(this as StartedState, event) }
    }

    override fun invoke(p1: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) = configure(p1)
}
