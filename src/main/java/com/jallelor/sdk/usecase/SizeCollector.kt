/*
 * Resets the state machine on every emitted size: the Size value itself is ignored and each
 * emission sends ResetEvent.
 */
package com.jallelor.sdk.usecase

import android.util.Size
import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SizeCollector(
    private val useCase: BiometricScannerUseCase
) : FlowCollector<Size> {

    override suspend fun emit(value: Size) {
        useCase.stateMachine.transition(UseCaseEvent.ResetEvent)
    }
}
