/*
 * Runnable that defers one of two ScanFragment actions, chosen by the mode given at construction,
 * until it is run.
 */
package app.observer;

import com.ixrerex.defaultui.view.ScanFragment;
import com.ixrerex.defaultui.view.ScanFragment.AnimatedDrawableCallback;

/**
 * Mode 0 runs ScanFragment.startCamera. Any other value runs the animated drawable callback's
 * restartPulse on the fragment.
 */
public final class ScanFragmentRunnable implements Runnable {
    public final ScanFragment fragment;
    public final int mode;

    public ScanFragmentRunnable(ScanFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.mode;
        ScanFragment fragment = this.fragment;
        switch (id) {
            case 0:
                ScanFragment.startCamera(fragment);
                return;
            default:
                // restartPulse is handed the fragment itself, not a drawable.
                AnimatedDrawableCallback.restartPulse(fragment);
                return;
        }
    }
}
