/*
 * Sends both a swipe-to-refresh gesture and a click to the same plate reload on the fragment's
 * view model. The fragment's viewModel must already be set when either callback fires, since both
 * dereference it directly.
 */
package app.ui.listener;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.garvotix.exchange.trading.draw.zone.PlateDrawFragment;
import io.garvotix.exchange.widget.ViewClickListener;

public final class PlateDrawRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ViewClickListener {

    public final PlateDrawFragment fragment;

    public PlateDrawRefreshListener(PlateDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.loadPlates();
    }

    @Override
    public void onClick(View view) {
        fragment.viewModel.loadPlates();
    }
}
