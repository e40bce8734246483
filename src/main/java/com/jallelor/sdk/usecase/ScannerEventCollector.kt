/*
 * Converts scanner events into use-case events and feeds each one to the state machine after
 * calling CameraSessionHelper.requireActive on the scope.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.contract.ScannerEventWrapper
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ScannerEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<ScannerEventWrapper> {

    override suspend fun emit(value: ScannerEventWrapper) {
        CameraSessionHelper.requireActive(scope)
        "Received: scanner $value"
        // As an expression with no else, this when compiles only because Error covers every
        // ScannerEventWrapper, so each value becomes an ErrorEvent with its exception.
        val event = when (value) {
            is ScannerEventWrapper.Error -> UseCaseEvent.ErrorEvent(value.exception)
        }
        useCase.stateMachine.transition(event)
    }
}
