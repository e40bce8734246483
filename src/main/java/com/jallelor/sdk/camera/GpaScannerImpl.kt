/*
 * Runs a liveness scan in two phases over the frames the base FaceScanner delivers. Before
 * flashing, each analysed frame goes to the lighting monitor and is classified into a FaceState,
 * which is published only when it changes. A SupplementaryDataCaptured capture event that arrives
 * while the last state is READY switches the scanner to flashing. From then on every camera frame
 * goes to sendFlashFrame, which cycles FLASH_COLORS and sends frames to the encoder until
 * stateHolder allows no more. The flashing flag, lastState and the sent counter are the state
 * shared between the frame path and the capture-event collector.
 */
package com.jallelor.sdk.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.FaceDetector2
import com.jallelor.sdk.contract.ScannerEventWrapper
import com.jallelor.sdk.core.LightingCommand
import com.jallelor.sdk.core.LightingMonitor
import com.jallelor.sdk.device.SensorSampler
import com.jallelor.sdk.encoder.EncoderEvent
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.session.CaptureEvent
import com.jallelor.sdk.session.LivenessState
import com.jallelor.sdk.session.UiEvent
import com.jallelor.sdk.streamer.StreamerAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The genuine presence scan. Until the user is ready, every frame is checked for the face's size,
 * pose and lighting, and the scan screen is told what to fix. Once the screen's countdown ends with
 * the face in place, the screen flashes a sequence of colours while the claim's frames are sent
 * to the encoder, the first as a supplementary frame when the claim asks for one.
 */
internal class GpaScannerImpl(
    context: Context,
    private val options: CameraOptions,
    cameraInfo: CameraInfo,
    private val claimResponse: ClaimResponse,
    private val lighting: LightingMonitor,
    faceDetector: FaceDetector2,
    displayOrientation: StateFlow<Orientation?>,
    scannerEvents: MutableSharedFlow<ScannerEventWrapper>,
    streamerActions: MutableSharedFlow<StreamerAction>,
    faceFeatureFlow: MutableSharedFlow<FaceFeature?>,
    selfieBitmap: MutableStateFlow<Bitmap?>,
    private val encoderActions: MutableSharedFlow<EncoderEvent>,
    private val livenessStates: MutableSharedFlow<LivenessState>,
    private val flashColors: MutableSharedFlow<Int>,
    private val uiActions: MutableSharedFlow<UiEvent>,
    private val captureEvents: SharedFlow<CaptureEvent>,
    private val lightingCommands: MutableSharedFlow<LightingCommand>,
    private val frameCount: MutableStateFlow<Int>,
    private val sensorSampler: SensorSampler,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : FaceScanner(
    context,
    cameraInfo,
    claimResponse,
    faceDetector,
    displayOrientation,
    scannerEvents,
    streamerActions,
    faceFeatureFlow,
    selfieBitmap,
    defaultDispatcher
) {
    override val frameRate: Int = 15

    /**
     * Number of frames to flash and encode. A claim limit of 0 or less becomes 1, so the count
     * given to frameCount, stateHolder and every encoder event is never below 1.
     */
    private val framesToSend = claimResponse.frameCountLimit().coerceAtLeast(1)
    private var lastState: FaceState? = null
    /**
     * The capture-event collector writes it and every frame reads it, so it is volatile. Once it
     * is true, frames skip face analysis and go to sendFlashFrame.
     */
    @Volatile
    private var flashing = false
    /**
     * Counts the flash frames sent. It picks the next colour, and the supplementary frame is not
     * counted in it.
     */
    private var sent = 0

    init {
        // The same count goes to the UI's frame counter and to stateHolder, whose shouldEmit and
        // markFrame later decide when flashing ends.
        frameCount.value = framesToSend
        stateHolder.configure(framesToSend)
        // Sampling starts with the scanner and runs until doStop stops it.
        sensorSampler.start(SAMPLING_PERIOD, 5)
        launch {
            captureEvents.collect {
                // Flashing starts only on a SupplementaryDataCaptured event while the latest face
                // state is READY, and only once. Any other event, or this event when the face is
                // not ready, is ignored.
                if (it is CaptureEvent.SupplementaryDataCaptured && lastState == FaceState.READY && !flashing) {
                    // The flag is set before the emits, so frames that arrive meanwhile already
                    // take the flash path.
                    flashing = true
                    livenessStates.emit(LivenessState.FlashingStarting)
                    uiActions.emit(UiEvent.StartScanning)
                }
            }
        }
    }

    override suspend fun processFrame(frame: CameraFrame) {
        // Once the scanner's job is no longer active, frames are dropped.
        if (!job.isActive) return
        if (flashing) {
            sendFlashFrame(frame)
        } else {
            // Before flashing starts, the frame goes through the base class's
            // processFrameForCanny.
            processFrameForCanny(frame)
        }
    }

    override suspend fun processFrame(cameraFrame: CameraFrame, faceDetectorFrame: Bitmap, faceFeature: FaceFeature?) {
        // Every analysed frame and its face, including a null face, goes to the lighting monitor
        // before the state is judged.
        lightingCommands.emit(LightingCommand.FrameCaptured(faceDetectorFrame))
        lightingCommands.emit(LightingCommand.FaceMoved(faceFeature))
        val state = faceStateOf(faceDetectorFrame, faceFeature)
        // Only changes are published, so a run of identical states emits a single
        // LivenessState.FaceState.
        if (state != lastState) {
            lastState = state
            livenessStates.emit(LivenessState.FaceState(state))
        }
    }

    /**
     * Returns the first problem found, checked in this order: no face, size, roll, yaw, pitch,
     * then brightness. Lighting is evaluated only when size and pose pass. A null evaluation
     * counts as not too bright and gives READY.
     */
    private fun faceStateOf(bitmap: Bitmap, face: FaceFeature?): FaceState {
        if (face == null) return FaceState.NO_FACE
        // The face's width as a share of the analysed bitmap's width. A value between
        // MIN_FACE_RATIO and MAX_FACE_RATIO counts as the right distance.
        val ratio = face.bounds.width() / bitmap.width
        return when {
            ratio < MIN_FACE_RATIO -> FaceState.TOO_FAR
            ratio > MAX_FACE_RATIO -> FaceState.TOO_CLOSE
            face.roll > MAX_ANGLE -> FaceState.ROLL_TOO_HIGH
            face.roll < -MAX_ANGLE -> FaceState.ROLL_TOO_LOW
            face.yaw > MAX_ANGLE -> FaceState.YAW_TOO_HIGH
            face.yaw < -MAX_ANGLE -> FaceState.YAW_TOO_LOW
            face.pitch > MAX_ANGLE -> FaceState.PITCH_TOO_HIGH
            face.pitch < -MAX_ANGLE -> FaceState.PITCH_TOO_LOW
            lighting.evaluate(bitmap, face)?.tooBright == true -> FaceState.TOO_BRIGHT
            else -> FaceState.READY
        }
    }

    /**
     * Flashes the next colour and sends the frame. The supplementary frame, when required, goes
     * first and is not counted.
     */
    private suspend fun sendFlashFrame(frame: CameraFrame) {
        // When stateHolder allows no more frames, the frame is neither flashed nor sent.
        if (!stateHolder.shouldEmit()) return
        // Only the first flash-phase frame can be supplementary: sent is still 0 then, and the
        // flag is set right away, so this happens once per scanner.
        val supplementary = claimResponse.supplementaryRequired && sent == 0 && !supplementarySent
        if (supplementary) {
            supplementarySent = true
            encoderActions.emit(EncoderEvent.FrameEncodedEvent(frame, true, framesToSend))
            return
        }
        // The colour index wraps over the seven colours: sent 0 gives RED, 6 gives YELLOW and 8
        // gives GREEN (8 % 7 = 1).
        flashColors.emit(FLASH_COLORS[sent % FLASH_COLORS.size])
        // markFrame and sent++ run before the frame is sent, so the check below already counts
        // this frame.
        stateHolder.markFrame()
        sent++
        encoderActions.emit(EncoderEvent.FrameEncodedEvent(frame, false, framesToSend))
        // Passes half the frame count, with a minimum of 1. For example, 10 frames give 5, and 1
        // frame gives 0, which is raised to 1.
        emitSelfieFrameIfRequired(frame, abs(framesToSend / 2).coerceAtLeast(1))
        // After the last allowed frame, the flash returns to the theme's surround colour and the
        // UI is told to stop scanning.
        if (!stateHolder.shouldEmit()) {
            flashColors.emit(options.theme.surroundColor)
            uiActions.emit(UiEvent.StopScanning)
        }
    }

    /**
     * Set once the supplementary frame is sent, so no later frame is sent as supplementary.
     */
    private var supplementarySent = false

    override fun doStop() {
        // The sensors and the lighting monitor are stopped before the base class stops.
        sensorSampler.stop()
        lighting.stop()
        super.doStop()
    }

    private companion object {
        /** The sampling period in sensor event time; the sensors then report every 10 ms. */
        const val SAMPLING_PERIOD = 20L
        const val MIN_FACE_RATIO = 0.35f
        const val MAX_FACE_RATIO = 0.75f
        /**
         * The same limit applies to roll, yaw and pitch, in both directions.
         */
        const val MAX_ANGLE = 20f
        /**
         * sendFlashFrame cycles through these colours in this order.
         */
        val FLASH_COLORS = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.CYAN, Color.MAGENTA, Color.YELLOW)
    }
}
