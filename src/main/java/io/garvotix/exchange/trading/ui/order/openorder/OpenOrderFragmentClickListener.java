/*
 * Holds a BaseFragment and a position as an OrderPageCallback, keeping both in final fields and
 * adding no behaviour of its own.
 */
package io.garvotix.exchange.trading.ui.order.openorder;

import callback.OrderPageCallback;
import io.garvotix.exchange.base.ui.BaseFragment;

public final class OpenOrderFragmentClickListener implements OrderPageCallback {
    public final int position;
    public final BaseFragment fragment;

    public OpenOrderFragmentClickListener(BaseFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }
}
