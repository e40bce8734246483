/*
 * Retry action for the zalvara list's error views: both kinds call loadData(true) on the screen.
 * ZalvaraActivityObserver gives kind 0 to the network-error view and kind 1 to the general error
 * view.
 */
package app.zalvara.ui;

import android.view.View;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity;
import io.garvotix.exchange.widget.ViewClickListener;

public final class ZalvaraActivityClickListener implements ViewClickListener {
    public final int kind;
    public final ZalvaraActivity activity;

    public ZalvaraActivityClickListener(ZalvaraActivity zalvaraActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ZalvaraActivity zalvaraActivity = this.activity;
        switch (i) {
            case 0:
                zalvaraActivity.loadData(true);
                return;
            default:
                zalvaraActivity.loadData(true);
                return;
        }
    }
}
