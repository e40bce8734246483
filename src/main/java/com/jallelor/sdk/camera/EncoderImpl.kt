/*
 * Feeds camera frames from action events into an encoder session and republishes what the session
 * produces as encoded-frame events with timing statistics. Any change to camera info, encoder info
 * or preview size restarts the session. Each FrameEncodedEvent queues a HeldFrameData record and
 * submits the frame. The output collector later polls those records in FIFO order to pair output
 * bytes with the frame's timestamp and supplementary flag. Header outputs are held back and
 * prepended to the next non-header output.
 */
package com.jallelor.sdk.camera

import android.annotation.SuppressLint
import android.content.Context
import android.util.Size
import com.jallelor.sdk.codec.EncoderException
import com.jallelor.sdk.codec.EncoderInfo
import com.jallelor.sdk.codec.EncoderOutput
import com.jallelor.sdk.codec.EncoderSession
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.encoder.EncodedFrame
import com.jallelor.sdk.encoder.EncodedOutputEvent
import com.jallelor.sdk.encoder.EncoderEvent
import com.jallelor.sdk.encoder.EncoderResult
import com.jallelor.sdk.encoder.EncoderService
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.animation.FrameTimer
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.utils.BaseCoroutineScope
import java.io.ByteArrayOutputStream
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * # EncoderService
 *
 * This class deals with passing frames to an [EncoderSession] and detecting when it is finished
 *
 * @property cameraInfo StateFlow of [CameraInfo]
 * @property cameraPreviewSize StateFlow of the camera preview [Size]
 * @property encoderInfo StateFlow of [EncoderInfo] to configure the encoder session
 * @property encoderTypeFlow StateFlow receiving the id of the encoder session when a session starts
 * @property encoderActions SharedFlow of [EncoderEvent] actions consumed by this encoder
 * @property encoderEvents SharedFlow for emitting [EncoderResult] events
 * @property encoderFrames a SharedFlow for emitting the encoded frames
 * @property encoderAverageTime a StateFlow for emitting the average time it takes to encode a single frame
 */
internal class EncoderImpl(
    @SuppressLint("StaticFieldLeak")
    private val context: Context,
    private val cameraInfo: StateFlow<CameraInfo?>,
    private val cameraPreviewSize: StateFlow<Size?>,
    private val encoderInfo: StateFlow<EncoderInfo?>,
    private val encoderTypeFlow: MutableStateFlow<String?>,
    private val encoderActions: SharedFlow<EncoderEvent>,
    private val encoderEvents: MutableSharedFlow<EncoderResult>,
    private val encoderFrames: MutableSharedFlow<EncoderResult>,
    private val encoderAverageTime: MutableStateFlow<FrameTimings>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), EncoderService {

    /**
     * Replaced by tryStart on each upstream change; while null, frame events are ignored.
     */
    private var session: EncoderSession? = null
    /**
     * Counts only non-supplementary frames submitted to an active session; compared with
     * frameIndex to end the session.
     */
    private var encodedFrameCount = 0
    /**
     * frameIndex of the most recent event; the output side compares headerCount against it to flag
     * the last frame.
     */
    private var lastFrameIndex = 0
    /**
     * Counts non-header outputs whose pending record is non-supplementary.
     */
    private var headerCount = 0
    private var headerOutput: EncoderOutput? = null
    /**
     * Offered in encodeFrame and polled in outputEncodedFrame, so timestamps match only if outputs
     * arrive in submit order.
     */
    private val pendingFrames: Queue<HeldFrameData> = LinkedBlockingQueue()
    /**
     * Carries listener callbacks into the collector started in init.
     */
    private val encodedOutputs = MutableSharedFlow<EncoderOutput>()
    private val frameTimer = FrameTimer(100)
    private val nanosPerSecond = 1000000000.0

    /**
     * Session callbacks hand off to coroutines on this scope because emit suspends.
     */
    private val legacyListener = object: EncoderSession.EncoderSessionListener {
        override fun onFrameEncoded(encoderOutput: EncoderOutput) {
            CameraSessionHelper.notifyListener(this)
            launch {
                encodedOutputs.emit(encoderOutput)
            }
        }

        override fun onComplete() {
            CameraSessionHelper.notifyListener(this)
        }

        // Session errors reach callers as ErrorEvent on encoderEvents, wrapped with the context.
        override fun onError(exception: Exception) {
            launch {
                encoderEvents.emit(EncoderResult.ErrorEvent(UnexpectedErrorException(context, exception)))
            }
        }
    }
    init {
        launch {
            // Only FrameEncodedEvent is acted on, and only when both encoder info and a session
            // exist.
            encoderActions.collect{
                when(it){
                    is EncoderEvent.FrameEncodedEvent -> {
                        encoderInfo.value?.let{ encoderInfo ->
                            session?.let { session ->
                                encodeFrame(it, encoderInfo, session)
                            }
                        }
                    }
                    else -> {
                        //no op
                    }
                }
            }
        }
        launch {
            // The inner combine joins cameraInfo and encoderInfo, and the outer one adds preview
            // size. A new value from any of the three triggers tryStart. Since StateFlows always
            // hold a value, the first start is attempted at once.
            combine(
                combine(cameraInfo, encoderInfo){ _, _, ->
                },
                cameraPreviewSize
            ){
                _, _ ->
            }.collect{
                tryStart()
            }
        }
        launch {
            encodedOutputs.collect{
                if(it.isHeader()){
                    // Held back and prepended to the next encoded frame
                    headerOutput = it
                } else {
                    val header = headerOutput
                    // Only frames that are not supplementary count towards the last frame
                    val checkCount = pendingFrames.peek()?.isSupplementary == false
                    // Example: with lastFrameIndex 3, the third counted output raises headerCount
                    // to 3, and that frame is marked last.
                    val isLast = if (checkCount){
                        headerCount ++
                        headerCount == lastFrameIndex
                    } else {
                        false
                    }
                    if(header == null){
                        outputEncodedFrame(it.data, isLast)
                    } else {
                        // Header bytes come first; clearing headerOutput means the header is
                        // prepended to just one frame.
                        outputEncodedFrame(header.data.concatBytes(it.data), isLast)
                        headerOutput = null
                    }
                }
            }
        }
    }

    /**
     * Stopping runs in a coroutine, so it completes after doStop returns.
     */
    override fun doStop() {
        launch {
            session?.let {
                it.stop()
            }
        }
    }

    override fun handleCoroutineException(
        coroutineContext: CoroutineContext,
        throwable: Throwable
    ) {
        // tryEmit is used because this handler cannot suspend; the event is dropped if the flow
        // cannot take it without suspending.
        encoderEvents.tryEmit(EncoderResult.ErrorEvent(UnexpectedErrorException(this.context, throwable)))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    private suspend fun emitFrameTiming(startTimeFPS: Long){
        // Converts nanoseconds to seconds, e.g. 25,000,000 ns gives 0.025.
        val duration = (System.nanoTime() - startTimeFPS) / nanosPerSecond
        frameTimer.addDuration(duration)
        encoderAverageTime.emit(FrameTimings(
            frameTimer.average,
            frameTimer.minimum,
            frameTimer.maximum,
            frameTimer.count,
        ))
    }
    /**
     * Writes the receiver's bytes followed by other into one new array.
     */
    private fun ByteArray.concatBytes(other: ByteArray): ByteArray {
        return ByteArrayOutputStream().use{
            it.write(this)
            it.write(other)
            it.toByteArray()
        }
    }
    private suspend fun encodeFrame(event: EncoderEvent.FrameEncodedEvent, info: EncoderInfo, session: EncoderSession) {
        // The record is queued before the active check, so it is added for each event handled
        // here.
        pendingFrames.offer(HeldFrameData(System.nanoTime(), event.frame.timestamp, event.supplementary))
        // Recorded before submit so the output side can mark the matching frame as last.
        lastFrameIndex = event.frameIndex
        // When the session is inactive, nothing is submitted and the count does not advance.
        if(session.isActive()){
            try {
                if(!event.supplementary){
                    encodedFrameCount++
                }
                CameraSessionHelper.notifyListener(this)
                session.submit(event.frame.toOutput(info.format))
            } catch (e: EncoderException){
                encoderEvents.emit(EncoderResult.ErrorEvent(UnexpectedErrorException(context, e)))
            }
        }
        // Example: with frameIndex 5, the fifth counted submit makes the count 5, so the session
        // stops and SessionCompleteEvent is sent. This check runs even when the session was
        // inactive.
        if(encodedFrameCount == event.frameIndex){
            session.stop()
            encoderEvents.emit(EncoderResult.SessionCompleteEvent)
        }
    }

    /**
     * Needs both preview size and encoder info; cameraInfo only acts as a trigger.
     */
    private suspend fun tryStart(){
        cameraPreviewSize.value?.let { previewSize ->
            encoderInfo.value?.let { encoderInfo ->
                CameraSessionHelper.notifyListener(this)
                // The previous session is stopped before its replacement is built.
                this.session?.stop()
                val session = EncoderSession(previewSize, legacyListener, encoderInfo)
                session.start()
                // The session id is published before the new session becomes visible to
                // encodeFrame.
                encoderTypeFlow.emit(session.sessionId.toString())
                this.session = session
                encoderEvents.emit(EncoderResult.SessionStartEvent)
            }
        }
    }

    /**
     * If no pending record exists, the output is dropped without emitting timing or a frame.
     */
    private suspend fun outputEncodedFrame(encoderOutput: ByteArray, isLast: Boolean) {
        pendingFrames.poll()?.let {
            emitFrameTiming(it.startTimeFPS)
            encoderFrames.emit(EncodedOutputEvent(
                EncodedFrame(
                    encoderOutput,
                    isLast,
                    it.timestamp,
                    it.isSupplementary,
                )
            ))
        }
    }
}
