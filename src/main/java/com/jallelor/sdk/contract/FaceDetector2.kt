package com.jallelor.sdk.contract

import android.graphics.Bitmap
import com.jallelor.sdk.face.model.FaceFeature

/**
 * Finds the face in an upright image. omega is the smoothing weight of a new detection against the
 * previous one, from 0 (ignore new) to 1 (no smoothing).
 */
interface FaceDetector2 {
    var omega: Double

    fun detect(bitmap: Bitmap): FaceFeature?

    fun stop()
}
