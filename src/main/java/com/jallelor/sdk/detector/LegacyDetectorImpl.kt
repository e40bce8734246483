/*
 * Keeps the latest frame and exposure data, and turns a face appearing or disappearing into
 * exposure lock or unlock requests. analyze measures the average luma of a sampled grid over the
 * face area against the options' brightness range and stores the result. statusMessage later
 * formats that result.
 */
package com.jallelor.sdk.detector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.jallelor.sdk.analysis.LightingAnalysis
import com.jallelor.sdk.cameray.CameraConfig
import com.jallelor.sdk.claim.LightingOptions
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.media.ExifData
import com.jallelor.sdk.profile.DeviceCalibration

/**
 * Measures the brightness of frames against the claim's limits. Once a face is steady the
 * exposure is locked, so the colours flashed during the scan are not evened out by the camera;
 * losing the face unlocks it again.
 */
class LegacyDetectorImpl(
    private val context: Context,
    private val cameraConfig: CameraConfig,
    private val options: LightingOptions,
    private val listener: LegacyDetector.Listener,
    private val calibration: DeviceCalibration
) : LegacyDetector {

    private var lastFrame: Bitmap? = null
    private var lastExif: ExifData? = null
    private var lastAnalysis: LightingAnalysis? = null
    /**
     * Records the last lock state that was requested, so a steady face sends one lock request, not
     * one per frame.
     */
    private var exposureLocked = false

    override fun onFrameCaptured(frame: Bitmap) {
        lastFrame = frame
    }

    override fun onExposureChanged(exif: ExifData) {
        lastExif = exif
    }

    override fun onFaceMoved(face: FaceFeature?) {
        // A camera without exposure lock never locks. For example, a face appearing calls
        // takePhotoAndLockExposure once, and a later null feature calls setExposureLocked(false).
        val lock = face != null && cameraConfig.supportsExposureLock
        if (lock != exposureLocked) {
            exposureLocked = lock
            if (lock) listener.takePhotoAndLockExposure() else listener.setExposureLocked(false)
        }
    }

    override fun lastBitmap(): Bitmap? = lastFrame

    override fun analyze(bitmap: Bitmap, feature: FaceFeature?): LightingAnalysis? {
        // Face bounds are truncated to whole pixels. With no face, the whole frame is measured.
        val area = feature?.let {
            Rect(it.bounds.left.toInt(), it.bounds.top.toInt(), it.bounds.right.toInt(), it.bounds.bottom.toInt())
        } ?: Rect(0, 0, bitmap.width, bitmap.height)
        // Rect.intersect clips the area to the bitmap and returns false when there is no overlap.
        // isEmpty also rejects an area of zero width or height.
        if (!area.intersect(0, 0, bitmap.width, bitmap.height) || area.isEmpty) {
            throw DetectorException("Face area lies outside the frame")
        }
        // Samples about 24 columns across the area, and rows use the same step. For example, an
        // area 480 wide gives step 20, while an area 10 wide gives step 1, so every pixel is read.
        val step = (area.width() / 24).coerceAtLeast(1)
        var total = 0.0
        var count = 0
        var y = area.top
        while (y < area.bottom) {
            var x = area.left
            while (x < area.right) {
                val c = bitmap.getPixel(x, y)
                // Rec. 601 luma weights applied to the RGB bytes of the ARGB int, giving 0 to 255;
                // alpha is ignored.
                total += 0.299 * ((c shr 16) and 0xff) + 0.587 * ((c shr 8) and 0xff) + 0.114 * (c and 0xff)
                count++
                x += step
            }
            y += step
        }
        val brightness = if (count == 0) 0.0 else total / count
        // The limits are strict, so a brightness exactly at minBrightness or maxBrightness is
        // neither too dark nor too bright.
        return LightingAnalysis(
            brightness,
            (brightness < options.minBrightness),
            (brightness > options.maxBrightness)
        ).also { lastAnalysis = it }
    }

    /**
     * Returns null until analyze has succeeded once. Darkness is checked first, and the value is
     * rounded, so 87.6 shows as "Lighting OK (88)".
     */
    override fun statusMessage(): String? = lastAnalysis?.let {
        when {
            it.tooDark -> "Too dark (%.0f)".format(it.brightness)
            it.tooBright -> "Too bright (%.0f)".format(it.brightness)
            else -> "Lighting OK (%.0f)".format(it.brightness)
        }
    }

    /** Exposure time in seconds of the latest frame, when the camera reports it. */
    override fun exposure(): Double? = lastExif?.exposureTimeNs?.let { it / 1e9 }
}
