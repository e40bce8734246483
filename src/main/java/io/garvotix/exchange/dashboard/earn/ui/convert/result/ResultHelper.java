/*
 * Has no fields or methods; the int constructor just calls the private one.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result;

public final class ResultHelper {
    public ResultHelper(int i) {
        this();
    }

    private ResultHelper() {
    }
}
