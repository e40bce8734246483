/*
 * A final class with no state, whose public int constructor ignores its argument.
 */
package io.garvotix.exchange.account.ui.login.linkaccount;

public final class LinkAccountHelper {
    public LinkAccountHelper(int marker) {
        this();
    }

    private LinkAccountHelper() {
    }
}
