/*
 * Adds the seek bar's bubble view to the window manager with the seek bar's bubble layout params
 * at the moment the listened-to animation starts.
 */
package io.garvotix.exchange.widget.seekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BubbleAddViewListener extends AnimatorListenerAdapter {
    public final BubbleSeekBar seekBar;

    public BubbleAddViewListener(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        seekBar.windowManager.addView(seekBar.bubbleView, seekBar.bubbleLayoutParams);
    }
}
