/*
 * Base scanner that turns each camera frame into an upright bitmap, runs face detection on it,
 * publishes the result and then passes the frame to a subclass through processFrame. The upright
 * angle comes from combining the camera's sensor orientation with each display orientation, and is
 * kept in a field that both frame processing and selfie capture read. Until the first display
 * orientation arrives, frames are ignored. Failures reach listeners as Error events on
 * scannerEvents.
 */
package com.jallelor.sdk.camera

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.contract.FaceDetector2
import com.jallelor.sdk.contract.Scanner
import com.jallelor.sdk.contract.ScannerEventWrapper
import com.jallelor.sdk.streamer.StreamerAction
import com.jallelor.sdk.helpers.BitmapRotator
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.helpers.OrientationHelper
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.state.StateHolder
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CommonHelpers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal abstract class FaceScanner(
    private val context: Context,
    private val cameraInfo: CameraInfo,
    private val claimResponse: ClaimResponse,
    private val faceDetector: FaceDetector2,
    private val displayOrientation: StateFlow<Orientation?>,
    private val scannerEvents: MutableSharedFlow<ScannerEventWrapper>,
    private val streamerActions: MutableSharedFlow<StreamerAction>,
    private val faceFeatureFlow: MutableSharedFlow<FaceFeature?>,
    private val selfieBitmap: MutableStateFlow<Bitmap?>,
    defaultDispatcher: CoroutineDispatcher
) : BaseCoroutineScope(defaultDispatcher), Scanner {

    /**
     * Null until the init collector resolves the first display orientation; while null,
     * processFrameForCanny returns early and no selfie is emitted.
     */
    private var orientation: Orientation? = null
    /**
     * Counts calls to emitSelfieFrameIfRequired, not detected frames; it only grows, so a given
     * captureFrameIndex can match at most once per instance.
     */
    private var frameCount: Int = 0
    /**
     * Last detection result, written inside the launched coroutine in processFrameForCanny.
     */
    private var face: FaceFeature? = null

    val stateHolder = StateHolder()

    init {
        // update Omega based on the value from the ClaimResponse
        claimResponse.omega?.let { faceDetector.omega = it.toDouble() }

        // set initial image orientation and then keep it updated
        launch {
            // Every display orientation from the flow is combined with the sensor orientation; the
            // streamer is told the new angle each time, together with the lens facing.
            CommonHelpers.nonNull(displayOrientation).collect { displayOrientation ->
                val resolved = OrientationHelper.resolve(
                    cameraInfo.sensorOrientation,
                    displayOrientation
                )
                orientation = resolved
                streamerActions.emit(
                    StreamerAction.Rotation(
                        cameraInfo.cameraLensFacing,
                        resolved.angleDegrees
                    )
                )
            }
        }
    }

    /**
     * tryEmit does not suspend, so this works from the handler, but the event is lost when the
     * shared flow has no buffer room; base handling still runs afterwards.
     */
    override fun handleCoroutineException(context: CoroutineContext, throwable: Throwable) {
        scannerEvents.tryEmit(
            ScannerEventWrapper.Error(UnexpectedErrorException(this.context, throwable))
        )
        super.handleCoroutineException(context, throwable)
    }

    suspend fun emitSelfieFrameIfRequired(cameraFrame: CameraFrame, captureFrameIndex: Int) {
        // Pre-increment makes the first call count as 1, so captureFrameIndex 3 captures on the
        // third call, and only when the claim needs a selfie.
        if (++frameCount == captureFrameIndex && claimResponse.selfieRequired()) {
            // Rotation runs in its own coroutine so the caller is not held up by bitmap work.
            launch {
                orientation?.let {
                    selfieBitmap.emit(BitmapRotator.rotate(cameraFrame.frameAt(1), it))
                }
            }
        }
    }

    private fun frameContext(): Context = context

    suspend fun emitError(error: JalleLorException) = scannerEvents.emit(ScannerEventWrapper.Error(error))

    abstract suspend fun processFrame(
        cameraFrame: CameraFrame,
        faceDetectorFrame: Bitmap,
        faceFeature: FaceFeature?
    )

    /**
     * Order matters: rotate, detect, publish the face asynchronously, then hand the rotated bitmap
     * and detection result to the subclass.
     */
    suspend fun processFrameForCanny(cameraFrame: CameraFrame) {
        val orientation = orientation ?: return
        val faceDetectorFrame =
            BitmapRotator.rotate(cameraFrame.toBitmap(frameContext()), orientation)
        // A failed rotation is reported as an error and the frame is dropped before detection.
        if (faceDetectorFrame == null) {
            emitError(UnexpectedErrorException(context, "Bitmap can not be null"))
            return
        }
        val detectedFace = faceDetector.detect(faceDetectorFrame)

        // Runs concurrently, so processFrame below may run before faceFeatureFlow receives this
        // frame's result.
        launch {
            if (detectedFace == null) {
                face?.also {
                    CameraSessionHelper.tagFor(this)
                }
            } else {
                CameraSessionHelper.tagFor(this)
                "Found: $detectedFace"
            }
            face = detectedFace
            faceFeatureFlow.emit(detectedFace)
        }

        // Only JalleLorException is turned into an error event; any other exception propagates to
        // the caller.
        try {
            processFrame(cameraFrame, faceDetectorFrame, detectedFace)
        } catch (e: JalleLorException) {
            e.printStackTrace()
            emitError(e)
        }
    }

}
