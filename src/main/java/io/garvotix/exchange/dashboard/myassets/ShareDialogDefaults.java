/*
 * Has no members. The int constructor ignores its argument and calls the private one.
 */
package io.garvotix.exchange.dashboard.myassets;

public final class ShareDialogDefaults {

    public ShareDialogDefaults(int i) {
        this();
    }

    private ShareDialogDefaults() {
    }
}
