package com.ixrerex.jvision.jvcorejava.swig

import android.graphics.Bitmap

/**
 * An RGB image held in memory as ARGB pixels, row by row. delete() lets go of the pixels; an
 * image is not used after that.
 */
class ImageSource(private val width: Int, private val height: Int, pixels: IntArray) {

    var pixels: IntArray = pixels
        private set

    @Suppress("FunctionName")
    fun Width(): Int = width

    @Suppress("FunctionName")
    fun Height(): Int = height

    fun toBitmap(): Bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)

    fun delete() {
        pixels = IntArray(0)
    }

    val isDeleted: Boolean
        get() = pixels.isEmpty() && width * height > 0

    companion object {
        fun fromBitmap(bitmap: Bitmap): ImageSource {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return ImageSource(bitmap.width, bitmap.height, pixels)
        }
    }
}
