/*
 * Draws its image and, while an animator exists, a translucent white gradient band sweeping left
 * to right over it every 1.5 seconds, looping until stopped. startShimmer creates the animator,
 * whose frames store position through onShimmerFrame and then invalidate. onDraw reads position
 * and checks whether an animator exists, and stopShimmer clears both and redraws. Position is
 * measured in view widths, so the band scales with the view.
 */
package com.jallelor.sdk.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with a band of light sweeping across it while the shimmer runs.
 */
class ShimmeringImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // SRC_ATOP paints only over pixels the layer already holds, so transparent parts of the
        // image stay untouched.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val shaderMatrix = Matrix()
    private var position = -1f
    private var animator: ValueAnimator? = null

    fun startShimmer() {
        if (animator?.isRunning == true) return
        // From -1 to 2 the band's left edge runs from one width left of the view to two widths
        // right, so each sweep starts and ends off-screen.
        animator = ValueAnimator.ofFloat(-1f, 2f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { onShimmerFrame(this@ShimmeringImageView, it) }
            start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
        animator = null
        position = -1f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animator == null || width == 0) return
        val band = width / 3f
        shimmerPaint.shader = LinearGradient(
            0f, 0f, band, 0f,
            intArrayOf(Color.TRANSPARENT, Color.argb(140, 255, 255, 255), Color.TRANSPARENT),
            null, Shader.TileMode.CLAMP
        )
        // For width 300 and position 0.5 the band spans x 150 to 250, and CLAMP leaves the rest of
        // the rectangle transparent.
        shaderMatrix.setTranslate(position * width, 0f)
        shimmerPaint.shader.setLocalMatrix(shaderMatrix)
        // The offscreen layer makes the redrawn image the destination for SRC_ATOP, instead of
        // whatever lies behind the view.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shimmerPaint)
        canvas.restoreToCount(save)
    }

    companion object {
        /** One frame of the shimmer: moves the band to the animated position. */
        @JvmStatic
        fun onShimmerFrame(view: ShimmeringImageView, animation: ValueAnimator) {
            view.position = animation.animatedValue as Float
            view.invalidate()
        }
    }
}
