/*
 * Forwards the frame of each encoded output event to the use case through sendFrame, one emission
 * at a time.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.encoder.EncodedOutputEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(
    private val useCase: BiometricScannerUseCase
) : FlowCollector<EncodedOutputEvent> {

    override suspend fun emit(value: EncodedOutputEvent) {
        useCase.sendFrame(value.frame)
    }
}
