/*
 * Runnable that forwards to one of three static IxrerexActivity steps, chosen by an int code fixed
 * at construction, so one class can stand in for several callbacks.
 */
package ixrerex.callback;

import com.ixrerex.defaultui.IxrerexActivity;

public final class IxrerexActivityAction implements Runnable {

    public final int actionType;
    public final IxrerexActivity activity;

    /**
     * The code is stored without checking; run interprets it each time, e.g. 1 cancels the scan.
     */
    public IxrerexActivityAction(IxrerexActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any actionType other than 0 or 1, including negative values, falls through to
        // IxrerexActivity.retryScan.
        switch (this.actionType) {
            case 0:
                IxrerexActivity.startSession(this.activity);
                break;
            case 1:
                IxrerexActivity.cancelScan(this.activity);
                break;
            default:
                IxrerexActivity.retryScan(this.activity);
        }

    }
}
