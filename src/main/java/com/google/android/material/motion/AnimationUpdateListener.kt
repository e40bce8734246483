package com.google.android.material.motion

import android.animation.ValueAnimator
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.jallelor.sdk.ui.views.ShimmeringImageView
import com.ixrerex.defaultui.view.IDScanFragment
import io.garvotix.exchange.trading.ralvovo.dialog.DialogAdjustBalanceFragment
import io.garvotix.exchange.widget.BesselLineView

/**
 * One listener type serves several animations: kind picks the branch, and target must be the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class AnimationUpdateListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Material's back-gesture corner animation: the container's corner radius follows
                // the animated value. Its ClippableRoundedCornerLayout (material 1.10+) is not in
                // material 1.6, so the method is looked up on the view.
                target.javaClass.getMethod("updateCornerRadius", Float::class.javaPrimitiveType)
                    .invoke(target, animation.animatedValue as Float)
            }
            1 -> {
                // Material's drawer scrim fade: the default scrim colour (0x99000000) with its
                // alpha going from 0x99 to 0 as the animation runs.
                val scrimColor = 0x99000000.toInt()
                val alpha = Color.alpha(scrimColor) - Math.round(animation.animatedFraction * Color.alpha(scrimColor))
                (target as DrawerLayout).setScrimColor(ColorUtils.setAlphaComponent(scrimColor, alpha))
            }
            2 -> ShimmeringImageView.onShimmerFrame(
                target as ShimmeringImageView,
                animation
            )
            3 -> IDScanFragment.onPulseFrame(
                target as IDScanFragment,
                animation
            )
            4 -> {
                // Grows or shrinks the view to the animated height
                val fragment = target as DialogAdjustBalanceFragment
                val height = animation.animatedValue as Int
                val expandableView = fragment.binding.viewPager
                val layoutParams = expandableView.layoutParams
                layoutParams.height = height
                // Assigning layoutParams back makes the view take the new height.
                expandableView.layoutParams = layoutParams
                fragment.binding.viewPager.requestLayout()
            }
            else -> {
                // Draws the part of the path that the animated fraction has reached
                val view = target as BesselLineView
                // pathMeasure must be set before the animation runs, or the !! throws.
                val length = view.pathMeasure!!.length
                // The fraction scales the full length, e.g. 0.25 on a 400 length draws the first
                // 100.
                val distance = (animation.animatedValue as Float) * length
                // true makes the copied segment begin with a moveTo at its start point.
                view.displayPath!!.reset()
                view.pathMeasure!!.getSegment(0f, distance, view.displayPath, true)
                view.invalidate()
            }
        }
    }
}
