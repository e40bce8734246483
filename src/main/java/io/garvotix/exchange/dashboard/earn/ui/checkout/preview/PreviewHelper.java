/*
 * Has no fields or methods; the int constructor just calls the private one.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview;

public final class PreviewHelper {
    public PreviewHelper(int i) {
        this();
    }

    private PreviewHelper() {
    }
}
