/*
 * Lifecycle observer that routes each emitted value to one IxrerexActivity handler chosen by an
 * int code fixed at construction, casting the value to the type that handler takes.
 */
package ixrerex.callback;

import androidx.lifecycle.Observer;

import com.ixrerex.defaultui.IxrerexActivity;
import com.ixrerex.sdk.error.IxrerexError;
import com.ixrerex.sdk.result.IxrerexResult;

import ixrerex.ui.ScanScreenEvents;

public final class IxrerexActivityObserver implements Observer {

    public final int eventType;
    public final IxrerexActivity activity;

    /**
     * One instance serves one stream; the same activity goes to every handler call, and the
     * observer keeps a reference to it for as long as it stays registered.
     */
    public IxrerexActivityObserver(IxrerexActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // eventType fixes the expected type of each value: 0 is IxrerexResult, 1 is IxrerexError, and
        // anything else is ScanScreenEvents.StateChanged. A mismatch throws ClassCastException.
        switch (this.eventType) {
            case 0:
                IxrerexActivity.finishWithResult(activity, (IxrerexResult) value);
                break;
            case 1:
                IxrerexActivity.showError(activity, (IxrerexError) value);
                break;
            default:
                IxrerexActivity.showStepScreen(activity, (ScanScreenEvents.StateChanged) value);
        }
    }
}
