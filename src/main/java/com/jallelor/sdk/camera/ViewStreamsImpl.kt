/*
 * Presents a set of flows, supplied at construction, to the scan screen through the SdkSession
 * interface. Most members return the very flow object they were given, so what the screen emits
 * into a Mutable member reaches every other holder of that flow. A few members are derived by
 * mapping or merging, and each collector re-runs that mapping. Apart from the settings object, the
 * class keeps no state of its own.
 */
package com.jallelor.sdk.camera

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraEvent
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.model.BlurEvent
import com.jallelor.sdk.model.CountdownEvent
import com.jallelor.sdk.model.FrameResult
import com.jallelor.sdk.model.LivenessEvent
import com.jallelor.sdk.scanner.ProcessState
import com.jallelor.sdk.scanner.ProcessStateMapper
import com.jallelor.sdk.session.CaptureEvent
import com.jallelor.sdk.session.DiagnosticsEvent
import com.jallelor.sdk.session.FinalState
import com.jallelor.sdk.session.FrameQualityEvent
import com.jallelor.sdk.session.LivenessState
import com.jallelor.sdk.session.PublicState
import com.jallelor.sdk.session.SdkEvent
import com.jallelor.sdk.session.SdkSession
import com.jallelor.sdk.session.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Plain holder that exposes the given streams to the scan screen. The Mutable types are the ones
 * the screen emits into. StateFlow members always hold a current value for late subscribers; the
 * derived flows are computed from them on each collection.
 */
internal class ViewStreamsImpl(
    private val sessionOptionsUI: CameraOptions,
    private val rendererTexture: MutableSharedFlow<SurfaceTexture?>,
    private val cameraInfo: StateFlow<CameraInfo?>,
    private val cameraPreviewSize: StateFlow<Size?>,
    private val rendererDisplay: MutableStateFlow<Size?>,
    private val claimResponse: StateFlow<ClaimResponse?>,
    private val displayOrientation: MutableStateFlow<Orientation?>,
    private val relativeOrientation: MutableStateFlow<Orientation?>,
    private val rendererFPS: MutableStateFlow<FrameTimings>,
    private val cropRectLA: StateFlow<FrameResult?>,
    private val laViewState: StateFlow<ProcessState>,
    private val livenessStates: SharedFlow<LivenessState>,
    private val flashColors: SharedFlow<Int>,
    private val laViewActions: SharedFlow<LivenessEvent>,
    private val laProcessProgress: SharedFlow<BlurEvent>,
    private val viewActions: SharedFlow<UiEvent>,
    private val viewEvents: MutableSharedFlow<SdkEvent>,
    private val captureEventFlow: MutableSharedFlow<CaptureEvent>,
    private val diagnostics: MutableSharedFlow<DiagnosticsEvent>,
    private val frameQuality: MutableSharedFlow<FrameQualityEvent>,
    private val countdown: MutableSharedFlow<CountdownEvent>,
    private val cameraErrors: SharedFlow<CameraEvent>,
    private val sessionState: StateFlow<JalleLorState>,
    private val debugReport: StateFlow<String>
) : SdkSession {

    /**
     * The theme is read from the options on each access rather than stored here.
     */
    override val theme: CameraOptions.Theme
        get() = sessionOptionsUI.theme

    override val claimResponseFlow: StateFlow<ClaimResponse?> = claimResponse

    override val cameraInfoFlow: StateFlow<CameraInfo?> = cameraInfo

    /**
     * This is the same object as rendererTexture, so textures emitted here reach that flow's
     * collectors.
     */
    override val cameraEvents: MutableSharedFlow<SurfaceTexture?> = rendererTexture

    override val sessionEvents: MutableSharedFlow<SdkEvent> = viewEvents

    override val captureEvents: MutableSharedFlow<CaptureEvent> = captureEventFlow

    /**
     * Writing here sets rendererDisplay's value, since both names refer to one flow.
     */
    override val screenSizeFlow: MutableStateFlow<Size?> = rendererDisplay

    override val displayOrientationFlow: MutableStateFlow<Orientation?> = displayOrientation

    override val relativeOrientationFlow: MutableStateFlow<Orientation?> = relativeOrientation

    /**
     * Typed as a plain Flow, so callers can only read it, but a new collector still receives the
     * current preview size first.
     */
    override val sizeFlow: Flow<Size?> = cameraPreviewSize

    override val frameFlow: Flow<FrameResult?> = cropRectLA

    /**
     * A null orientation maps to null; otherwise the orientation's angleDegrees is emitted,
     * starting with the current value.
     */
    override val rotationFlow: Flow<Int?> = relativeOrientation.map { it?.angleDegrees }

    override val diagnosticsEvents: MutableSharedFlow<DiagnosticsEvent> = diagnostics

    /**
     * Created once per instance; its frameQualityEvents is the frameQuality flow itself.
     */
    override val settings: SdkSession.Settings = object : SdkSession.Settings {
        override val frameQualityEvents: MutableSharedFlow<FrameQualityEvent> = frameQuality
    }

    /**
     * Each session state is mapped through FinalState.of, which may yield null; a new collector
     * gets the mapping of the current state at once.
     */
    override val finalStateFlow: Flow<FinalState?> = sessionState.map { FinalState.of(it) }

    /**
     * Each session state is mapped through PublicState.of, so every state change produces a fresh
     * public value.
     */
    override val publicStateFlow: Flow<PublicState> = sessionState.map { PublicState.of(it) }

    /**
     * Flash colour Int values pass through unchanged.
     */
    override val overlayFlow: Flow<Int> = flashColors

    override val blurFlow: Flow<BlurEvent> = laProcessProgress

    override val uiEventFlow: Flow<UiEvent> = viewActions

    /**
     * Genuine presence face states as they come, merged with the liveness path state; the
     * liveness state's starting value is skipped so it does not override a genuine presence scan.
     */
    override val livenessFlow: Flow<LivenessState> = merge(
        livenessStates,
        laViewState.drop(1).map { LivenessState.FaceState(ProcessStateMapper.toFaceEvent(it)) }
    )

    /**
     * Liveness actions pass through as emitted, with no mapping.
     */
    override val livenessEventFlow: Flow<LivenessEvent> = laViewActions

    override val cameraEventFlow: Flow<CameraEvent> = cameraErrors

    /**
     * The renderer's timing writes here are visible to every holder of rendererFPS.
     */
    override val frameRateFlow: MutableStateFlow<FrameTimings> = rendererFPS

    /**
     * Backed by a StateFlow, so a new collector gets the current report first, and an equal report
     * is not emitted twice in a row.
     */
    override val debugTextFlow: Flow<String> = debugReport

    /**
     * Returns the shared IPLog object, the same one on every call.
     */
    override fun logger(): IPLog = IPLog

    /**
     * Each call returns the same countdown flow, so emissions from any caller reach one set of
     * collectors.
     */
    override fun countdownFlow(): MutableSharedFlow<CountdownEvent> = countdown
}
