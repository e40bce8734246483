/*
 * Has no state; the int constructor ignores its argument.
 */
package io.garvotix.exchange.base.ui;

public final class UiHelper {

    public UiHelper(int i) {
        this();
    }

    private UiHelper() {
    }

}
