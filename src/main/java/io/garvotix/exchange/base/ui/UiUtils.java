/*
 * Has no state; the int constructor ignores its argument.
 */
package io.garvotix.exchange.base.ui;

public final class UiUtils {

    public UiUtils(int i) {
        this();
    }

    private UiUtils() {
    }

}
