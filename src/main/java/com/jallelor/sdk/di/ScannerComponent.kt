/*
 * Builds and keeps the camera scanner for a session from two inputs, the camera info and the claim
 * response. provideValues stores both under a mutex and then rebuilds the controller, choosing the
 * liveness or genuine presence implementation from the claim's assurance type. Until both inputs
 * are non-null, the controller stays as it was. The face detector and lighting detector are
 * created lazily from the container on first use and then reused by every later build, so
 * rebuilding the scanner does not recreate them.
 */
package com.jallelor.sdk.di

import com.jallelor.sdk.camera.FaceDetectorImpl
import com.jallelor.sdk.camera.GpaScannerImpl
import com.jallelor.sdk.camera.LAScannerImpl
import com.jallelor.sdk.camera.LightingDetector
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.FaceDetector2
import com.jallelor.sdk.contract.Scanner
import com.jallelor.sdk.core.LightingMonitor as ScanEvents
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The container supplies the Android context, session options, device profile, package registry
 * and the shared flows handed to each scanner.
 */
internal class ScannerComponent(val container: SessionComponent) {
    /**
     * Assigning params or state directly does not rebuild the controller; only provideValues does
     * that, and only it takes the mutex.
     */
    var params: CameraInfo? = null
    var state: ClaimResponse? = null

    /**
     * Readable from outside but set only by buildController; it stays null until both inputs have
     * been provided.
     */
    var controller: Scanner? = null
         private set

    private val timeout: FaceDetector2
        get() = timeoutLazy.value

    /**
     * Built on the first read of timeout, using the session timeout and the face detector frame
     * rate; the same instance goes to whichever scanner is built.
     */
    private val timeoutLazy: Lazy<FaceDetectorImpl> = lazy {
        FaceDetectorImpl(
            container.context,
            container.sessionOptions.timeoutMillis,
            container.dependencies.faceDetectorFps
        )
    }

    private val options: ScanEvents
        get() = optionsLazy.value

    /**
     * Only the genuine presence branch reads options, so this lighting detector is created only
     * once such a scanner is built.
     */
    private val optionsLazy: Lazy<LightingDetector> = lazy {
        LightingDetector(
            context = container.context,
            claimResponse = container.dependencies.claimResponse.asStateFlow(),
            cameraActions = container.dependencies.lightingActions,
            cameraSDK = container.dependencies.cameraConfig.asStateFlow(),
            lightingActions = container.dependencies.lightingCommands.asSharedFlow(),
            deviceProfile = container.deviceProfile
        )
    }

    /**
     * Serializes provideValues so two concurrent calls cannot interleave their field writes with a
     * build.
     */
    private val mutex: Mutex = Mutex()

    suspend fun provideValues(params: CameraInfo?, state: ClaimResponse?) {
        mutex.withLock {
            this.params = params
            this.state = state
            buildController()
        }
    }

    // Builds the scanner for the claim's assurance type once both inputs are known
    private fun buildController() {
        val params = params ?: return
        val state = state ?: return

        // As an expression assigned to controller, this when must cover every assurance type.
        controller = when (state.assuranceType) {
            AssuranceType.LIVENESS -> LAScannerImpl(
                context = container.context,
                cameraInfo = params,
                claimResponse = state,
                faceDetector = timeout,
                cropRectLA = container.dependencies.cropRect,
                cameraEvents = container.dependencies.scanEvents,
                cameraPreviewSize = container.dependencies.cameraPreviewSize.asStateFlow(),
                laViewState = container.dependencies.laViewState,
                laViewActions = container.dependencies.laViewActions,
                laProcessProgress = container.dependencies.laProcessProgress,
                rendererDisplay = container.dependencies.rendererDisplay.asStateFlow(),
                displayOrientation = container.dependencies.displayOrientation.asStateFlow(),
                relativeOrientation = container.dependencies.relativeOrientation.asStateFlow(),
                scannerEvents = container.dependencies.scannerEvents,
                encoderActions = container.dependencies.encoderActions,
                streamerActions = container.dependencies.streamerActions,
                frameCount = container.dependencies.frameCount,
                selfieBitmap = container.dependencies.selfieBitmap,
                faceFeatureFlow = container.dependencies.faceFeatures,
                sensorSampler = container.packageRegistry
            )
            // These arguments are positional, so their order must match the constructor.
            AssuranceType.GENUINE_PRESENCE_ASSURANCE -> GpaScannerImpl(
                container.context,
                container.sessionOptions,
                params,
                state,
                options,
                timeout,
                container.dependencies.displayOrientation.asStateFlow(),
                container.dependencies.scannerEvents,
                container.dependencies.streamerActions,
                container.dependencies.faceFeatures,
                container.dependencies.selfieBitmap,
                container.dependencies.encoderActions,
                container.dependencies.livenessStates,
                container.dependencies.flashColors,
                container.dependencies.uiActions,
                container.dependencies.captureEvents.asSharedFlow(),
                container.dependencies.lightingCommands,
                container.dependencies.frameCount,
                container.packageRegistry
            )
        }
    }
}
