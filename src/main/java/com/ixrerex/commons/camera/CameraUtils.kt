package com.ixrerex.commons.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import java.io.ByteArrayOutputStream
import java.io.File

/** Image operations of the document scan. */
object CameraUtils {

    /**
     * The part of the frame that lies under the extraction area of the preview surface, scaled by
     * scale. The frame is assumed to fill the surface, centre-cropped. outSize receives the size
     * of the result.
     */
    @JvmStatic
    fun centerCropImageSource(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metaData: Frame.MetaData,
        extractionArea: Rect,
        scale: Float,
        outSize: Size
    ): ImageSource? {
        val crop = frameRectFor(imageSource, previewProperties, extractionArea)
        if (crop.isEmpty) return null
        val bitmap = Bitmap.createBitmap(imageSource.toBitmap(), crop.left, crop.top, crop.width(), crop.height())
        val scaled = if (scale == 1f) bitmap else Bitmap.createScaledBitmap(
            bitmap, (crop.width() * scale).toInt().coerceAtLeast(1), (crop.height() * scale).toInt().coerceAtLeast(1), true
        )
        outSize.width = scaled.width
        outSize.height = scaled.height
        return ImageSource.fromBitmap(scaled)
    }

    /** The rectangle scaled about its centre. */
    @JvmStatic
    fun determineCropRect(rect: Rect, scale: Float): Rect {
        val w = (rect.width() * scale).toInt()
        val h = (rect.height() * scale).toInt()
        return Rect(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2)
    }

    /** The image scaled to width x height and turned clockwise by rotation degrees. */
    @JvmStatic
    fun rgb2bitmap(imageSource: ImageSource, width: Int, height: Int, rotation: Int): Bitmap? {
        if (imageSource.Width() <= 0 || imageSource.Height() <= 0 || imageSource.isDeleted) return null
        val scaled = Bitmap.createScaledBitmap(imageSource.toBitmap(), width, height, true)
        if (rotation % 360 == 0) return scaled
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(scaled, 0, 0, width, height, matrix, true)
    }

    /**
     * Maps the quadrilateral onto an upright rectangle of the given size, with the padding kept
     * around the document on each side.
     */
    @JvmStatic
    fun dewarp(
        imageSource: ImageSource,
        topLeft: PointF,
        topRight: PointF,
        bottomRight: PointF,
        bottomLeft: PointF,
        padHorizontal: Float,
        padVertical: Float,
        size: Size
    ): Bitmap {
        val output = Bitmap.createBitmap(size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val source = floatArrayOf(topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y)
        val right = size.width - padHorizontal
        val bottom = size.height - padVertical
        val target = floatArrayOf(padHorizontal, padVertical, right, padVertical, right, bottom, padHorizontal, bottom)
        val matrix = Matrix()
        matrix.setPolyToPoly(source, 0, target, 0, 4)
        Canvas(output).drawBitmap(imageSource.toBitmap(), matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return output
    }

    /** The part of the frame under the extraction area, turned upright by the frame's rotation. */
    @JvmStatic
    fun getBitmap(imageSource: ImageSource, previewProperties: PreviewProperties, metaData: Frame.MetaData, extractionArea: Rect): Bitmap? {
        if (imageSource.isDeleted) return null
        val crop = frameRectFor(imageSource, previewProperties, extractionArea)
        if (crop.isEmpty) return null
        val matrix = Matrix().apply { postRotate(metaData.rotation.toFloat()) }
        return Bitmap.createBitmap(imageSource.toBitmap(), crop.left, crop.top, crop.width(), crop.height(), matrix, true)
    }

    /** Compresses the bitmap and writes it sealed with the session key. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int, sessionKey: AuthorizationModel.SessionKey) {
        val bytes = ByteArrayOutputStream().use {
            bitmap.compress(format, quality, it)
            it.toByteArray()
        }
        file.parentFile?.mkdirs()
        file.writeBytes(sessionKey.seal(bytes))
    }

    /** The area of the surface mapped into frame pixels, clipped to the frame. */
    private fun frameRectFor(imageSource: ImageSource, previewProperties: PreviewProperties, area: Rect): Rect {
        val frameWidth = imageSource.Width()
        val frameHeight = imageSource.Height()
        val surface = previewProperties.surface
        if (surface.width <= 0 || surface.height <= 0 || area.isEmpty) return Rect(0, 0, frameWidth, frameHeight)
        val scale = maxOf(surface.width / frameWidth.toFloat(), surface.height / frameHeight.toFloat())
        val offsetX = (frameWidth * scale - surface.width) / 2
        val offsetY = (frameHeight * scale - surface.height) / 2
        val rect = Rect(
            ((area.left + offsetX) / scale).toInt(),
            ((area.top + offsetY) / scale).toInt(),
            ((area.right + offsetX) / scale).toInt(),
            ((area.bottom + offsetY) / scale).toInt()
        )
        if (!rect.intersect(0, 0, frameWidth, frameHeight)) return Rect()
        return rect
    }
}
