/*
 * Declares one callback, onSelectionChanged, which takes no arguments and returns nothing.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect;

public interface AssetSelectionListener {
    void onSelectionChanged();
}
