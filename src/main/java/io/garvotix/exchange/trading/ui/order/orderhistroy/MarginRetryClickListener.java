/*
 * Retry action for the error views of MarginOrderListRecordFragment. Both action values call
 * loadOrders with the captured firstPage flag, so a retry after a first-page failure resets to
 * page 1, while other retries reload the current page.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import android.view.View;

import io.garvotix.exchange.widget.ViewClickListener;

public final class MarginRetryClickListener implements ViewClickListener {
    public final boolean reload;
    public final MarginOrderListRecordFragment fragment;
    public final int action;

    public MarginRetryClickListener(MarginOrderListRecordFragment fragment, boolean firstPage, boolean append, int action) {
        this.action = action;
        this.fragment = fragment;
        this.reload = firstPage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                fragment.loadOrders(reload);
                break;
            }
            default: {
                fragment.loadOrders(reload);
            }
        }
    }
}
