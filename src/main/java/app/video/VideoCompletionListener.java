/*
 * Handles media playback completion in one of two modes fixed at construction. Mode 0 loops the
 * clip by seeking to the start and playing again, and it never reads target. Any other mode casts
 * target to UniversalVideoView, updates its state fields, messages its controller's handler when a
 * controller exists, and forwards the completion to the view's own listener.
 */
package app.video;

import android.media.MediaPlayer;

import io.garvotix.exchange.widget.video.UniversalVideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public VideoCompletionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                // Restart playback from the beginning
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                return;
            default:
                // Outside mode 0, target must be a UniversalVideoView or the cast throws.
                UniversalVideoView universalVideoView = (UniversalVideoView) this.target;
                universalVideoView.mCurrentState = 5;
                universalVideoView.mTargetState = 5;
                if (universalVideoView.mMediaController != null) {
                    boolean isPlaying = universalVideoView.mMediaPlayer.isPlaying();
                    int currentState = universalVideoView.mCurrentState;
                    // The controller is sent empty message 7 through its handler, so the message
                    // is handled later on that handler's thread.
                    universalVideoView.mMediaController.mHandler.sendEmptyMessage(7);
                    String.format("a=%s,b=%d", Boolean.valueOf(isPlaying), Integer.valueOf(currentState));
                }
                MediaPlayer.OnCompletionListener onCompletionListener = universalVideoView.mOnCompletionListener;
                if (onCompletionListener != null) {
                    // The callback is forwarded with the view's own mMediaPlayer instead of the
                    // callback argument.
                    onCompletionListener.onCompletion(universalVideoView.mMediaPlayer);
                    return;
                }
                return;
        }
    }
}
