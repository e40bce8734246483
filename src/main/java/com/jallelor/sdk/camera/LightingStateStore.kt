/*
 * Holds the shared state and event channels that the SDK's components read and write. Values with
 * a current meaning, such as the claim, camera setup and orientations, are state flows that start
 * at null or a default. Events are shared flows whose buffer size and overflow rule decide what a
 * slow collector loses. Most event flows drop their oldest buffered item rather than suspend the
 * sender, while the two streamer flows suspend instead. reset clears the per-scan values, and
 * release also clears the renderer texture.
 */
package com.jallelor.sdk.camera

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.cameray.CameraConfig
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraAction
import com.jallelor.sdk.capture.CameraEvent
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.codec.EncoderInfo
import com.jallelor.sdk.contract.ScannerEventWrapper
import com.jallelor.sdk.core.LightingAction
import com.jallelor.sdk.core.LightingCommand
import com.jallelor.sdk.core.SdkStateStore
import com.jallelor.sdk.encoder.EncoderEvent
import com.jallelor.sdk.encoder.EncoderResult
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.model.BlurEvent
import com.jallelor.sdk.model.CountdownEvent
import com.jallelor.sdk.model.FrameResult
import com.jallelor.sdk.model.LivenessEvent
import com.jallelor.sdk.model.UiEvent as ScreenEvent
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
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.collections.emptySet

/**
 * The session state flow comes from the caller and is shared with it; every other flow is created
 * fresh for each store.
 */
class LightingStateStore(
    override val currentState: MutableStateFlow<JalleLorState>
) : SdkStateStore {

    /**
     * As a state flow, setting a claim equal to the current one emits nothing to collectors.
     */
    override val claimResponse: MutableStateFlow<ClaimResponse?> = MutableStateFlow(null)
    override val cameraConfig: MutableStateFlow<CameraConfig?> = MutableStateFlow(null)
    override val cameraInfo: MutableStateFlow<CameraInfo?> = MutableStateFlow(null)
    override val cameraPreviewSize: MutableStateFlow<Size?> = MutableStateFlow(null)
    /**
     * Although typed as a shared flow, this is a StateFlow. It holds only the latest texture and
     * skips a value equal to the current one.
     */
    override val rendererTexture: MutableSharedFlow<SurfaceTexture?> = MutableStateFlow(null)
    override val rendererDisplay: MutableStateFlow<Size?> = MutableStateFlow(null)
    override val displayOrientation: MutableStateFlow<Orientation?> = MutableStateFlow(null)
    override val relativeOrientation: MutableStateFlow<Orientation?> = MutableStateFlow(null)
    override val encoderInfo: MutableStateFlow<EncoderInfo?> = MutableStateFlow(null)
    override val encoderSessionId: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Starts at zero, and reset returns it there.
     */
    override val frameCount: MutableStateFlow<Int> = MutableStateFlow(0)
    override val cropRect: MutableStateFlow<FrameResult?> = MutableStateFlow(null)
    /**
     * The scan view starts in the NO_FACE state, and reset leaves it unchanged.
     */
    override val laViewState: MutableStateFlow<ProcessState> = MutableStateFlow(ProcessState.NO_FACE)
    override val faceState: MutableStateFlow<FaceState?> = MutableStateFlow(null)
    override val selfieBitmap: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    override val debugText: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Zero leaves the motion sensors off until a scanner asks for samples.
     */
    override val sensorSamplingPeriod: MutableStateFlow<Long> = MutableStateFlow(0L)
    /**
     * Starts with no sensor types selected.
     */
    override val sensorTypes: MutableStateFlow<SensorTypes> = MutableStateFlow(SensorTypes(emptySet()))

    /**
     * All four timing flows start from the same seed values; as state flows they hold only the
     * latest timings, and reset does not touch them.
     */
    override val cameraFps: MutableStateFlow<FrameTimings> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))
    override val rendererFps: MutableStateFlow<FrameTimings> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))
    override val encoderTimings: MutableStateFlow<FrameTimings> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))
    override val faceDetectorFps: MutableStateFlow<FrameTimings> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))

    /**
     * A buffer of one with DROP_OLDEST means emit never suspends. If a collector is busy with
     * frame A while B and then C arrive, B is discarded and C is delivered next. With no replay,
     * frames emitted while nobody collects are lost.
     */
    override val cameraFrames: MutableSharedFlow<CameraFrame> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Ten face results can queue behind a slow collector before the oldest is overwritten; null
     * entries are allowed, so collectors must handle frames with no face.
     */
    override val faceFeatures: MutableSharedFlow<FaceFeature?> = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val scanEvents: MutableSharedFlow<ScanEvent> = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val laViewActions: MutableSharedFlow<LivenessEvent> = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Encoder actions, encoded frames and sensor events get 36 slots, the largest dropping buffers
     * here, so bursts are less likely to lose items; past 36 pending items, the oldest goes first.
     */
    override val encoderActions: MutableSharedFlow<EncoderEvent> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val encodedFrames: MutableSharedFlow<EncoderResult> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val sensorEvents: MutableSharedFlow<SensorEvent2> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Streamer actions carry the encoded frames, so none is dropped: a full buffer makes the
     * sender wait.
     */
    override val streamerActions: MutableSharedFlow<StreamerAction> = MutableSharedFlow(extraBufferCapacity = 64)
    /**
     * Like streamerActions, this keeps the default suspend rule, here with 10 slots: when the
     * buffer is full, emit waits and tryEmit returns false.
     */
    override val streamerEvents: MutableSharedFlow<StreamerEvent> = MutableSharedFlow(extraBufferCapacity = 10)
    /**
     * The camera and lighting channels each hold three pending items and then discard the oldest,
     * so a stalled collector sees only the last three requests.
     */
    override val cameraActions: MutableSharedFlow<CameraAction> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val cameraEvents: MutableSharedFlow<CameraEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Fully qualified because the imported LightingAction is the core type used by lightingActions
     * below.
     */
    override val cameraLighting: MutableSharedFlow<com.jallelor.sdk.capture.LightingAction> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lightingActions: MutableSharedFlow<LightingAction> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lightingCommands: MutableSharedFlow<LightingCommand> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val encoderEvents: MutableSharedFlow<EncoderResult> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val scannerEvents: MutableSharedFlow<ScannerEventWrapper> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val laProcessProgress: MutableSharedFlow<BlurEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val uiActions: MutableSharedFlow<UiEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The model UiEvent is imported as ScreenEvent so it does not clash with the session UiEvent
     * used by uiActions.
     */
    override val gpaUiEvents: MutableSharedFlow<ScreenEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val flashColors: MutableSharedFlow<Int> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val sdkEvents: MutableSharedFlow<SdkEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val captureEvents: MutableSharedFlow<CaptureEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val diagnosticsEvents: MutableSharedFlow<DiagnosticsEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val frameQualityEvents: MutableSharedFlow<FrameQualityEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val countdownEvents: MutableSharedFlow<CountdownEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Replays the last value to a screen that starts collecting late
    override val livenessStates: MutableSharedFlow<LivenessState> = MutableSharedFlow(replay = 1, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Only the per-scan values are reset; the session state, claim and camera keep theirs.
     */
    override fun reset() {
        cropRect.value = null
        faceState.value = null
        selfieBitmap.value = null
        // Zero matches the starting count, so the next scan counts from scratch.
        frameCount.value = 0
    }

    /**
     * Lets go of the last image and the renderer texture once the session has stopped.
     */
    override fun release() {
        // reset runs first, so release also clears the crop, face, selfie and frame count.
        reset()
        // tryEmit on this state flow always succeeds and sets the value to null; if it was already
        // null, collectors receive nothing new.
        rendererTexture.tryEmit(null)
    }
}
