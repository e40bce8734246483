/*
 * Links refresh and retry events on the collateral info screen to the view model's
 * loadCollateralInfo. Pull to refresh and clicks in every mode trigger the same reload.
 */
package io.garvotix.exchange.balance.ui.future;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.ViewClickListener;
import refresh.listeners.OnLayoutListener;

public final class FuturesCollateralInfoListener implements OnLayoutListener, ViewClickListener {

    public final FuturesCollateralInfoFragment fragment;
    public final int mode;

    public FuturesCollateralInfoListener(FuturesCollateralInfoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onLayout(SmartRefreshLayout layout) {
        fragment.viewModel.loadCollateralInfo();
        // The header is closed as successful right after the load is started, without waiting for
        // the request to finish.
        fragment.binding.refreshLayout.finishRefresh(true);
    }

    @Override
    public final void onClick(View v) {
        // Every mode triggers the same reload.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
                fragment.viewModel.loadCollateralInfo();
                break;
        }
    }
}
