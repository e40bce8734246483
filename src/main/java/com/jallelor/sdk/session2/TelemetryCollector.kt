/*
 * Snapshots four frame-timing flows into a JSON telemetry payload. createTelemetry reads each
 * StateFlow's current value once and wraps the values in FpsTelemetry, then wraps that in
 * TelemetryPayload. The payload's toJson output nests the stats under a "telemetry" key.
 */
package com.jallelor.sdk.session2

import com.jallelor.sdk.animation.FrameTimings
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class TelemetryCollector(
    private val cameraFps: StateFlow<FrameTimings>,
    private val rendererFps: StateFlow<FrameTimings>,
    private val encoderAverageTime: StateFlow<FrameTimings>,
    private val faceDetectorFps: StateFlow<FrameTimings>
) {
    /**
     * Values are read at call time, so later flow updates do not change a payload already created.
     */
    fun createTelemetry() = TelemetryPayload(
        FpsTelemetry(
            cameraStats = cameraFps.value,
            rendererStats = rendererFps.value,
            encoderStats = encoderAverageTime.value,
            faceDetectorStats = faceDetectorFps.value
        )
    )

    interface JsonConvertible {
        fun toJson(): JSONObject

        // Builds a new JSONObject on every call.
        fun toJsonString(): String = toJson().toString()
    }

    class TelemetryPayload(
        private val telemetry: FpsTelemetry
    ) : JsonConvertible {

        override fun toJson() = JSONObject().apply {
            put("telemetry", telemetry.toJson())
        }
    }

    class FpsTelemetry(
        private val cameraStats: FrameTimings,
        private val rendererStats: FrameTimings,
        private val encoderStats: FrameTimings,
        private val faceDetectorStats: FrameTimings
    ) : JsonConvertible {
        /**
         * Uses short keys: ffs is the face detector, cfs the camera, tte the encoder average time
         * and rfs the renderer. Each value comes from FrameTimings.toJsonValue.
         */
        override fun toJson(): JSONObject = JSONObject().apply {
            put("ffs", faceDetectorStats.toJsonValue())
            put("cfs", cameraStats.toJsonValue())
            put("tte", encoderStats.toJsonValue())
            put("rfs", rendererStats.toJsonValue())
        }
    }
}
