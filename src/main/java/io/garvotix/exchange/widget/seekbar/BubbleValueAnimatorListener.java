/*
 * Follows a running value animation of the seek bar. Each frame stores the animated position and
 * recomputes progress. If the bubble is shown and attached, it moves the bubble window
 * horizontally and updates its text; otherwise it calls updateProgressState. It then redraws the
 * bar and reports the new progress to any listener.
 */
package io.garvotix.exchange.widget.seekbar;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import progress.OnProgressChangedListener;

public final class BubbleValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleSeekBar seekBar;

    public BubbleValueAnimatorListener(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        seekBar.animatedPosition = (float) animation.getAnimatedValue();
        seekBar.progressValue = seekBar.calculateProgress();
        BubbleSeekBar.BubbleView bubble;
        if (!seekBar.bubbleHidden && (bubble = seekBar.bubbleView).getParent() != null) {
            seekBar.bubbleCenterX = seekBar.calculateBubbleCenterX();
            WindowManager.LayoutParams layoutParams = seekBar.bubbleLayoutParams;
            // Adding 0.5 before the int cast rounds a non-negative centre to the nearest pixel,
            // e.g. 120.6 becomes 121.
            layoutParams.x = (int) (seekBar.bubbleCenterX + 0.5f);
            seekBar.windowManager.updateViewLayout(bubble, layoutParams);
            bubble.setProgressText(seekBar.floatType ? String.valueOf(seekBar.getProgressFloat()) : String.valueOf(seekBar.getProgress()));
        } else {
            seekBar.updateProgressState();
        }
        seekBar.invalidate();

        OnProgressChangedListener listener = seekBar.progressListener;
        if (listener != null) {
            int progress = seekBar.getProgress();
            seekBar.getProgressFloat();
            listener.onProgressChanged(seekBar, progress, true);
        }
    }
}
