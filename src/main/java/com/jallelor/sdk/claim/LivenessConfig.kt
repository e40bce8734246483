package com.jallelor.sdk.claim

import org.json.JSONObject

/**
 * Liveness capture settings from the claim: the delay between sensor samples in seconds, the
 * samples kept per frame, how many frames to capture and the oval the face must fill (a fraction
 * of the preview width, and the tolerance either side of it).
 */
class LivenessConfig(
    private val frameDelay: Double,
    private val sampleSize: Int,
    val frameCount: Int,
    val faceWidthRatio: Double,
    val faceWidthTolerance: Double
) {
    fun frameDelay(): Double = frameDelay

    fun sampleSize(): Int = sampleSize

    companion object {
        fun fromJson(json: JSONObject): LivenessConfig = LivenessConfig(
            json.optDouble("frame_delay", 0.02),
            json.optInt("sample_size", 5),
            json.optInt("frame_count", 20),
            json.optDouble("face_width_ratio", 0.6),
            json.optDouble("face_width_tolerance", 0.15)
        )
    }
}
