/*
 * Has no fields or methods; the int constructor just calls the private one.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect;

public final class AssetSelectConstants {
    public AssetSelectConstants(int i) {
        this();
    }

    private AssetSelectConstants() {
    }
}
