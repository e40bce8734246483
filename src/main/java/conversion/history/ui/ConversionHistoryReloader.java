package conversion.history.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.home.ui.conversion.ConversionHistoryListActivity;
import io.garvotix.exchange.widget.ViewClickListener;

import refresh.listeners.d_2;
import refresh.listeners.e_2;

/**
 * A single listener for pull-to-refresh, load-more and retry clicks on the conversion history
 * list.
 */
public final class ConversionHistoryReloader implements e_2, d_2, ViewClickListener {
    public final int kind;
    public final ConversionHistoryListActivity activity;

    public ConversionHistoryReloader(ConversionHistoryListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void O(SmartRefreshLayout layout) {
        activity.loadData(true);
    }

    @Override
    public final void q(g3.d_2 layout) {
        activity.loadData(false);
    }

    /**
     * Retry kinds 2 (network error) and 3 (other errors) both call loadData(true).
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                activity.loadData(true);
                return;
            default:
                activity.loadData(true);
                return;
        }
    }
}
