/*
 * Holds no state; the public constructor drops its int argument and calls the private one.
 */
package io.garvotix.exchange.balance.ui.balance.ralvovo;

public final class RalvoVoHolder {
    public RalvoVoHolder(int i) {
        this();
    }

    private RalvoVoHolder() {}
}
