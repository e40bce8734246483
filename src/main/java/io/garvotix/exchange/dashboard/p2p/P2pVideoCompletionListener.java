/*
 * MediaPlayer completion callback whose branch is chosen by the type code given at construction. 0
 * reads a static field of P2pVideoPlayActivity, and any other value reads
 * ChatVideoPreviewDialogFragment's Companion.
 */
package io.garvotix.exchange.dashboard.p2p;

import android.media.MediaPlayer;

import io.garvotix.exchange.dashboard.p2p.dialog.ChatVideoPreviewDialogFragment;

public final class P2pVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * 0 selects the activity branch; every other value, negatives included, takes the default
     * branch.
     */
    public final int type;

    public P2pVideoCompletionListener(int type) {
        this.type = type;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Only the owning class is touched; the values read are not used.
        switch (type) {
            case 0:
                int state = P2pVideoPlayActivity.state;
                return;
            default:
                Object companion = ChatVideoPreviewDialogFragment.Companion;
                return;
        }
    }
}
