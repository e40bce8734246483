/*
 * Smoothly scrolls the detail screen so that its scroll position reaches the bottom edge of the
 * product name; kind 0 and every other kind use the same target.
 */
package app.defi;

import io.garvotix.exchange.databinding.ActivityDefiProductDetailBinding;
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final DeFiProductDetailActivity activity;

    public ScrollRunnable(DeFiProductDetailActivity deFiProductDetailActivity, int kind) {
        this.kind = kind;
        this.activity = deFiProductDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        DeFiProductDetailActivity deFiProductDetailActivity = this.activity;
        switch (kind) {
            case 0:
                ActivityDefiProductDetailBinding activityDefiProductDetailBinding = deFiProductDetailActivity.binding;
                // This runs from a post, so getBottom reads the layout at the moment it runs, and
                // smoothScrollTo clamps the target to the scrollable range.
                activityDefiProductDetailBinding.scrollView.smoothScrollTo(0, activityDefiProductDetailBinding.tvProductName.getBottom());
                return;
            default:
                ActivityDefiProductDetailBinding activityDefiProductDetailBinding2 = deFiProductDetailActivity.binding;
                activityDefiProductDetailBinding2.scrollView.smoothScrollTo(0, activityDefiProductDetailBinding2.tvProductName.getBottom());
                return;
        }
    }
}
