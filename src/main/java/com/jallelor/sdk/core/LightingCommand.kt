package com.jallelor.sdk.core

import android.graphics.Bitmap
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.media.ExifData

/** Inputs to lighting analysis. */
sealed class LightingCommand {
    class FrameCaptured(val value: Bitmap) : LightingCommand()

    class ExposureChanged(val value: ExifData) : LightingCommand()

    class FaceMoved(val value: FaceFeature?) : LightingCommand()
}
