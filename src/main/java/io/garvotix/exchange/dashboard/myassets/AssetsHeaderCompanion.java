/*
 * Has no members. The int constructor ignores its value and calls the private no-argument
 * constructor.
 */
package io.garvotix.exchange.dashboard.myassets;

public final class AssetsHeaderCompanion {

    public AssetsHeaderCompanion(int i) {
        this();
    }

    private AssetsHeaderCompanion() {
    }
}
