/*
 * Turns view-layer session events into state machine transitions once
 * CameraSessionHelper.requireActive has run on the scope.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.Canceller
import com.jallelor.sdk.session.SdkEvent as ViewEvent
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ViewEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<ViewEvent> {

    override suspend fun emit(value: ViewEvent) {
        CameraSessionHelper.requireActive(scope)
        "Received: view $value"
        // PermissionDenied becomes an ErrorEvent with its exception, Finishing becomes CloseEvent,
        // and Stopped is recorded as a cancellation by Canceller.USER; any other event causes no
        // transition.
        when (value) {
            is ViewEvent.PermissionDenied -> useCase.stateMachine.transition(UseCaseEvent.ErrorEvent(value.exception))
            is ViewEvent.Finishing -> useCase.stateMachine.transition(UseCaseEvent.CloseEvent)
            is ViewEvent.Stopped -> useCase.stateMachine.transition(UseCaseEvent.CancelledEvent(Canceller.USER))
        }
    }
}
