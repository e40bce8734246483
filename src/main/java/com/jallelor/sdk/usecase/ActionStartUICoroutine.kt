package com.jallelor.sdk.usecase

import com.jallelor.sdk.usecase.BiometricScannerUseCase.UseCaseEvent
import kotlinx.coroutines.CommonHelpers
import kotlinx.coroutines.flow.combine

/**
 * Suspends until mergedFlow completes. The scanner is launched once per combined emission, so it
 * can start more than once.
 */
internal suspend fun actionStartUI(
    useCase: BiometricScannerUseCase,
    event: UseCaseEvent
) {
    // The combined flows only serve as a trigger; their values are discarded.
    val finalClaimResponses = CommonHelpers.nonNull(useCase.nexus.claimResponse)
    val finalCameraInfo = CommonHelpers.nonNull(useCase.nexus.cameraInfo)
    val zipped = combine(finalClaimResponses, finalCameraInfo) { _, _ -> }

    val cameraInfoUpdates = useCase.nexus.cameraPreviewSize
    val mergedFlow = combine(zipped, CommonHelpers.nonNull(cameraInfoUpdates)) { _, _ -> }

    // Launches the scanner with the claimed assurance type on each combined emission.
    mergedFlow.collect(AssuranceTypeCollector(useCase, event))
}
