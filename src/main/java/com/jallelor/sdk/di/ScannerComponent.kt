package com.jallelor.sdk.di

import com.jallelor.sdk.camera.FaceDetectorImpl
import com.jallelor.sdk.camera.GpaScannerImpl
import com.jallelor.sdk.camera.LAScannerImpl
import com.jallelor.sdk.camera.LightingDetector
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.params.CameraInfo
import com.jallelor.sdk.scanner.FaceDetector2
import com.jallelor.sdk.scanner.ScanEvents
import com.jallelor.sdk.scanner.Scanner
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the camera parameters and claim state, and rebuilds the scanner from them under a single
 * lock.
 */
internal class ScannerComponent(val container: SessionComponent) {
    var params: CameraInfo? = null
    var state: ClaimResponse? = null

    var controller: Scanner? = null
         private set

    private val timeout: FaceDetector2
        get() = timeoutLazy.value

    /**
     * Created on first use. Every controller built here gets this same instance, so it outlives
     * rebuilds.
     */
    private val timeoutLazy: Lazy<FaceDetectorImpl> = lazy {
        FaceDetectorImpl(
            container.context,
            container.sessionOptions.timeoutMillis,
            container.dependencies.timeoutConfig,
            container.dependencies.captureConfig
        )
    }

    private val options: ScanEvents
        get() = optionsLazy.value

    /**
     * Only the genuine-presence branch reads this, so a liveness-only session never creates the
     * lighting detector.
     */
    private val optionsLazy: Lazy<LightingDetector> = lazy {
        LightingDetector(
            context = container.context,
            size = container.dependencies.cameraPreviewSize.asStateFlow(),
            lightingState = container.dependencies.lightingState,
            scope = container.dependencies.appScope.asStateFlow(),
            faceDetectFlow = container.dependencies.detectorCropRect.asSharedFlow(),
            deviceProfile = container.deviceProfile
        )
    }

    /**
     * Serializes provideValues so that params, state and controller always change together.
     */
    private val mutex: Mutex = Mutex()

    /**
     * Null arguments are stored as given. They keep buildController from running, so the previous
     * controller stays in place.
     */
    suspend fun provideValues(params: CameraInfo?, state: ClaimResponse?) {
        mutex.withLock {
            this.params = params
            this.state = state
            buildController()
        }
    }

    // Builds the scanner for the claim's assurance type once both inputs are known
    private fun buildController() {
        // Leaves the controller unchanged until both inputs are non-null.
        val params = params ?: return
        val state = state ?: return

        // This when is used as an expression and has no else branch, so it must cover every
        // AssuranceType. A new type needs a branch here.
        controller = when (state.assuranceType) {
            AssuranceType.LIVENESS -> LAScannerImpl(
                context = container.context,
                params = params,
                claimResponse = state,
                face = timeout,
                connectionDependencies = container.dependencies.connectionDependencies,
                transientState = container.dependencies.transientState,
                captureSettings = container.dependencies.captureSettings.asStateFlow(),
                sessionInfo = container.dependencies.sessionInfo,
                internalOptions = container.dependencies.internalOptions,
                config = container.dependencies.config,
                sessionSetup = container.dependencies.sessionSetup.asStateFlow(),
                connectionContext = container.dependencies.context.asStateFlow(),
                token = container.dependencies.token.asStateFlow(),
                switchFlow = container.dependencies.switchFlow,
                cameraActions = container.dependencies.cameraActions,
                getFlashingListener = container.dependencies.flashingListener,
                cameraFlow = container.dependencies.cameraFlow,
                eventFlow = container.dependencies.eventFlow,
                listener = container.dependencies.listener,
                packageRegistry = container.packageRegistry
            )
            // These arguments are positional, so their order must match the constructor.
            // flashingListener is passed twice.
            AssuranceType.GENUINE_PRESENCE_ASSURANCE -> GpaScannerImpl(
                container.context,
                container.sessionOptions,
                params,
                state,
                options,
                timeout,
                container.dependencies.flashingListener,
                container.dependencies.frameHashList,
                container.dependencies.faceDetectionR.asSharedFlow(),
                container.dependencies.appliedLights,
                container.dependencies.gpaViewFlash,
                container.dependencies.livenessActionDetector.asStateFlow(),
                container.dependencies.verticalDistance.asStateFlow(),
                container.dependencies.lightingState,
                container.dependencies.cameraFlow,
                container.dependencies.context.asStateFlow(),
                container.dependencies.switchFlow,
                container.dependencies.cameraActions,
                container.dependencies.flashingListener,
                container.dependencies.eventFlow,
                container.dependencies.frameCount3,
                container.dependencies.listener
            )
        }
    }
}
