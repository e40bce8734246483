package app.observer;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Observer;

import com.ixrerex.defaultui.view.UploadDocumentFragment;
import com.ixrerex.sdk.enums.IxrerexScanStep;

/**
 * Mode fixes the expected value type. Mode 0 expects IxrerexScanStep and any other mode expects
 * ActivityResult, so a mismatched value throws ClassCastException.
 */
public final class UploadDocumentObserver implements Observer {
    public final UploadDocumentFragment fragment;
    public final int mode;

    public UploadDocumentObserver(UploadDocumentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int id = this.mode;
        UploadDocumentFragment fragment = this.fragment;
        switch (id) {
            case 0:
                UploadDocumentFragment.onStepChanged(fragment, (IxrerexScanStep) obj);
                return;
            default:
                UploadDocumentFragment.onFilePicked(fragment, (ActivityResult) obj);
                return;
        }
    }
}
