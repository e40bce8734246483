package progress;

import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;

/**
 * Follows a BubbleSeekBar: the start of a drag, every change of its progress, and the end of
 * the drag.
 */
public interface OnProgressChangedListener {

    void onStartTracking(BubbleSeekBar seekBar);

    void onProgressChanged(BubbleSeekBar seekBar, int progress, boolean fromUser);

    void onStopTracking(BubbleSeekBar seekBar);
}
