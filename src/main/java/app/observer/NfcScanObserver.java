package app.observer;

import androidx.lifecycle.Observer;

import com.ixrerex.defaultui.view.NfcScanFragment;
import com.ixrerex.sdk.enums.IxrerexScanStep;

import kotlin.Pair;

/**
 * Mode fixes the expected value type. Mode 0 casts it to Pair, and any other mode casts it to
 * IxrerexScanStep, so a mismatch throws ClassCastException.
 */
public final class NfcScanObserver implements Observer {
    public final NfcScanFragment fragment;
    public final int mode;

    public NfcScanObserver(NfcScanFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int id = this.mode;
        NfcScanFragment fragment = this.fragment;
        switch (id) {
            case 0:
                NfcScanFragment.onStatusChanged(fragment, (Pair) obj);
                return;
            default:
                NfcScanFragment.onStepChanged(fragment, (IxrerexScanStep) obj);
                return;
        }
    }
}
