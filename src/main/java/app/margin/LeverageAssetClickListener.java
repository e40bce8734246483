/*
 * Forwards a view's click to LeverageAssetDialogFragment.handleClick with the clicked view; the
 * constructor's type is switched on, but type 0 and every other value make the same call.
 */
package app.margin;

import android.view.View;

import io.garvotix.exchange.balance.ui.margin.LeverageAssetDialogFragment;

public final class LeverageAssetClickListener implements View.OnClickListener {
    public final int type;
    public final LeverageAssetDialogFragment fragment;

    public LeverageAssetClickListener(LeverageAssetDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.handleClick(view);
                return;
            default:
                this.fragment.handleClick(view);
                return;
        }
    }
}
