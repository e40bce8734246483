package com.jallelor.sdk.helpers

import android.graphics.Bitmap
import android.graphics.Matrix
import com.jallelor.sdk.cameray.Orientation

internal object BitmapRotator {
    /**
     * Rotates the bitmap clockwise by the orientation's angle. A null bitmap gives null; an angle
     * of 0 returns the bitmap itself.
     */
    fun rotate(bitmap: Bitmap?, orientation: Orientation): Bitmap? {
        if (bitmap == null) return null
        if (orientation.angleDegrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(orientation.angleDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
