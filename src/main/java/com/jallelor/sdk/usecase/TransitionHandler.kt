/*
 * Listens to state-machine transitions and turns each valid one into an asynchronous side effect.
 * For a valid transition it takes the side effect, which may be null, and launches a
 * TransitionActionCoroutine in the use case's coroutine scope. Because the work is launched rather
 * than awaited, the listener returns before the action runs, and several actions can be in flight
 * at once.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseAction
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseState
import com.tinder.StateMachine
import kotlinx.coroutines.launch

internal class TransitionHandler(
        private val stateMachine: StateMachine<UseCaseState, UseCaseEvent, UseCaseAction>,
        private val useCase: BiometricScannerUseCase
) : (StateMachine.Transition<UseCaseState, UseCaseEvent, UseCaseAction>) -> Unit {

    private fun handleTransition(transition: StateMachine.Transition<UseCaseState, UseCaseEvent, UseCaseAction>) {
        // Invalid transitions are dropped with no side effect.
        val validTransition = transition as? StateMachine.Transition.Valid<UseCaseState, UseCaseEvent, UseCaseAction>
                ?: return

        val action = validTransition.sideEffect

        CameraSessionHelper.describe(stateMachine)
        validTransition.toState.toString()
        action.toString()

        // launch uses useCase as the CoroutineScope, so cancelling that scope also cancels any
        // side effects still pending.
        useCase.launch {
            TransitionActionCoroutine(action, useCase, transition).run()
        }
    }

    override fun invoke(p1: StateMachine.Transition<UseCaseState, UseCaseEvent, UseCaseAction>) {
        handleTransition(p1)
    }
}
