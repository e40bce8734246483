/*
 * Retry action for TakeoverHistoryListFragment's error views. Both action values call loadRecords
 * with the captured firstPage flag, so a retry after a first-page failure resets to page 1 and
 * other retries reuse the current page.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import android.view.View;

import io.garvotix.exchange.widget.ViewClickListener;

public final class TakeoverRetryClickListener implements ViewClickListener {
    public final boolean reload;
    public final TakeoverHistoryListFragment fragment;
    public final int action;

    public TakeoverRetryClickListener(TakeoverHistoryListFragment fragment, boolean firstPage, boolean append, int action) {
        this.action = action;
        this.fragment = fragment;
        this.reload = firstPage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                fragment.loadRecords(reload);
                break;
            }
            default: {
                fragment.loadRecords(reload);
            }
        }
    }
}
