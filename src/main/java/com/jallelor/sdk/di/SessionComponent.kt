package com.jallelor.sdk.di

import android.content.Context
import android.graphics.SurfaceTexture
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.api.ActivityLauncher
import com.jallelor.sdk.api.Camera
import com.jallelor.sdk.api.EncoderService
import com.jallelor.sdk.api.KeyStore
import com.jallelor.sdk.api.ScannerContainer
import com.jallelor.sdk.api.SensorHardware
import com.jallelor.sdk.api.SensorSampler
import com.jallelor.sdk.api.StateStore
import com.jallelor.sdk.api.Streamer
import com.jallelor.sdk.api.Transport
import com.jallelor.sdk.api.ViewStreams
import com.jallelor.sdk.app.AppComponent
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.device.DeviceProfileProvider
import com.jallelor.sdk.camera.CameraImpl
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.camera.EncoderImpl
import com.jallelor.sdk.camera.LightingStateStore
import com.jallelor.sdk.camera.ScannerContainerImpl
import com.jallelor.sdk.impl.SdkSessionImpl
import com.jallelor.sdk.camera.SensorSamplerImpl
import com.jallelor.sdk.camera.SensorStreamProvider
import com.jallelor.sdk.camera.SensorTypes
import com.jallelor.sdk.impl.SessionInfo
import com.jallelor.sdk.impl.StateObserver
import com.jallelor.sdk.impl.TransportImpl
import com.jallelor.sdk.camera.ViewStreamsImpl
import com.jallelor.sdk.camera2.OrientedActivityLauncher
import com.jallelor.sdk.session.SdkSession
import com.jallelor.sdk.camera.StreamerImpl
import com.jallelor.sdk.session2.InternalRoot
import com.jallelor.sdk.session2.TelemetryCollector
import kotlinx.coroutines.flow.MutableStateFlow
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
     * activityLauncher reads this value once, on its first use; later assignments do not reach the
     * launcher.
     */
    private var surfaceTexture: SurfaceTexture? = null

    val context: Context by lazy { appComponent.getContext() }

    val dependencies: StateStore by lazy {
        LightingStateStore(MutableStateFlow(JalleLorState.Connecting))
    }
    val deviceProfile: DeviceProfile by lazy {
        // Taken from the shared provider on first read and then fixed for this component's
        // lifetime.
        DeviceProfileProvider.getInstance().getDeviceProfile()
    }
    /**
     * Reading sessionInfo initializes stateMapper, which in turn builds the encoder, camera,
     * scanner container, transport and session objects.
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
    private val sessionSetup: EncoderService by lazy {
        EncoderImpl(
            context,
            dependencies.scannerState,
            dependencies.cameraState,
            dependencies.encoderEvents.asSharedFlow(),
            dependencies.encodedFrames,
            dependencies.faceFrames,
            dependencies.encoderState,
            dependencies.recordingState,
            dependencies.previewFrames.asSharedFlow(),
            dependencies.encoderErrors,
            sessionOptions.encoderOptions,
            deviceProfile
        )
    }
    private val cameraSdk: Camera by lazy {
        // Flows wrapped with asStateFlow or asSharedFlow reach CameraImpl read-only;
        // cameraOpenState, cameraFrames, cameraErrors and exposureState are passed unwrapped.
        CameraImpl(
            context,
            dependencies.scannerState.asStateFlow(),
            dependencies.cameraState.asStateFlow(),
            dependencies.cameraConfig.asStateFlow(),
            dependencies.cameraOpenState,
            dependencies.cameraEvents.asSharedFlow(),
            dependencies.cameraFrames,
            dependencies.cameraErrors,
            dependencies.exposureState
        )
    }
    /**
     * This passes "this" before construction finishes: deviceInfo, packageRegistry and
     * telemetryCollector are still unset here, so ScannerComponent must not read them from its
     * constructor.
     */
    private val connectionDependencies = ScannerComponent(this)
    private val eventHandler: ScannerContainer by lazy {
        ScannerContainerImpl(
            context,
            connectionDependencies,
            sessionOptions.uiOptions,
            dependencies.uiState.asStateFlow(),
            dependencies.scannerState.asStateFlow(),
            dependencies.faceFrames.asSharedFlow(),
            dependencies.scannerEvents
        )
    }
    /**
     * Built eagerly, in declaration order, after the context and dependencies delegates exist;
     * declaring it above them would fail during construction.
     */
    private val deviceInfo: SensorHardware = SensorStreamProvider(
        context,
        dependencies.sensorEvents,
        dependencies.sensorConfig,
        SensorTypes(setOf(1, 10, 4, 9, 11)),
        dependencies.sensorState
    )
    /**
     * Public and eager, so the sampler exists as soon as the component is constructed, before any
     * lazy consumer such as stateMapper.
     */
    val packageRegistry: SensorSampler = SensorSamplerImpl(
        deviceInfo,
        dependencies.sensorEvents.asSharedFlow(),
        dependencies.sensorState
    )
    /**
     * Created eagerly; transportConfig receives this same instance.
     */
    private val telemetryCollector = TelemetryCollector(
        dependencies.encoderState.asStateFlow(),
        dependencies.lightingState.asStateFlow(),
        dependencies.exposureState.asStateFlow(),
        dependencies.deviceMotionState.asStateFlow()
    )
    private val transportConfig: Transport by lazy {
        TransportImpl(
            context,
            streamingUrl,
            token,
            sessionOptions.networkOptions,
            dependencies.outgoingMessages.asSharedFlow(),
            dependencies.incomingMessages,
            dependencies.connectionState,
            telemetryCollector
        )
    }
    private val sdkSession: SdkSession by lazy {
        SdkSessionImpl(
            token,
            sessionOptions,
            deviceProfile,
            dependencies.sensorConfig.asStateFlow(),
            getState(),
            internalOptions
        )
    }
    private val stateMapper: Streamer by lazy {
        StreamerImpl(
            context,
            dependencies,
            token,
            sessionSetup,
            cameraSdk,
            getState(),
            eventHandler,
            transportConfig,
            sdkSession,
            activityLauncher,
            packageRegistry
        )
    }
    private val config: ViewStreams by lazy {
        ViewStreamsImpl(
            sessionOptions.uiOptions,
            dependencies.previewFrames,
            dependencies.scannerState.asStateFlow(),
            dependencies.cameraState.asStateFlow(),
            dependencies.progressEvents,
            dependencies.uiState.asStateFlow(),
            dependencies.promptState,
            dependencies.overlayState,
            dependencies.lightingState,
            dependencies.faceState,
            dependencies.livenessState,
            dependencies.ovalState.asStateFlow(),
            dependencies.brightnessState.asStateFlow(),
            dependencies.uiEvents,
            dependencies.canceledEvents.asSharedFlow(),
            dependencies.successEvents.asSharedFlow(),
            dependencies.failureEvents.asSharedFlow(),
            dependencies.errorEvents.asSharedFlow(),
            dependencies.flashEvents.asSharedFlow(),
            dependencies.completionEvents,
            dependencies.orientationState.asStateFlow()
        )
    }

    /**
     * Kotlin runs initializers and init blocks in textual order, so every eager property above is
     * already set when this block runs.
     */
    init {
        // Constructed for its side effects; the instance is not kept.
        StateObserver(
            context,
            dependencies.scannerState.asStateFlow(),
            dependencies.cameraState.asStateFlow(),
            dependencies.cameraOpenState.asStateFlow(),
            dependencies.recordingState.asStateFlow(),
            dependencies.encoderState.asStateFlow(),
            dependencies.lightingState.asStateFlow(),
            dependencies.exposureState.asStateFlow(),
            dependencies.deviceMotionState.asStateFlow(),
            dependencies.faceState.asStateFlow(),
            dependencies.timeoutState.asStateFlow(),
            dependencies.captureEvents.asSharedFlow(),
            dependencies.analyticsEvents.asSharedFlow(),
            dependencies.orientationState
        )
        // Reading config here builds the ViewStreamsImpl during construction, not on first use,
        // and hands it to the shared InternalRoot instance.
        InternalRoot.instance.setUi(config)
    }

    /**
     * Each call asks appComponent again. With ContextSessionFactory that yields a new
     * LegacyKeySigner, so sdkSession and stateMapper hold separate instances. A throw surfaces on
     * the first read of either lazy, and the next read retries.
     */
    @Throws(UnexpectedErrorException::class)
    fun getState(): KeyStore = appComponent.appComponent()
}
