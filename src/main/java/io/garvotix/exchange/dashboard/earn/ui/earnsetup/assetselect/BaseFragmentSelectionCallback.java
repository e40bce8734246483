package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect;

import app.input.MultiAssetListener;

/**
 * Pairs the fragment with assetIndex so each asset gets its own listener instance.
 */
public final class BaseFragmentSelectionCallback implements MultiAssetListener {

    public final int assetIndex;
    public final BaseSelectAssetsFragment fragment;

    public BaseFragmentSelectionCallback(BaseSelectAssetsFragment fragment, int assetIndex) {
        this.assetIndex = assetIndex;
        this.fragment = fragment;
    }
}
