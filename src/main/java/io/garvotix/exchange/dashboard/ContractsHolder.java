/*
 * Stateless empty class; the int constructor discards its argument and delegates.
 */
package io.garvotix.exchange.dashboard;

public final class ContractsHolder {
    public ContractsHolder(int i) {
        this();
    }

    private ContractsHolder() {
    }
}
