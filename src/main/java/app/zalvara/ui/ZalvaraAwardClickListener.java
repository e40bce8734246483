/*
 * Click handler for the award screen that closes the activity with finish(), whatever the kind.
 * ZalvaraAwardObserver gives kind 1 to the back button of the inflated success layout.
 */
package app.zalvara.ui;

import android.app.Activity;
import android.view.View;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraAwardActivity;

public final class ZalvaraAwardClickListener implements View.OnClickListener {
    public final int kind;
    public final ZalvaraAwardActivity activity;

    public ZalvaraAwardClickListener(ZalvaraAwardActivity zalvaraAwardActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraAwardActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Activity activity2 = this.activity;
        switch (i) {
            case 0:
                activity2.finish();
                return;
            default:
                activity2.finish();
                return;
        }
    }
}
