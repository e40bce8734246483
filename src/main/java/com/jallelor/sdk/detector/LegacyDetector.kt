/*
 * Declares a lighting detector that receives frames, exposure data and face positions through its
 * on* callbacks. analyze, statusMessage and exposure then read from them. The owner implements
 * Listener so the detector can ask it to lock or unlock exposure.
 */
package com.jallelor.sdk.detector

import android.graphics.Bitmap
import com.jallelor.sdk.analysis.LightingAnalysis
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.media.ExifData

/** Lighting analysis for one camera and claim. */
interface LegacyDetector {
    interface Listener {
        fun takePhotoAndLockExposure()

        fun setExposureLocked(locked: Boolean)
    }

    fun onFrameCaptured(frame: Bitmap)

    fun onExposureChanged(exif: ExifData)

    fun onFaceMoved(face: FaceFeature?)

    fun lastBitmap(): Bitmap?

    @Throws(DetectorException::class)
    fun analyze(bitmap: Bitmap, feature: FaceFeature?): LightingAnalysis?

    fun statusMessage(): String?

    fun exposure(): Double?
}
