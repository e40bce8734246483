/*
 * Holds one BaseLandNewKlineActivity in a final field so other objects can reference it.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

public final class ActivityRef {
    public final BaseLandNewKlineActivity activity;

    public ActivityRef(BaseLandNewKlineActivity activity) {
        this.activity = activity;
    }
}
