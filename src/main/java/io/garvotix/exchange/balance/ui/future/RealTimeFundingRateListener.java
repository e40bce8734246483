/*
 * Sends every refresh-related event on the real-time funding rate screen, whether pull to refresh,
 * load-more or a retry click in any mode, to the view model's loadPricingData.
 */
package io.garvotix.exchange.balance.ui.future;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.ViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refresh.listeners.OnLayoutListener;
import refresh.RefreshCallback;

public final class RealTimeFundingRateListener implements OnLayoutListener, RefreshCallback, ViewClickListener {

    public final RealTimeFundingRateFragment fragment;
    public final int mode;

    public RealTimeFundingRateListener(RealTimeFundingRateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onLayout(SmartRefreshLayout layout) {
        fragment.viewModel.loadPricingData();
    }

    @Override
    public final void onClick(View v) {
        // Every mode triggers the same reload.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
                fragment.viewModel.loadPricingData();
                break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more fetches the pricing data again rather than asking for a next page.
        fragment.viewModel.loadPricingData();
    }
}
