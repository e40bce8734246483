package com.jallelor.sdk.usecase

import com.jallelor.sdk.animation.CameraSessionHelper
import com.tinder.f_2
import com.tinder.j
import com.tinder.k_2
import kotlinx.coroutines.launch

internal class TransitionHandler(
        private val stateMachine: f_2,
        private val useCase: BiometricScannerUseCase
) : (k_2) -> Unit {

    private fun handleTransition(transition: k_2) {
        // Invalid transitions are dropped with no side effect.
        val validTransition = transition as? j
                ?: return

        val action = validTransition.sideEffect

        CameraSessionHelper.describe(stateMachine)
        validTransition.toState.toString()
        action.toString()

        // The side effect runs in a coroutine on useCase, so it may still be pending when this
        // returns.
        useCase.launch {
            TransitionActionCoroutine(action, useCase, transition).run()
        }
    }

    override fun invoke(p1: k_2) {
        handleTransition(p1)
    }
}
