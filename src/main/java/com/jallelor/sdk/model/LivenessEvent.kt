package com.jallelor.sdk.model

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

/**
 * What the liveness scanner tells the scan screen. The accessors on the base class answer for the
 * events that carry the value and give a neutral answer for the others.
 */
sealed class LivenessEvent {
    open fun success(): Boolean = false

    open fun faceBounds(): RectF? = null

    open fun landmarks(): List<PointF> = emptyList()

    open fun quality(): Double = 0.0

    open fun pose(): FloatArray = FloatArray(3)

    /** Frames are being captured; poor marks a frame of low quality. */
    class Running(val poor: Boolean) : LivenessEvent()

    /** Frame capture is done. */
    object Done : LivenessEvent()

    /** Debug rectangles: face, target oval, and the near and far limits. */
    class Overlay(val face: Rect?, val target: Rect?, val near: Rect?, val far: Rect?) : LivenessEvent()

    object Hide : LivenessEvent()

    /** A frame was analysed. */
    object Frame : LivenessEvent()

    /** The face completed the path. */
    object Finished : LivenessEvent() {
        override fun success(): Boolean = true
    }

    /** The face left the path before it was completed; the scan starts over. */
    object Restarted : LivenessEvent()

    class DebugOverlay(
        private val bounds: RectF?,
        private val points: List<PointF>,
        private val qualityScore: Double,
        private val headPose: FloatArray
    ) : LivenessEvent() {
        override fun faceBounds(): RectF? = bounds

        override fun landmarks(): List<PointF> = points

        override fun quality(): Double = qualityScore

        override fun pose(): FloatArray = headPose
    }

    object HideDebugOverlay : LivenessEvent()

    object FaceFound : LivenessEvent()

    object SupplementaryFrame : LivenessEvent()

    object Unknown : LivenessEvent()
}
