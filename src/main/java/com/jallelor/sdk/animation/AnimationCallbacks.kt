/*
 * Builds ValueAnimator instances for floats, ints, ARGB colours and a circular path, each wired to
 * a caller's update callback. They are returned without being started, so the caller chooses when
 * to start them. The circle animator is built on animateFloat and hands a mutable scale to both
 * its update lambda and a ScaleFlipListener. The dispatch functions pass one frame's animated
 * value to an untyped callback, cast to match the kind of animation.
 */
package com.jallelor.sdk.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

internal object AnimationCallbacks {

    fun animateFloat(
        from: Float, to: Float, duration: Long, repeatCount: Int = 0, repeatMode: Int = ValueAnimator.RESTART,
        onFloatUpdate: (Float) -> Unit,
    ) = ValueAnimator.ofFloat(from, to).apply {
        this.duration = duration
        // Only a positive count or INFINITE is applied. Zero or any other negative value keeps a
        // single run, and repeatMode is then ignored.
        if (repeatCount > 0 || repeatCount == ValueAnimator.INFINITE) {
            setRepeatCount(repeatCount)
            setRepeatMode(repeatMode)
        }
        // The cast holds because ofFloat always yields Float values.
        addUpdateListener { onFloatUpdate(it.animatedValue as Float) }
    }

    fun animateInt(
        from: Int, to: Int, duration: Long,
        repeatCount: Int = 0,
        repeatMode: Int = ValueAnimator.RESTART,
        onIntUpdate: (Int) -> Unit,
    ) = ValueAnimator.ofInt(from, to).apply {
        this.duration = duration
        if (repeatCount > 0 || repeatCount == ValueAnimator.INFINITE) {
            setRepeatCount(repeatCount)
            setRepeatMode(repeatMode)
        }
        addUpdateListener { onIntUpdate(it.animatedValue as Int) }
    }

    fun animateColor(from: Int, to: Int, duration: Long, onValueUpdate: (Int) -> Unit) =
        ValueAnimator.ofArgb(from, to).setDuration(duration).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { onValueUpdate(it.animatedValue as Int) }
        }

    fun animateCircle(
        radius: Float, duration: Long,
        onValueUpdate: (PointF) -> Unit, onEnd: () -> Unit,
    ): ValueAnimator {
        // The update lambda and the listener share this scale, and it starts at 1 so the first
        // pass uses x unchanged.
        val scaleX = Ref.FloatRef().apply { element = 1f }
        return animateFloat(
            from = radius,
            to = -1f * radius,
            duration = duration,
            repeatCount = 2,
            repeatMode = ValueAnimator.REVERSE,
        ) {
            // This gives the half-circle x for height it. For example, radius 10 and it = 6 give x
            // = sqrt(100 - 36) = 8, and it stays within ±radius, so the root is real.
            val x: Float = sqrt(1.0f * radius * radius - it * it)
            // The sign of x comes from the shared scale, which picks the side of the circle.
            onValueUpdate(PointF(x * scaleX.element, it))
        }.apply {
            interpolator = AccelerateDecelerateInterpolator()
            addListener(ScaleFlipListener(scaleX))
        }
    }

    /** Frame update of a float animation: the callback gets the animated Float. */
    @JvmStatic
    fun dispatchFloat(callback: Function1<Any?, Any?>, animation: ValueAnimator) {
        callback.invoke(animation.animatedValue as Float)
    }

    /** Frame update of an int or colour animation: the callback gets the animated Int. */
    @JvmStatic
    fun dispatchInt(callback: Function1<Any?, Any?>, animation: ValueAnimator) {
        callback.invoke(animation.animatedValue as Int)
    }

    /** Any other animation: the callback gets the animated value as it is. */
    @JvmStatic
    fun dispatchValue(callback: Function1<Any?, Any?>, animation: ValueAnimator) {
        callback.invoke(animation.animatedValue)
    }
}
