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

    /**
     * Only the first amount drives the others (setAmount fills the second field), so typing in
     * the second field leaves the first as it is. An emptied field counts as 0.
     */
    @Override
    public void onAfterTextChanged(String text) {
        if (assetIndex == 0 && fragment instanceof MultiAssetFragment) {
            ((MultiAssetFragment) fragment).setAmount(text == null || text.isEmpty() ? "0" : text);
        }
    }
}
