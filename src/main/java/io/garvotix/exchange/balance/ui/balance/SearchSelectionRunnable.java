/*
 * Mode picks the screen: 0 reaches the margin list fragment through the observer's target field,
 * and any other value reaches the spot list fragment through its fragment field.
 */
package io.garvotix.exchange.balance.ui.balance;

import io.reactivex.Observer;

// Moves the search field's cursor to the end of its text.
public final class SearchSelectionRunnable implements Runnable {
    public final int mode;
    public final Observer target;

    public SearchSelectionRunnable(Observer target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0:
            {
                // target must be an observer of the type that matches mode, or this cast throws
                // ClassCastException.
                LeverageAssetsListObserver obs = (LeverageAssetsListObserver)target;
                LeverageAssetsListFragment fragment = (LeverageAssetsListFragment)obs.target;
                fragment.searchEditText.setSelection(fragment.searchEditText.getText().length());
            }
            break;
        default:
            {
                SpotAssetsListObserver obs = (SpotAssetsListObserver)target;
                SpotAssetsListFragment fragment = obs.fragment;
                fragment.searchEditText.setSelection(fragment.searchEditText.getText().length());
            }
        }
    }
}
