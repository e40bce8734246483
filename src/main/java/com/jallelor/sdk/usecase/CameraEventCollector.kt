/*
 * Turns camera events into state machine transitions after CameraSessionHelper.requireActive has
 * been called on the collecting scope.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.capture.CameraEvent
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CameraEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<CameraEvent> {

    override suspend fun emit(value: CameraEvent) {
        CameraSessionHelper.requireActive(scope)
        "Received: camera $value"
        // Only an Error event triggers a transition, as an ErrorEvent carrying its exception; any
        // other camera event leaves the machine untouched.
        when (value) {
            is CameraEvent.Error -> useCase.stateMachine.transition(UseCaseEvent.ErrorEvent(value.exception))
        }
    }
}
