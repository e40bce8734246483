/*
 * Runs the same alpha animation as the fade-in runnable, to 1 or 0 by bubbleVisible read at run
 * time over animDuration, but tags its listener with index 3.
 */
package io.garvotix.exchange.widget.seekbar;

import animators.IndexedAnimatorListener;

public final class BubbleFadeOutRunnable implements Runnable {
    public final BubbleSeekBar seekBar;

    public BubbleFadeOutRunnable(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        seekBar.bubbleView.animate()
                .alpha(seekBar.bubbleVisible ? 1f : 0f)
                .setDuration(seekBar.animDuration)
                .setListener(new IndexedAnimatorListener(this, 3))
                .start();
    }
}
