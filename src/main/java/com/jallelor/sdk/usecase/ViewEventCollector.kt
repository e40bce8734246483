package com.jallelor.sdk.usecase

import com.jallelor.sdk.Canceller
import com.jallelor.sdk.events.ViewEvent
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ViewEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<ViewEvent> {

    /**
     * The scope check comes first. A view Cancel is always attributed to Canceller.USER, while
     * Close and Failure carry no canceller.
     */
    override suspend fun emit(value: ViewEvent) {
        CameraSessionHelper.requireActive(scope)
        "Received: view $value"
        when (value) {
            is ViewEvent.Failure -> useCase.stateMachine.c(UseCaseEvent.ErrorEvent(value.exception))
            is ViewEvent.Close -> useCase.stateMachine.c(UseCaseEvent.CloseEvent)
            is ViewEvent.Cancel -> useCase.stateMachine.c(UseCaseEvent.CancelledEvent(Canceller.USER))
        }
    }
}
