/*
 * Stateless final class; the public constructor ignores its int argument.
 */
package io.garvotix.exchange.widget;

public final class LayoutConstantsHolder {
    public LayoutConstantsHolder(int i) {
        this();
    }

    private LayoutConstantsHolder() {
    }
}
