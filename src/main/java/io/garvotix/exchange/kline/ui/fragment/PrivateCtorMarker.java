/*
 * Final class whose public constructor ignores its argument.
 */
package io.garvotix.exchange.kline.ui.fragment;

public final class PrivateCtorMarker {
    public PrivateCtorMarker(int unused) {
        this();
    }

    private PrivateCtorMarker() {
    }
}
