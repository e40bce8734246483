package com.jallelor.sdk.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.View
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.model.BlurEvent

/**
 * The scan screen's overlay: everything outside the oval is covered in the surround colour, the
 * oval's outline shows the face state, and an arc along it shows capture progress. At the end of a
 * liveness scan the outline fills with the end colour and a check mark is drawn.
 */
class HovalayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val surroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        color = Color.WHITE
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.YELLOW
    }
    private val oval = RectF()
    private val ovalPath = Path()
    private var foregroundColor = Color.WHITE
    private var endColor = Color.GREEN
    private var surroundColor = Color.argb(166, 0, 0, 0)
    private var progress = 0f
    private var innerBlur = 0f
    private var cornerProgress = 0f
    private var checkmark = 0f
    private var faceState: FaceState? = null
    private var frameRect: RectF? = null
    private var progressAnimator: ValueAnimator? = null
    private var endAnimator: ValueAnimator? = null

    fun setSurroundColor(color: Int) {
        surroundColor = color
        invalidate()
    }

    fun setForegroundGColor(color: Int) {
        foregroundColor = color
        invalidate()
    }

    fun setHovalEndColor(color: Int) {
        endColor = color
    }

    /** The outline turns to the foreground colour when the face is ready, and grey otherwise. */
    fun updateFaceState(state: FaceState) {
        faceState = state
        invalidate()
    }

    /** Runs the progress arc round the oval over one second. */
    fun startProgress() {
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(progress, 1f).apply {
            duration = 1000L
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun clearProgress() {
        progressAnimator?.cancel()
        progress = 0f
        invalidate()
    }

    /** Flashing colours stop; the surround goes back to the last surround colour set. */
    fun stopFlashing() {
        progressAnimator?.cancel()
        invalidate()
    }

    /** Liveness capture progress along the oval. */
    fun updateHovalCorner(event: BlurEvent) {
        cornerProgress = event.progress().toFloat().coerceIn(0f, 1f)
        invalidate()
    }

    /** How strongly the inside of the oval is dimmed, from 0 (clear) to 1. */
    fun setInnerBlurProgress(value: Float) {
        innerBlur = value.coerceIn(0f, 1f)
        invalidate()
    }

    /**
     * Outlines the streamed crop. rect is in preview pixels of the given size; rotation turns the
     * preview to the screen.
     */
    fun updateFrameRect(rect: Rect, size: Size, rotation: Int) {
        val swap = rotation % 180 != 0
        val previewWidth = (if (swap) size.height else size.width).toFloat()
        val previewHeight = (if (swap) size.width else size.height).toFloat()
        if (previewWidth <= 0 || previewHeight <= 0) return
        frameRect = RectF(
            rect.left / previewWidth * width,
            rect.top / previewHeight * height,
            rect.right / previewWidth * width,
            rect.bottom / previewHeight * height
        )
        invalidate()
    }

    /** Face bounds in a frame of width x height, drawn scaled to this view. */
    fun updateOverlay(bounds: RectF?, frameWidth: Int, frameHeight: Int) {
        frameRect = if (bounds == null || frameWidth <= 0 || frameHeight <= 0) null else RectF(
            bounds.left / frameWidth * width,
            bounds.top / frameHeight * height,
            bounds.right / frameWidth * width,
            bounds.bottom / frameHeight * height
        )
        invalidate()
    }

    /**
     * Fills the outline with the end colour over the whole time, then draws the check mark from
     * checkmarkDelay on. onStart runs at once and onEnd when the animation is done.
     */
    fun animateEnd(onStart: () -> Unit, onEnd: () -> Unit, totalMillis: Int, checkmarkDelay: Int) {
        endAnimator?.cancel()
        onStart()
        endAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = totalMillis.toLong()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                cornerProgress = 1f
                val elapsed = fraction * totalMillis
                checkmark = if (elapsed < checkmarkDelay) 0f
                else ((elapsed - checkmarkDelay) / (totalMillis - checkmarkDelay).coerceAtLeast(1)).coerceIn(0f, 1f)
                if (fraction >= 1f) onEnd()
                invalidate()
            }
            start()
        }
    }

    fun reset() {
        progressAnimator?.cancel()
        endAnimator?.cancel()
        progress = 0f
        cornerProgress = 0f
        checkmark = 0f
        innerBlur = 0f
        frameRect = null
        faceState = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The oval is 90% of the width and 4:3 tall, centred, as the prompt layout assumes.
        val ovalWidth = w * 0.9f
        val ovalHeight = ovalWidth * 4f / 3f
        oval.set((w - ovalWidth) / 2, (h - ovalHeight) / 2, (w + ovalWidth) / 2, (h + ovalHeight) / 2)
        ovalPath.reset()
        ovalPath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        ovalPath.addOval(oval, Path.Direction.CCW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        surroundPaint.color = surroundColor
        canvas.drawPath(ovalPath, surroundPaint)
        if (innerBlur > 0f) {
            surroundPaint.color = Color.argb((innerBlur * 160).toInt(), 0, 0, 0)
            canvas.drawOval(oval, surroundPaint)
        }
        outlinePaint.color = when (faceState) {
            FaceState.READY, FaceState.FACE_PATH, FaceState.END_FACE_PATH -> foregroundColor
            null -> foregroundColor
            else -> Color.LTGRAY
        }
        canvas.drawOval(oval, outlinePaint)
        val sweep = maxOf(progress, cornerProgress) * 360f
        if (sweep > 0f) {
            progressPaint.color = if (cornerProgress >= 1f) endColor else foregroundColor
            canvas.drawArc(oval, -90f, sweep, false, progressPaint)
        }
        frameRect?.let { canvas.drawRect(it, framePaint) }
        if (checkmark > 0f) drawCheckmark(canvas)
    }

    private fun drawCheckmark(canvas: Canvas) {
        progressPaint.color = endColor
        val cx = oval.centerX()
        val cy = oval.centerY()
        val size = oval.width() / 5
        val path = Path().apply {
            moveTo(cx - size, cy)
            lineTo(cx - size / 3, cy + size * 0.66f)
            lineTo(cx + size, cy - size * 0.66f)
        }
        progressPaint.alpha = (checkmark * 255).toInt()
        canvas.drawPath(path, progressPaint)
        progressPaint.alpha = 255
    }
}
