/*
 * Listens for focus changes on one input of a MultiAssetFragment and calls the fragment's
 * onSelectionChanged when that input loses focus. Gaining focus does nothing. Each instance ties
 * one fragment to one input index.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect;

import app.input.OnFocusChangeListener;

public final class MultiAssetSelectionCallback implements OnFocusChangeListener {

    public final int index;
    public final MultiAssetFragment fragment;

    public MultiAssetSelectionCallback(MultiAssetFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Leaving either input recomputes the amounts from the first one.
     */
    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            fragment.onSelectionChanged();
        }
    }
}
