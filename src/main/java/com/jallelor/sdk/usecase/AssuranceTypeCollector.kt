/*
 * On each emission, whose Unit value is ignored, logs the claimed event's assurance type and then
 * starts the use case's scanner container.
 */
package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import com.jallelor.sdk.extensions.register
import com.jallelor.sdk.logging.IPLog
import kotlinx.coroutines.flow.FlowCollector

internal class AssuranceTypeCollector(
    private val useCase: BiometricScannerUseCase,
    private val event: UseCaseEvent
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // The cast throws ClassCastException unless the event given at construction is a
        // ClaimedEvent.
        val assuranceType = (event as UseCaseEvent.ClaimedEvent).claimResponse.assuranceType
        IPLog.d(register(useCase), "Starting the ${assuranceType.value} scanner")
        useCase.scannerContainer.start()
    }
}
