/*
 * Has no members. The int constructor ignores its argument and calls the private one.
 */
package io.garvotix.exchange.dashboard.myassets;

public final class AssetsConstants {

    public AssetsConstants(int i) {
        this();
    }

    private AssetsConstants() {
    }
}
