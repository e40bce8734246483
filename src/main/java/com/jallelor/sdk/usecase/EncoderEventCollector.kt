/*
 * Maps encoder results onto the use case's state machine once CameraSessionHelper.requireActive
 * has been called on the scope, so encoder failures and session completion drive the scanner's
 * state.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.encoder.EncoderResult
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class EncoderEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<EncoderResult> {

    override suspend fun emit(value: EncoderResult) {
        CameraSessionHelper.requireActive(scope)
        "Received: encoder $value"
        // An encoder ErrorEvent becomes a use-case ErrorEvent with the same exception,
        // SessionCompleteEvent becomes PauseEvent, and every other result is dropped without a
        // transition.
        when (value) {
            is EncoderResult.ErrorEvent -> useCase.stateMachine.transition(UseCaseEvent.ErrorEvent(value.exception))
            is EncoderResult.SessionCompleteEvent -> useCase.stateMachine.transition(UseCaseEvent.PauseEvent)
            else -> Unit
        }
    }
}
