/*
 * Runs a liveness scan on camera frames by driving a LaProcessor and turning its callbacks into
 * events on the shared flows passed in. The init block starts the sensor sampler and builds a new
 * processor each time the camera preview size or relative orientation changes. It also keeps the
 * processor's preview size in step with the renderer, and reports an error for any non-portrait
 * display. Frames reach the processor through the two processFrame overloads. LegacyListener
 * pushes the processor's progress, crop, overlay and error callbacks out to the flows.
 */
package com.jallelor.sdk.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.LaProcessor
import com.jallelor.sdk.core.exception.InvalidOptionsException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.liveness.ProcessResult
import com.jallelor.sdk.overlay.Overlay
import com.jallelor.sdk.model.BlurEvent
import com.jallelor.sdk.encoder.EncoderEvent
import com.jallelor.sdk.contract.FaceDetector2
import com.jallelor.sdk.model.FrameResult
import com.jallelor.sdk.model.LivenessEvent
import com.jallelor.sdk.scanner.ProcessState
import com.jallelor.sdk.scanner.ProcessStateMapper
import com.jallelor.sdk.scanner.ScanEvent
import com.jallelor.sdk.device.SensorSampler
import com.jallelor.sdk.contract.ScannerEventWrapper
import com.jallelor.sdk.streamer.StreamerAction
import com.jallelor.sdk.animation.CameraSessionHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are used only in the superclass call or in init, so they are
 * not kept as fields.
 */
internal class LAScannerImpl(
    private val context: Context,
    cameraInfo: CameraInfo,
    claimResponse: ClaimResponse,
    private val faceDetector: FaceDetector2,
    private val cropRectLA: MutableStateFlow<FrameResult?>,
    private val cameraEvents: MutableSharedFlow<ScanEvent>,
    private val cameraPreviewSize: StateFlow<Size?>,
    private val laViewState: MutableStateFlow<ProcessState>,
    private val laViewActions: MutableSharedFlow<LivenessEvent>,
    private val laProcessProgress: MutableSharedFlow<BlurEvent>,
    private val rendererDisplay: StateFlow<Size?>,
    displayOrientation: StateFlow<Orientation?>,
    relativeOrientation: StateFlow<Orientation?>,
    scannerEvents: MutableSharedFlow<ScannerEventWrapper>,
    private val encoderActions: MutableSharedFlow<EncoderEvent>,
    streamerActions: MutableSharedFlow<StreamerAction>,
    private val frameCount: MutableStateFlow<Int>,
    selfieBitmap: MutableStateFlow<Bitmap?>,
    faceFeatureFlow: MutableSharedFlow<FaceFeature?>,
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
    /**
     * Stays null until the first preview size and orientation pair arrives, and is replaced on
     * every later pair. Callers use ?. so frames that arrive earlier are skipped or treated as
     * having no result.
     */
    private var laProcessor: LaProcessor? = null
    private val overlay = Overlay(context)
    /**
     * Holds the latest rendererDisplay size and is null until one is reported. A processor built
     * while it is null falls back to the screen size.
     */
    private var previewSize: Size? = null

    /**
     * Each callback launches its own coroutine, so the processor's calling thread never suspends
     * on a flow emission.
     */
    private inner class LegacyListener : LaProcessor.Listener {

        override fun onProgressUpdate(aWeighted: Double, blur: Double) {
            progressUpdate(aWeighted, blur)
        }

        override fun onFrameRequested(
            cameraFrame: CameraFrame,
            poor: Boolean,
            faceProportionalRectF: RectF
        ) {
                launch {
                    // The frame is marked before the null check, so it counts even if no processor
                    // is present.
                    stateHolder.markFrame()
                    val processor = laProcessor ?: return@launch
                    encoderActions.emit(EncoderEvent.FrameEncodedEvent(cameraFrame, false, processor.frameCount()))
                    cameraEvents.emit(ScanEvent.FaceBounds(faceProportionalRectF))
                    laViewActions.emit(LivenessEvent.Running(poor))
                    emitSelfieFrameIfRequired(cameraFrame, processor.frameCount())
                }
        }

        override fun onCropRequested(cropRect: Rect, cropRectFNormalised: RectF) {
            launch {
                // A StateFlow keeps only the latest crop, so an earlier crop that nobody has read
                // yet is overwritten.
                cropRectLA.value = FrameResult(cropRect, cropRectFNormalised)
                laViewActions.emit(LivenessEvent.Running(false))
                // With the overlay enabled, Done follows straight after Running(false).
                if (overlay.isEnabled) {
                    laViewActions.emit(LivenessEvent.Done)
                }
            }
        }

        override fun onDrawOverlay(face: Rect?, target: Rect?, near: Rect?, far: Rect?) {
            launch {
                // When the overlay is disabled, Hide is sent and the given rects are ignored.
                laViewActions.emit(
                    if (overlay.isEnabled) LivenessEvent.Overlay(
                        face,
                        target,
                        near,
                        far
                    ) else LivenessEvent.Hide
                )
            }
        }

        override fun onError(e: Exception) {
            launch {
                emitError(UnexpectedErrorException(context, e))
            }
        }

        fun progressUpdate(
            aWeighted: Double,
            blur: Double
        ) {
            launch {
                laProcessProgress.emit(BlurEvent(aWeighted, blur))
            }
        }
    }

    private val listener = LegacyListener()
    /**
     * Overrides the superclass frame rate with a fixed value of 3.
     */
    override val frameRate: Int = 3

    /**
     * Stops the sensor sampler first, then the current processor, then the face detector.
     */
    override fun doStop() {
        sensorSampler.stop()
        laProcessor?.stop()
        faceDetector.stop()
    }

    override suspend fun processFrame(frame: CameraFrame) {
        // Edge detection through processFrameForCanny always runs before stateHolder gating, and
        // the events after it are throttled by shouldEmit.
        if (!job.isActive) return
        super.processFrameForCanny(frame)

        if (!stateHolder.shouldEmit()) return

        CameraSessionHelper.notifyFrame(this)

        laViewActions.emit(LivenessEvent.Frame)
        // An encoder event goes out only once a processor exists. Here the flag is true, unlike
        // the false sent from onFrameRequested.
        laProcessor?.let { processor ->
            encoderActions.emit(EncoderEvent.FrameEncodedEvent(frame, true, processor.frameCount()))
        }

    }

    override suspend fun processFrame(
        frame: CameraFrame,
        bitmap: Bitmap,
        face: FaceFeature?
    ) {
        // The whole bitmap is the region passed in, so a 480x640 bitmap gives Rect(0, 0, 480,
        // 640).
        val result = laProcessor?.process(
            frame,
            bitmap,
            face,
            Rect(0, 0, bitmap.width, bitmap.height)
        )

        // A null result, as when no processor exists yet, maps to the same state as NO_FACE_PATH.
        val state = ProcessStateMapper.from(result ?: ProcessResult.NO_FACE_PATH)

        laViewState.value = state

        // The state is published first, and a Finished action is added only for FINISHED.
        if (state === ProcessState.FINISHED) {
            laViewActions.emit(LivenessEvent.Finished)
        }
    }

    init {
        // Converts frameDelay from seconds to milliseconds, so 0.25 gives 250, and toLong
        // truncates any fraction. The constructor throws if config() returns null.
        val delayMs = (claimResponse.config()!!.frameDelay() * 1000).toLong()
        sensorSampler.start(
            delayMs, claimResponse.config()!!.sampleSize()
        )
        stateHolder.configure(claimResponse.frameCountLimit())

        launch {
            // combine emits nothing until both flows have a non-null value, then sends the latest
            // pair whenever either one changes.
            val sizes = cameraPreviewSize.filterNotNull()
                .combine(relativeOrientation.filterNotNull()) { p, o -> p to o }

            sizes.collect { (previewSizeLocal, outputOrientation) ->

                // fall back to the display size until rendererDisplay has reported a size
                val displaySize: Size = previewSize ?: run {
                    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                    Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
                }

                // Builds a new processor for every pair rather than updating the existing one.
                val laProc = LaProcessor(
                    context,
                    cameraInfo,
                    previewSizeLocal,
                    displaySize,
                    claimResponse.config()!!,
                    listener,
                    outputOrientation
                )
                // The old processor is stopped before it is replaced, so only one stays active,
                // and its frame count is published.
                laProcessor?.stop()
                laProcessor = laProc
                frameCount.value = laProc.frameCount()
            }
        }

        launch {
            // Updates the current processor immediately. Processors built later receive the size
            // through displaySize.
            rendererDisplay.filterNotNull().collect {
                previewSize = it

                laProcessor?.updatePreviewSize(previewSize)
            }
        }

        launch {
            // Sends an error for every non-null landscape value. This collector does not stop the
            // scan itself.
            displayOrientation
                .filter { it != null && !it.isPortrait }
                .collect { display ->
                    emitError(
                        InvalidOptionsException(
                            context,
                            "Liveness Assurance is currently only supported in portrait orientation " +
                                    "(currently: ${display})"
                        )
                    )
                }
        }


    }

}
