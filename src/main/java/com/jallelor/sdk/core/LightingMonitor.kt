package com.jallelor.sdk.core

import android.graphics.Bitmap
import com.jallelor.sdk.analysis.LightingAnalysis
import com.jallelor.sdk.face.model.FaceFeature

/** Lighting analysis for genuine presence scans. */
interface LightingMonitor {
    /** Ambient light in lux. */
    fun getBrightness(): Float

    fun getCurrentBitmap(): Bitmap?

    fun evaluate(bitmap: Bitmap, feature: FaceFeature?): LightingAnalysis?

    fun getStatusMessage(): String?

    fun getExposure(): Double?

    fun stop()
}
