/*
 * Has no members. The int constructor ignores its value and calls the private no-argument
 * constructor.
 */
package io.garvotix.exchange.dashboard.myassets;

public final class AssetsPageCompanion {

    public AssetsPageCompanion(int i) {
        this();
    }

    private AssetsPageCompanion() {
    }
}
