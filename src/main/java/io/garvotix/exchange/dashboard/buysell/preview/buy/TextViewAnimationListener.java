/*
 * Animation listener that writes a fixed text into a TextView each time the animation repeats;
 * start and end do nothing.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy;

import android.view.animation.Animation;
import android.widget.TextView;

public final class TextViewAnimationListener implements Animation.AnimationListener {
    /**
     * Stored, but no callback reads it.
     */
    public final int mode;
    public final TextView textView;
    public final String text;

    public TextViewAnimationListener(TextView textView, String text, int mode) {
        this.mode = mode;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * On end the text stays as the last repeat left it, or unchanged if the animation never
     * repeated.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Every mode shows the same text on repeat.
        textView.setText(text);
    }
}
