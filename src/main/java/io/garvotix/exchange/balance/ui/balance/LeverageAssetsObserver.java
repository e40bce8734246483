/*
 * Feeds LiveData updates into the margin asset list fragment, with mode picking the source. The
 * summary sources (total, totalBTC, totalUSDT, apr) each call updateSummary with the fresh result
 * in their own argument slot, and the other three slots are read from viewModel, so the summary
 * combines the latest value of all four. An assets status re-runs filterAssets, and the two
 * Boolean sources redraw the summary, the first one also rebinding the adapter.
 */
package io.garvotix.exchange.balance.ui.balance;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;

public final class LeverageAssetsObserver implements Observer {
    // Selects which LiveData source of the fragment this observer handles.
    public final int mode;
    public final LeverageAssetsListFragment fragment;

    public LeverageAssetsObserver(LeverageAssetsListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
        case 0:
            {
                // Source total fills the first slot; an error on this source also clears the asset
                // list through setAssets(null).
                LoadResult result = (LoadResult) t;
                if (result.isSuccess()) {
                    fragment.updateSummary(
                        result,
                        (LoadResult) fragment.viewModel.totalBTC.getValue(),
                        (LoadResult) fragment.viewModel.totalUSDT.getValue(),
                        (LoadResult) fragment.viewModel.apr.getValue()
                    );
                } else if (result.isError()) {
                    fragment.setAssets(null);
                }
                return;
            }
        case 1:
            {
                // Non-success results of this source and the next are dropped, so the previous
                // summary stays.
                LoadResult result = (LoadResult) t;
                if (result.isSuccess()) {
                    fragment.updateSummary(
                        (LoadResult) fragment.viewModel.total.getValue(),
                        result,
                        (LoadResult) fragment.viewModel.totalUSDT.getValue(),
                        (LoadResult) fragment.viewModel.apr.getValue()
                    );
                }
                return;
            }
        case 2:
            {
                LoadResult result = (LoadResult) t;
                if (result.isSuccess()) {
                    fragment.updateSummary(
                        (LoadResult) fragment.viewModel.total.getValue(),
                        (LoadResult) fragment.viewModel.totalBTC.getValue(),
                        result,
                        (LoadResult) fragment.viewModel.apr.getValue()
                    );
                }
                return;
            }
        case 3:
            {
                // Filtering is skipped while hideCoinCheckBox is null, and it then uses the
                // checkbox's current checked state.
                LoadStatus result = (LoadResult) t;
                if (result.isSuccess() && fragment.hideCoinCheckBox != null) {
                    fragment.filterAssets(fragment.hideCoinCheckBox.isChecked());
                }
                return;
            }
        case 4:
            {
                // hideBalance is set on the adapter before notifyDataSetChanged so rows rebind
                // with it, then the summary is redrawn from the cached values.
                Boolean isHide = (Boolean) t;
                fragment.adapter.hideBalance = isHide;
                fragment.adapter.notifyDataSetChanged();
                fragment.updateSummary(
                    (LoadResult) fragment.viewModel.total.getValue(),
                    (LoadResult) fragment.viewModel.totalBTC.getValue(),
                    (LoadResult) fragment.viewModel.totalUSDT.getValue(),
                    (LoadResult) fragment.viewModel.apr.getValue()
                );
                break;
            }
        case 5:
            {
                // The Boolean itself is unused; the update only triggers a summary redraw.
                final Boolean isHidden = (Boolean) t;
                this.fragment.updateSummary(
                    (LoadResult) this.fragment.viewModel.total.getValue(),
                    (LoadResult) this.fragment.viewModel.totalBTC.getValue(),
                    (LoadResult) this.fragment.viewModel.totalUSDT.getValue(),
                    (LoadResult) this.fragment.viewModel.apr.getValue()
                );
                break;
            }
        default:
            {
                // Source apr fills the fourth slot, and only successful results are applied.
                LoadResult result = (LoadResult) t;
                if (result.isSuccess()) {
                    fragment.updateSummary(
                        (LoadResult) fragment.viewModel.total.getValue(),
                        (LoadResult) fragment.viewModel.totalBTC.getValue(),
                        (LoadResult) fragment.viewModel.totalUSDT.getValue(),
                        result
                    );
                }
            }
        }
    }
}
