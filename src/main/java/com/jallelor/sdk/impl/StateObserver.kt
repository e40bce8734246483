/*
 * Starts two coroutines in its own scope as soon as it is built. One logs each session state. The
 * other merges eight state flows into the multi-line text it writes to debugText: camera,
 * liveness, face and session lines first, then the four timing lines.
 */
package com.jallelor.sdk.impl

import android.content.Context
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.scanner.ProcessState
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Watches a session's camera, frame rates and scan state, logs each change of session state and
 * keeps the debug text that the scan screen shows when its debug overlay is on.
 */
internal class StateObserver(
    private val context: Context,
    private val cameraInfo: StateFlow<CameraInfo?>,
    private val cameraFps: StateFlow<FrameTimings>,
    private val rendererFps: StateFlow<FrameTimings>,
    private val encoderTimings: StateFlow<FrameTimings>,
    private val faceDetectorFps: StateFlow<FrameTimings>,
    private val laViewState: StateFlow<ProcessState>,
    private val faceState: StateFlow<FaceState?>,
    private val currentState: StateFlow<JalleLorState>,
    private val debugText: MutableStateFlow<String>
) : BaseCoroutineScope() {

    init {
        launch {
            // A StateFlow replays its current value, so the state at construction is logged too.
            // Later equal values in a row are conflated, so they are not logged again.
            currentState.collect { IPLog.i("StateObserver", "Session state: $it") }
        }
        launch {
            // combine waits until every source has a value, and StateFlows always have one, so
            // text is written at once. Encoder timing is scaled by 1000 for display: an average of
            // 0.0125 prints as "encoder 12.5 ms".
            combine(cameraFps, rendererFps, encoderTimings, faceDetectorFps) { camera, renderer, encoder, detector ->
                listOf(
                    "camera %.1f fps".format(camera.average),
                    "renderer %.1f fps".format(renderer.average),
                    "encoder %.1f ms".format(encoder.average * 1000),
                    "face %.1f fps".format(detector.average)
                )
            }.combine(combine(cameraInfo, laViewState, faceState, currentState) { info, la, face, state ->
                listOf(
                    "camera ${info?.cameraId ?: "-"} ${info?.cameraLensFacing ?: ""} ${info?.sensorOrientation ?: 0}°",
                    "liveness $la face ${face ?: "-"}",
                    "state $state"
                )
            }) { rates, states -> (states + rates).joinToString("\n") }
                .collect { debugText.value = it }
        }
    }
}
