/*
 * Turns each camera bitmap into a smoothed FaceFeature and publishes the detector's frame rate to
 * detectorFps on each attempt. detect shrinks and converts the frame, asks
 * android.media.FaceDetector for one face, maps its midpoint and eye distance back to frame
 * pixels, then blends the box with the previous face. previous and previousTime carry state
 * between calls. After stop(), detect returns null.
 */
package com.jallelor.sdk.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.media.FaceDetector
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.contract.FaceDetector2
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.stats.FpsMeter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Finds the face with Android's built-in face detector. The detector wants an RGB_565 image of
 * even width, so each frame is scaled to at most 320 pixels wide first; bounds are given in the
 * frame's own pixels. A face is boxed from the eye midpoint: twice the eye distance wide and
 * 2.6 times tall. Consecutive detections are smoothed with omega, and a face not seen for longer
 * than timeoutMillis is forgotten.
 */
internal class FaceDetectorImpl(
    private val context: Context,
    private val timeoutMillis: Long,
    private val detectorFps: MutableStateFlow<FrameTimings>
) : FaceDetector2 {

    /**
     * Weight of the new detection in smoothing, clamped to 0..1: 1.0 takes the new box as it is, 0
     * keeps the old one.
     */
    override var omega: Double = 1.0

    private val fpsMeter = FpsMeter()
    private var previous: FaceFeature? = null
    private var previousTime = 0L
    @Volatile
    private var stopped = false

    @Synchronized
    override fun detect(bitmap: Bitmap): FaceFeature? {
        if (stopped) return null
        // Capped at 1, so frames narrower than MAX_WIDTH are not enlarged, e.g. 1280 wide gives
        // 0.25.
        val scale = minOf(1f, MAX_WIDTH / bitmap.width.toFloat())
        // Clearing the lowest bit makes the width even, e.g. 251 becomes 250; a result of 0 is
        // raised to 2.
        val width = ((bitmap.width * scale).toInt() and 1.inv()).coerceAtLeast(2)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.RGB_565, false)
        val faces = arrayOfNulls<FaceDetector.Face>(1)
        // A detector exception is treated as no face found.
        val found = try {
            FaceDetector(width, height, 1).findFaces(scaled, faces)
        } catch (e: Exception) {
            0
        }
        // Rate is measured for every attempt, including frames with no face.
        fpsMeter.recordFrame()
        fpsMeter.updateMetrics()
        detectorFps.value = fpsMeter.getFpsMetricData()

        val now = System.currentTimeMillis()
        val face = faces[0]
        if (found == 0 || face == null) {
            // previousTime moves only on hits, so misses are timed from the last face seen, e.g.
            // timeout 500, hit at 1000, miss at 1600 forgets it.
            if (now - previousTime > timeoutMillis) previous = null
            return null
        }
        val mid = PointF().also { face.getMidPoint(it) }
        // Dividing by scale returns to frame pixels, e.g. 20 at scale 0.25 gives 80.
        val eyes = face.eyesDistance() / scale
        val cx = mid.x / scale
        val cy = mid.y / scale
        // With midpoint (400, 300) and eyes 80 this gives left 320, top 212, right 480, bottom
        // 420.
        val bounds = RectF(cx - eyes, cy - eyes * 1.1f, cx + eyes, cy + eyes * 1.5f)
        val detected = FaceFeature(
            bounds = bounds,
            confidence = face.confidence(),
            eyesDistance = eyes,
            yaw = Math.toDegrees(face.pose(FaceDetector.Face.EULER_Y).toDouble()).toFloat(),
            pitch = Math.toDegrees(face.pose(FaceDetector.Face.EULER_X).toDouble()).toFloat(),
            roll = Math.toDegrees(face.pose(FaceDetector.Face.EULER_Z).toDouble()).toFloat(),
            imageWidth = bitmap.width,
            imageHeight = bitmap.height
        )
        // The first face, or the first after one was forgotten, is used unsmoothed.
        val smoothed = previous?.let { smooth(it, detected) } ?: detected
        previous = smoothed
        previousTime = now
        return smoothed
    }

    private fun smooth(old: FaceFeature, new: FaceFeature): FaceFeature {
        val w = omega.coerceIn(0.0, 1.0).toFloat()
        // Linear blend, e.g. w 0.5, old 100, new 120 gives 110.
        fun mix(a: Float, b: Float) = a + (b - a) * w
        // Only the box and eye distance are blended; confidence and angles come from the new
        // detection.
        return new.copy(
            bounds = RectF(
                mix(old.bounds.left, new.bounds.left),
                mix(old.bounds.top, new.bounds.top),
                mix(old.bounds.right, new.bounds.right),
                mix(old.bounds.bottom, new.bounds.bottom)
            ),
            eyesDistance = mix(old.eyesDistance, new.eyesDistance)
        )
    }

    override fun stop() {
        // Nothing here clears stopped, so every later detect returns null.
        stopped = true
        previous = null
    }

    private companion object {
        const val MAX_WIDTH = 320f
    }
}
