/*
 * Acts as a state-definition block that registers no event handlers, so a state configured with it
 * has no outgoing transitions; with the Tinder StateMachine, any event sent in that state yields
 * an invalid transition.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.StateMachine

internal object EmptyStateConfigurator : (StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) -> Unit {

    private fun configureEmpty(state: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {    }

    override fun invoke(p1: StateMachine.GraphBuilder<UseCaseState, UseCaseEvent, UseCaseAction>.StateDefinitionBuilder<UseCaseState>) {
        configureEmpty(p1)
    }
}
