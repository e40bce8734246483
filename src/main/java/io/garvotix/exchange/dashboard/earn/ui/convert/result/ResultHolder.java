/*
 * Has no fields or methods; the int constructor just calls the private one.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result;

public final class ResultHolder {
    public ResultHolder(int i) {
        this();
    }

    private ResultHolder() {
    }
}
