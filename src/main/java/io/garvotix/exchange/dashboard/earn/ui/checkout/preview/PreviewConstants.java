/*
 * Has no fields or methods; the int constructor just calls the private one.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview;

public final class PreviewConstants {
    public PreviewConstants(int i) {
        this();
    }

    private PreviewConstants() {
    }
}
