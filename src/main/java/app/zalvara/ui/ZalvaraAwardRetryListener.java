/*
 * Retry action for the award screen's error views. ZalvaraAwardObserver gives kind 0 to the
 * network-error view and kind 1 to the general error view, and both call loadAwards on the
 * screen's view model to fetch the award list again.
 */
package app.zalvara.ui;

import android.view.View;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraAwardActivity;
import io.garvotix.exchange.widget.ViewClickListener;

public final class ZalvaraAwardRetryListener implements ViewClickListener {
    public final int kind;
    public final ZalvaraAwardActivity activity;

    public ZalvaraAwardRetryListener(ZalvaraAwardActivity zalvaraAwardActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraAwardActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ZalvaraAwardActivity zalvaraAwardActivity = this.activity;
        switch (i) {
            case 0:
                zalvaraAwardActivity.viewModel.loadAwards();
                return;
            default:
                zalvaraAwardActivity.viewModel.loadAwards();
                return;
        }
    }
}
