package animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import io.garvotix.exchange.widget.seekbar.BubbleFadeInRunnable;
import io.garvotix.exchange.widget.seekbar.BubbleFadeOutRunnable;
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;

/**
 * Ends a fade of a BubbleSeekBar's bubble; index tells which runnable started it (2 the fade in,
 * 3 the fade out). Once a fade to hidden is over, the bubble leaves the window.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {

    public final Object runnable;
    public final int index;

    public IndexedAnimatorListener(Object runnable, int index) {
        this.runnable = runnable;
        this.index = index;
    }

    private BubbleSeekBar seekBar() {
        return index == 2 ? ((BubbleFadeInRunnable) runnable).seekBar : ((BubbleFadeOutRunnable) runnable).seekBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        removeHiddenBubble();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        removeHiddenBubble();
    }

    private void removeHiddenBubble() {
        BubbleSeekBar seekBar = seekBar();
        if (!seekBar.bubbleVisible && seekBar.bubbleView.getParent() != null) {
            seekBar.windowManager.removeViewImmediate(seekBar.bubbleView);
        }
    }
}
