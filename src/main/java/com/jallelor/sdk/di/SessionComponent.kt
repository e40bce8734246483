/*
 * Builds and wires the objects of one scan session around a single shared state store, whose flows
 * carry the traffic between components. Each component receives the writable flows it publishes to
 * and read-only views of the ones it consumes. For example, CameraImpl gets cameraInfo writable,
 * while the encoder, scanner and view get read-only views of it. Most components are lazy and come
 * into being when start() or sessionInfo first reaches them. The sensor pair, telemetry collector,
 * state observer and scan screen streams are instead built during construction.
 */
package com.jallelor.sdk.di

import android.content.Context
import android.graphics.SurfaceTexture
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.app.AppComponent
import com.jallelor.sdk.camera.CameraImpl
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.camera.DeviceAssuranceInfo
import com.jallelor.sdk.camera.EncoderImpl
import com.jallelor.sdk.camera.LightingStateStore
import com.jallelor.sdk.camera.ScannerContainerImpl
import com.jallelor.sdk.camera.SensorSamplerImpl
import com.jallelor.sdk.camera.SensorStreamProvider
import com.jallelor.sdk.camera.SensorTypes
import com.jallelor.sdk.camera.StreamerImpl
import com.jallelor.sdk.camera.ViewStreamsImpl
import com.jallelor.sdk.camera2.OrientedActivityLauncher
import com.jallelor.sdk.capture.CameraController as Camera
import com.jallelor.sdk.contract.KeyStore
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.core.SdkStateStore as StateStore
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.device.DeviceProfileProvider
import com.jallelor.sdk.device.SensorHardware
import com.jallelor.sdk.device.SensorSampler
import com.jallelor.sdk.encoder.EncoderService
import com.jallelor.sdk.impl.SessionInfo
import com.jallelor.sdk.impl.StateObserver
import com.jallelor.sdk.launcher.ActivityLauncher
import com.jallelor.sdk.scanner.ScannerContainer
import com.jallelor.sdk.session.AssuranceInfo
import com.jallelor.sdk.session.SdkSession as ViewStreams
import com.jallelor.sdk.session2.InternalRoot
import com.jallelor.sdk.session2.TelemetryCollector
import com.jallelor.sdk.streamer.Streamer as Transport
import com.jallelor.sdk.usecase.BiometricScannerUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Session container class used to supply and provide the objects of a session.
 *
 */
internal class SessionComponent(
    private val appComponent: AppComponent,
    private val streamingUrl: String,
    private val token: String,
    val sessionOptions: CameraOptions,
    private val internalOptions: InternalOptions
) {
    /**
     * Captured by activityLauncher when that lazy property is first read, so later changes to this
     * field do not reach an already built launcher.
     */
    private var surfaceTexture: SurfaceTexture? = null

    /**
     * Resolved on first use; because deviceInfo is eager, this is fetched during construction.
     */
    val context: Context by lazy { appComponent.getContext() }

    /**
     * The one store whose flows link the components, seeded with a flow holding
     * JalleLorState.Connecting.
     */
    val dependencies: StateStore by lazy {
        LightingStateStore(MutableStateFlow(JalleLorState.Connecting))
    }
    /**
     * Shared by cameraSdk and sdkSession, so both see the same profile from the provider's single
     * instance.
     */
    val deviceProfile: DeviceProfile by lazy {
        DeviceProfileProvider.getInstance().getDeviceProfile()
    }

    /**
     * Returns a new read-only view on each read, so callers cannot push states back into the
     * store.
     */
    val currentState: StateFlow<JalleLorState>
        get() = dependencies.currentState.asStateFlow()

    /**
     * Reading this builds stateMapper and with it the scan chain: camera, encoder, scanner,
     * streamer, assurance info, launcher and a KeyStore from getState().
     */
    val sessionInfo: SessionInfo by lazy {
        SessionInfo(
            token,
            dependencies.currentState.asStateFlow(),
            stateMapper
        )
    }
    private val activityLauncher: ActivityLauncher by lazy {
        OrientedActivityLauncher(context, sessionOptions, surfaceTexture)
    }
    /**
     * Reads camera info and preview size read-only and publishes encoder events, frames and
     * timings; telemetryCollector reads those timings.
     */
    private val sessionSetup: EncoderService by lazy {
        EncoderImpl(
            context,
            dependencies.cameraInfo.asStateFlow(),
            dependencies.cameraPreviewSize.asStateFlow(),
            dependencies.encoderInfo.asStateFlow(),
            dependencies.encoderSessionId,
            dependencies.encoderActions.asSharedFlow(),
            dependencies.encoderEvents,
            dependencies.encodedFrames,
            dependencies.encoderTimings
        )
    }
    private val cameraSdk: Camera by lazy {
        // The renderer texture reaches CameraImpl read-only; every flow it publishes to is passed
        // unwrapped.
        CameraImpl(
            context,
            dependencies.cameraInfo,
            dependencies.cameraPreviewSize,
            dependencies.cameraActions.asSharedFlow(),
            dependencies.cameraEvents,
            dependencies.cameraFrames,
            dependencies.cameraFps,
            dependencies.cameraConfig,
            dependencies.rendererTexture.asSharedFlow(),
            dependencies.cameraLighting,
            sessionOptions.capture,
            deviceProfile
        )
    }
    /**
     * Receives this while construction is still running, when deviceInfo, packageRegistry,
     * telemetryCollector and stateObserver are not yet set. ScannerComponent must therefore not
     * read them from its own constructor.
     */
    private val connectionDependencies = ScannerComponent(this)
    /**
     * Reads the camera frames that cameraSdk publishes and writes scanner events.
     */
    private val eventHandler: ScannerContainer by lazy {
        ScannerContainerImpl(
            context,
            connectionDependencies,
            sessionOptions,
            dependencies.claimResponse.asStateFlow(),
            dependencies.cameraInfo.asStateFlow(),
            dependencies.cameraFrames.asSharedFlow(),
            dependencies.scannerEvents
        )
    }
    /**
     * Built eagerly, which forces context and dependencies during construction; it publishes into
     * sensorEvents, takes the sampling period read-only and uses a fixed set of five sensor type
     * codes.
     */
    private val deviceInfo: SensorHardware = SensorStreamProvider(
        context,
        dependencies.sensorEvents,
        dependencies.sensorTypes,
        SensorTypes(setOf(1, 10, 4, 9, 11)),
        dependencies.sensorSamplingPeriod.asStateFlow()
    )
    /**
     * Holds the writable sampling period, so rate changes made here steer deviceInfo, whose events
     * it reads back through a read-only view.
     */
    val packageRegistry: SensorSampler = SensorSamplerImpl(
        deviceInfo,
        dependencies.sensorEvents.asSharedFlow(),
        dependencies.sensorSamplingPeriod
    )
    /**
     * Gets read-only views of the four rate and timing flows and is handed on to the streamer.
     */
    private val telemetryCollector = TelemetryCollector(
        dependencies.cameraFps.asStateFlow(),
        dependencies.rendererFps.asStateFlow(),
        dependencies.encoderTimings.asStateFlow(),
        dependencies.faceDetectorFps.asStateFlow()
    )
    private val transportConfig: Transport by lazy {
        StreamerImpl(
            context,
            streamingUrl,
            token,
            sessionOptions.networkOptions,
            dependencies.streamerActions.asSharedFlow(),
            dependencies.streamerEvents,
            dependencies.frameCount.asStateFlow(),
            telemetryCollector
        )
    }
    /**
     * getState() runs inside this initializer; if it throws UnexpectedErrorException, nothing is
     * cached and the next read tries again.
     */
    private val sdkSession: AssuranceInfo by lazy {
        DeviceAssuranceInfo(
            token,
            sessionOptions,
            deviceProfile,
            dependencies.sensorTypes.asStateFlow(),
            getState(),
            internalOptions
        )
    }
    /**
     * Its arguments are evaluated in order, building cameraSdk, sessionSetup, eventHandler and
     * transportConfig as reached unless start() already forced some. getState() is called again
     * here, so with ContextSessionFactory this instance gets its own new LegacyKeySigner, separate
     * from the one sdkSession got.
     */
    private val stateMapper: BiometricScannerUseCase by lazy {
        BiometricScannerUseCase(
            context,
            dependencies,
            token,
            cameraSdk,
            sessionSetup,
            getState(),
            eventHandler,
            transportConfig,
            sdkSession,
            activityLauncher,
            packageRegistry
        )
    }
    /**
     * Holds the writable renderer texture, display, orientation and renderer fps flows, so the
     * view side feeds the camera and the telemetry reads.
     */
    private val config: ViewStreams by lazy {
        ViewStreamsImpl(
            sessionOptions,
            dependencies.rendererTexture,
            dependencies.cameraInfo.asStateFlow(),
            dependencies.cameraPreviewSize.asStateFlow(),
            dependencies.rendererDisplay,
            dependencies.claimResponse.asStateFlow(),
            dependencies.displayOrientation,
            dependencies.relativeOrientation,
            dependencies.rendererFps,
            dependencies.cropRect.asStateFlow(),
            dependencies.laViewState.asStateFlow(),
            dependencies.livenessStates.asSharedFlow(),
            dependencies.flashColors.asSharedFlow(),
            dependencies.laViewActions.asSharedFlow(),
            dependencies.laProcessProgress.asSharedFlow(),
            dependencies.uiActions.asSharedFlow(),
            dependencies.sdkEvents,
            dependencies.captureEvents,
            dependencies.diagnosticsEvents,
            dependencies.frameQualityEvents,
            dependencies.countdownEvents,
            dependencies.cameraEvents.asSharedFlow(),
            dependencies.currentState.asStateFlow(),
            dependencies.debugText.asStateFlow()
        )
    }

    /**
     * Assigned in init, after every property initializer above has run.
     */
    private val stateObserver: StateObserver

    init {
        stateObserver = StateObserver(
            context,
            dependencies.cameraInfo.asStateFlow(),
            dependencies.cameraFps.asStateFlow(),
            dependencies.rendererFps.asStateFlow(),
            dependencies.encoderTimings.asStateFlow(),
            dependencies.faceDetectorFps.asStateFlow(),
            dependencies.laViewState.asStateFlow(),
            dependencies.faceState.asStateFlow(),
            dependencies.currentState.asStateFlow(),
            dependencies.debugText
        )
        // Forces config to be built now and handed to InternalRoot, so the scan screen streams
        // exist before start() is called.
        InternalRoot.setUI(config)
    }

    /** Starts the scan: the camera and the streamer come up, then the scan state machine. */
    fun start() {
        // These bare reads create the lazy camera and then the streamer ahead of stateMapper's
        // initializer. Without them, that initializer would build the encoder and scanner before
        // the streamer.
        cameraSdk
        transportConfig
        stateMapper.start()
    }

    /**
     * Stops every component of the session. The scan screen's streams stay in place, so a screen
     * that is still closing can report to them; the next session replaces them.
     */
    fun stop() {
        // The state machine stops before the observer and sensor sampling end. If start() never
        // ran, this read still builds stateMapper and all its lazy inputs.
        stateMapper.stop()
        stateObserver.stop()
        deviceInfo.stop()
    }

    /**
     * Delegates on every call and caches nothing; with ContextSessionFactory, each call builds a
     * new LegacyKeySigner.
     */
    @Throws(UnexpectedErrorException::class)
    fun getState(): KeyStore = appComponent.appComponent()
}
