package app.observer;

import androidx.lifecycle.Observer;

import com.ixrerex.defaultui.view.ScanFragment;
import com.ixrerex.sdk.enums.IxrerexScanStep;

import kotlin.Pair;

/**
 * Mode fixes the expected value type. Mode 0 expects IxrerexScanStep, 1 expects Pair, and any other
 * mode expects Boolean. A mismatched value throws ClassCastException.
 */
public final class ScanFragmentObserver implements Observer {
    public final ScanFragment fragment;
    public final int mode;

    public ScanFragmentObserver(ScanFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int id = this.mode;
        ScanFragment fragment = this.fragment;
        switch (id) {
            case 0:
                ScanFragment.onStepChanged(fragment, (IxrerexScanStep) obj);
                return;
            case 1:
                ScanFragment.onHintChanged(fragment, (Pair) obj);
                return;
            default:
                ScanFragment.onProcessingChanged(fragment, (Boolean) obj);
                return;
        }
    }
}
