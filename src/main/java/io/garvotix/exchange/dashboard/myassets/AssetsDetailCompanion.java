/*
 * Has no members. The int constructor discards its argument and delegates to the private one.
 */
package io.garvotix.exchange.dashboard.myassets;

public final class AssetsDetailCompanion {

    public AssetsDetailCompanion(int i) {
        this();
    }

    private AssetsDetailCompanion() {
    }
}
