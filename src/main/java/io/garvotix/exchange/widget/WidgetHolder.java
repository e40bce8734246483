/*
 * Stateless final class; the public constructor ignores its int argument.
 */
package io.garvotix.exchange.widget;

public final class WidgetHolder {
    public WidgetHolder(int i) {
        this();
    }

    private WidgetHolder() {
    }
}
