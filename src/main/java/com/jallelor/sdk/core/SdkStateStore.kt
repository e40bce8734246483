/*
 * Declares the shared channels a session's components communicate through, in two kinds. Each
 * MutableStateFlow holds one current value that a new collector gets at once; rapid updates are
 * conflated, and setting a value equal to the current one notifies nobody. That suits settings and
 * measurements such as camera config, preview size, orientation and FPS timings. Each
 * MutableSharedFlow carries a stream of actions, events or frames that has no single current
 * value. reset is for clearing per-scan state between scans, and release is for after the session
 * stops; what each one clears depends on the implementation.
 */
package com.jallelor.sdk.core

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.camera.SensorEvent2
import com.jallelor.sdk.camera.SensorTypes
import com.jallelor.sdk.cameray.CameraConfig
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraAction
import com.jallelor.sdk.capture.CameraEvent
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.codec.EncoderInfo
import com.jallelor.sdk.contract.ScannerEventWrapper
import com.jallelor.sdk.encoder.EncoderEvent
import com.jallelor.sdk.encoder.EncoderResult
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.model.BlurEvent
import com.jallelor.sdk.model.CountdownEvent
import com.jallelor.sdk.model.FrameResult
import com.jallelor.sdk.model.LivenessEvent
import com.jallelor.sdk.scanner.ProcessState
import com.jallelor.sdk.scanner.ScanEvent
import com.jallelor.sdk.session.CaptureEvent
import com.jallelor.sdk.session.DiagnosticsEvent
import com.jallelor.sdk.session.FrameQualityEvent
import com.jallelor.sdk.session.LivenessState
import com.jallelor.sdk.session.SdkEvent
import com.jallelor.sdk.session.UiEvent
import com.jallelor.sdk.streamer.StreamerAction
import com.jallelor.sdk.streamer.StreamerEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every flow through which a session's components talk to each other. Each component is given the
 * flows it reads and writes; none holds a reference to another component.
 */
interface SdkStateStore {
    val currentState: MutableStateFlow<JalleLorState>

    /**
     * Most StateFlows from here on are nullable, so a collector can receive null and must handle a
     * value that has not been set.
     */
    val claimResponse: MutableStateFlow<ClaimResponse?>
    val cameraConfig: MutableStateFlow<CameraConfig?>
    val cameraInfo: MutableStateFlow<CameraInfo?>
    val cameraPreviewSize: MutableStateFlow<Size?>
    /**
     * The renderer texture is a SharedFlow, unlike the sizes and orientations beside it. Whether a
     * late collector sees an earlier texture depends on the replay the implementation sets.
     */
    val rendererTexture: MutableSharedFlow<SurfaceTexture?>
    val rendererDisplay: MutableStateFlow<Size?>
    val displayOrientation: MutableStateFlow<Orientation?>
    val relativeOrientation: MutableStateFlow<Orientation?>
    val encoderInfo: MutableStateFlow<EncoderInfo?>
    val encoderSessionId: MutableStateFlow<String?>
    val frameCount: MutableStateFlow<Int>
    val cropRect: MutableStateFlow<FrameResult?>
    val laViewState: MutableStateFlow<ProcessState>
    val faceState: MutableStateFlow<FaceState?>
    val selfieBitmap: MutableStateFlow<Bitmap?>
    val sensorTypes: MutableStateFlow<SensorTypes>
    val sensorSamplingPeriod: MutableStateFlow<Long>
    val debugText: MutableStateFlow<String>

    /**
     * These hold FrameTimings per pipeline stage; OpenGLRenderer.frameRate produces the same type
     * that rendererFps holds.
     */
    val cameraFps: MutableStateFlow<FrameTimings>
    val rendererFps: MutableStateFlow<FrameTimings>
    val encoderTimings: MutableStateFlow<FrameTimings>
    val faceDetectorFps: MutableStateFlow<FrameTimings>

    /**
     * These SharedFlows carry events, not state. An event emitted while nothing collects is kept
     * only if the implementation gave the flow a replay or buffer.
     */
    val cameraFrames: MutableSharedFlow<CameraFrame>
    val cameraActions: MutableSharedFlow<CameraAction>
    val cameraEvents: MutableSharedFlow<CameraEvent>
    /**
     * cameraLighting uses the capture package's LightingAction, and lightingActions uses this
     * package's LightingAction. They are different types with the same simple name.
     */
    val cameraLighting: MutableSharedFlow<com.jallelor.sdk.capture.LightingAction>
    val lightingActions: MutableSharedFlow<LightingAction>
    val lightingCommands: MutableSharedFlow<LightingCommand>
    /**
     * The names and element types cross over here. encoderActions carries EncoderEvent work items.
     * encoderEvents and encodedFrames both carry EncoderResult, which covers session start and
     * completion, errors and EncodedOutputEvent.
     */
    val encoderActions: MutableSharedFlow<EncoderEvent>
    val encoderEvents: MutableSharedFlow<EncoderResult>
    val encodedFrames: MutableSharedFlow<EncoderResult>
    val streamerActions: MutableSharedFlow<StreamerAction>
    val streamerEvents: MutableSharedFlow<StreamerEvent>
    val scannerEvents: MutableSharedFlow<ScannerEventWrapper>
    val scanEvents: MutableSharedFlow<ScanEvent>
    val laViewActions: MutableSharedFlow<LivenessEvent>
    val laProcessProgress: MutableSharedFlow<BlurEvent>
    /**
     * Elements may be null. LegacyDetectorImpl.onFaceMoved treats a null feature as no face and
     * asks for exposure to be unlocked.
     */
    val faceFeatures: MutableSharedFlow<FaceFeature?>
    val sensorEvents: MutableSharedFlow<SensorEvent2>
    val uiActions: MutableSharedFlow<UiEvent>
    /**
     * This is model.UiEvent, a different type from the session.UiEvent carried by uiActions.
     */
    val gpaUiEvents: MutableSharedFlow<com.jallelor.sdk.model.UiEvent>
    val livenessStates: MutableSharedFlow<LivenessState>
    val flashColors: MutableSharedFlow<Int>
    val sdkEvents: MutableSharedFlow<SdkEvent>
    val captureEvents: MutableSharedFlow<CaptureEvent>
    val diagnosticsEvents: MutableSharedFlow<DiagnosticsEvent>
    val frameQualityEvents: MutableSharedFlow<FrameQualityEvent>
    val countdownEvents: MutableSharedFlow<CountdownEvent>

    /** Clears the per-scan state so a new scan starts from nothing. */
    fun reset()

    /** Called once the session has stopped. */
    fun release()
}
