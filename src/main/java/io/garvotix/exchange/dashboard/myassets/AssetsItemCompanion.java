/*
 * Has no members. The int constructor ignores its argument and calls the private one.
 */
package io.garvotix.exchange.dashboard.myassets;

public final class AssetsItemCompanion {

    public AssetsItemCompanion(int i) {
        this();
    }

    private AssetsItemCompanion() {
    }
}
