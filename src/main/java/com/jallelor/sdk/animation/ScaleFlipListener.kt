package com.jallelor.sdk.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.internal.Ref

/**
 * Flips the horizontal factor on each repeat, so a circling point swaps sides between passes.
 */
internal class ScaleFlipListener(private val scaleX: Ref.FloatRef) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        scaleX.element = -scaleX.element
    }
}
