/*
 * Runs an alpha animation on the seek bar's bubble view, to 1 when bubbleVisible is set at run
 * time and to 0 otherwise, lasting animDuration, with listener index 2.
 */
package io.garvotix.exchange.widget.seekbar;

import animators.IndexedAnimatorListener;

public final class BubbleFadeInRunnable implements Runnable {
    public final BubbleSeekBar seekBar;

    public BubbleFadeInRunnable(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        seekBar.bubbleView.animate()
                .alpha(seekBar.bubbleVisible ? 1f : 0f)
                .setDuration(seekBar.animDuration)
                .setListener(new IndexedAnimatorListener(this, 2))
                .start();
    }
}
