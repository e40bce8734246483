package com.jallelor.sdk.animation;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function1;

/**
 * One listener class serves several animations; kind is fixed at construction and picks which
 * AnimationCallbacks handler gets every frame update.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Function1 callback;

    public AnimatorUpdateDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // kind selects which handler receives the update
        switch (this.kind) {
            case 0:
                AnimationCallbacks.dispatchFloat(this.callback, animation);
                return;
            case 1:
                AnimationCallbacks.dispatchInt(this.callback, animation);
                return;
            // Any kind other than 0 or 1, negatives included, goes to dispatchValue instead of
            // being rejected.
            default:
                AnimationCallbacks.dispatchValue(this.callback, animation);
                return;
        }
    }
}
