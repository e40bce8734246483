package com.jallelor.sdk.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraFrame
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.claim.LivenessConfig
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.liveness.ProcessResult
import kotlin.math.abs

/**
 * Guides the face along the liveness path: the face must fill the target oval (a share of the
 * upright image width) and hold there while the claim's frames are captured. Each captured frame
 * is requested through the listener with its face position; the first one also sets the crop that
 * is streamed. Progress is the share of frames captured, weighted by how sharp they were.
 */
class LaProcessor(
    private val context: Context,
    private val cameraInfo: CameraInfo,
    private val previewSize: Size,
    private var displaySize: Size,
    private val config: LivenessConfig,
    private val listener: Listener,
    private val outputOrientation: Orientation
) {
    interface Listener {
        fun onProgressUpdate(aWeighted: Double, blur: Double)

        fun onFrameRequested(cameraFrame: CameraFrame, poor: Boolean, faceProportionalRectF: RectF)

        fun onCropRequested(cropRect: Rect, cropRectFNormalised: RectF)

        fun onDrawOverlay(face: Rect?, target: Rect?, near: Rect?, far: Rect?)

        fun onError(e: Exception)
    }

    private val frameCount = config.frameCount.coerceAtLeast(1)
    private var captured = 0
    private var weightedProgress = 0.0
    private var cropSent = false
    @Volatile
    private var stopped = false

    fun frameCount(): Int = frameCount

    fun updatePreviewSize(size: Size?) {
        if (size != null) displaySize = size
    }

    fun stop() {
        stopped = true
    }

    /**
     * Places the face on the path. bitmap is the upright frame and imageRect its bounds.
     */
    fun process(frame: CameraFrame, bitmap: Bitmap, face: FaceFeature?, imageRect: Rect): ProcessResult {
        if (stopped) return ProcessResult.NO_FACE_PATH
        if (captured >= frameCount) return ProcessResult.END_FACE_PATH
        try {
            val target = targetRect(imageRect)
            if (face == null) {
                listener.onDrawOverlay(null, target, null, null)
                return ProcessResult.NO_FACE_PATH
            }
            val ratio = face.bounds.width() / imageRect.width().toDouble()
            val tolerance = config.faceWidthTolerance
            val faceRect = Rect().also { face.bounds.round(it) }
            listener.onDrawOverlay(faceRect, target, scaled(target, 1 + tolerance), scaled(target, 1 - tolerance))
            return when {
                ratio < config.faceWidthRatio - tolerance -> ProcessResult.TOO_FAR_FACE_PATH
                ratio > config.faceWidthRatio + tolerance -> ProcessResult.TOO_CLOSE_FACE_PATH
                else -> capture(frame, bitmap, face, imageRect)
            }
        } catch (e: Exception) {
            listener.onError(e)
            return ProcessResult.NO_FACE_PATH
        }
    }

    private fun capture(frame: CameraFrame, bitmap: Bitmap, face: FaceFeature, imageRect: Rect): ProcessResult {
        val normalized = face.normalizedBounds()
        if (!cropSent) {
            cropSent = true
            val crop = Rect().also { scaled(face.bounds, 1.6).round(it) }
            crop.intersect(imageRect)
            listener.onCropRequested(crop, RectF(
                crop.left / imageRect.width().toFloat(),
                crop.top / imageRect.height().toFloat(),
                crop.right / imageRect.width().toFloat(),
                crop.bottom / imageRect.height().toFloat()
            ))
        }
        val blur = sharpness(bitmap, face.bounds)
        val poor = blur < POOR_SHARPNESS
        captured++
        weightedProgress += if (poor) 0.5 else 1.0
        listener.onFrameRequested(frame, poor, normalized)
        listener.onProgressUpdate((weightedProgress / frameCount).coerceAtMost(1.0), blur)
        return if (captured >= frameCount) ProcessResult.END_FACE_PATH else ProcessResult.FACE_PATH
    }

    /** The oval the face should fill, centred in the image. */
    private fun targetRect(imageRect: Rect): Rect {
        val width = (imageRect.width() * config.faceWidthRatio).toInt()
        val height = (width * 4) / 3
        val cx = imageRect.centerX()
        val cy = imageRect.centerY()
        return Rect(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2)
    }

    private fun scaled(rect: Rect, factor: Double): Rect {
        val w = (rect.width() * factor / 2).toInt()
        val h = (rect.height() * factor / 2).toInt()
        return Rect(rect.centerX() - w, rect.centerY() - h, rect.centerX() + w, rect.centerY() + h)
    }

    private fun scaled(rect: RectF, factor: Double): RectF {
        val w = (rect.width() * factor / 2).toFloat()
        val h = (rect.height() * factor / 2).toFloat()
        return RectF(rect.centerX() - w, rect.centerY() - h, rect.centerX() + w, rect.centerY() + h)
    }

    /**
     * Mean absolute luminance difference between neighbouring pixels inside the face, sampled on
     * a grid: sharp images have strong local contrast, blurred ones do not.
     */
    private fun sharpness(bitmap: Bitmap, bounds: RectF): Double {
        val left = bounds.left.toInt().coerceIn(0, bitmap.width - 2)
        val top = bounds.top.toInt().coerceIn(0, bitmap.height - 1)
        val right = bounds.right.toInt().coerceIn(left + 1, bitmap.width - 1)
        val bottom = bounds.bottom.toInt().coerceIn(top + 1, bitmap.height)
        val step = ((right - left) / 32).coerceAtLeast(1)
        var total = 0.0
        var samples = 0
        var y = top
        while (y < bottom) {
            var x = left
            while (x < right) {
                total += abs(luma(bitmap.getPixel(x, y)) - luma(bitmap.getPixel(x + 1, y)))
                samples++
                x += step
            }
            y += step
        }
        return if (samples == 0) 0.0 else total / samples
    }

    private fun luma(color: Int): Double =
        0.299 * ((color shr 16) and 0xff) + 0.587 * ((color shr 8) and 0xff) + 0.114 * (color and 0xff)

    private companion object {
        const val POOR_SHARPNESS = 2.0
    }
}
