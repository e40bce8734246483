/*
 * Click handler for the mining-history screen that reloads the fragment's data with
 * loadData(false). The index selects a switch branch, but both branches make the same call, so
 * every index behaves the same.
 */
package home.mininghistory.listener;

import android.view.View;

import io.garvotix.exchange.home.ui.ecology.fragment.mininghistory.BaseMiningHistoryFragment;
import io.garvotix.exchange.widget.ViewClickListener;

public final class MiningHistoryClickListener implements ViewClickListener {

    public final BaseMiningHistoryFragment fragment;
    public final int index;

    public MiningHistoryClickListener(BaseMiningHistoryFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                fragment.loadData(false);
                break;
            }
            default: {
                fragment.loadData(false);
                break;
            }
        }
    }
}
