package com.jallelor.sdk.camera

import com.jallelor.sdk.core.SdkStateStore
import com.jallelor.sdk.animation.FrameTimings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.collections.emptySet

/**
 * Every state and event flow is created here. State flows start at null unless given another
 * initial value.
 */
class LightingStateStore(
    override val currentState: MutableStateFlow<Any?>
) : SdkStateStore {

    override val claimResponse: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val faceResult: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val cameraSdk: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * Although typed as a shared flow, this is a StateFlow. It holds only the latest frame and
     * skips a value equal to the current one.
     */
    override val previewFrame: MutableSharedFlow<Any?> = MutableStateFlow(null)
    override val faceDetector: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val cameraConfig: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * Timing flows start non-null, so collectors get a value before any frame has been measured.
     */
    override val captureTimings: MutableStateFlow<FrameTimings?> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))
    override val faceBounds: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val lightingResult: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val progress: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val failure: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val deviceProfile: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val previewTimings: MutableStateFlow<FrameTimings?> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))
    override val captureResult: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val orientation: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val exposureLock: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val detectionTimings: MutableStateFlow<FrameTimings?> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))
    override val encodingTimings: MutableStateFlow<FrameTimings?> = MutableStateFlow(FrameTimings(20.0, 20.0, 20.0, 0))
    override val frameSize: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val cancellation: MutableStateFlow<Any?> = MutableStateFlow(null)
    override val statusText: MutableStateFlow<String> = MutableStateFlow("")
    override val timeoutMillis: MutableStateFlow<Long> = MutableStateFlow(10000L)
    /**
     * No sensor types are set until one is assigned.
     */
    override val sensorTypes: MutableStateFlow<SensorTypes> = MutableStateFlow(SensorTypes(emptySet()))

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails or suspends. A slow collector sees
     * only the newest value. With no subscribers, emitted values are lost, since there is no
     * replay.
     */
    override val frameRequests: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val previewFrames: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val capturedFrames: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val faceEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Larger buffers absorb bursts of up to 36 frames. Once full, the oldest frame is discarded
     * rather than blocking the producer.
     */
    override val analysisFrames: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val cameraActions: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val encodedFrames: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val rawFrames: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lightingActions: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val uiEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val flashEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val errors: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val cancelRequests: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val progressEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val orientationEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val networkEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val faceFeatures: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val sensorEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val exposureEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Replays the last three values to new collectors
    override val stateHistory: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 3, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val completionEvents: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Only these three flows are reset; every other flow keeps its value. The nulls sent to
     * frameRequests and capturedFrames reach only current subscribers.
     */
    override fun reset() {
        frameRequests.tryEmit(null)
        capturedFrames.tryEmit(null)
        faceResult.value = null
    }
}
