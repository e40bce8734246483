/*
 * Keeps one SelectAnAssetActivity reference, fixed when the holder is constructed.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility;

public final class ActivityHolder {

    public final SelectAnAssetActivity activity;

    public ActivityHolder(SelectAnAssetActivity activity) {
        this.activity = activity;
    }
}
