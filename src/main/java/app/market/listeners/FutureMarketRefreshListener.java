/*
 * Forwards refresh gestures and view clicks to the futures market fragment, calling its
 * refreshData with true for a pull-down layout callback and with false for a click.
 */
package app.market.listeners;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.market.ui.futures.FutureMarketFragment;
import io.garvotix.exchange.widget.ViewClickListener;

import refresh.listeners.OnLayoutListener;

public final class FutureMarketRefreshListener implements OnLayoutListener, ViewClickListener {
    public final int action;
    public final FutureMarketFragment fragment;

    public FutureMarketRefreshListener(FutureMarketFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onLayout(SmartRefreshLayout refreshLayout) {
        // The layout callback is the only path that passes true to refreshData.
        this.fragment.refreshData(true);
    }

    @Override
    public final void onClick(View v) {
        // The stored action code picks a click branch; code 0 and every other code both call
        // refreshData(false).
        switch (this.action) {
            case 0:
                this.fragment.refreshData(false);
                return;
            default:
                this.fragment.refreshData(false);
                return;
        }
    }
}
