package com.jallelor.sdk.capture

import com.jallelor.sdk.media.ExifData

/** Readings the camera reports that lighting analysis uses. */
sealed class LightingAction {
    class FocalLength(val value: Float) : LightingAction()

    class ExposureLock(val locked: Boolean) : LightingAction()

    class Exif(val data: ExifData) : LightingAction()
}
