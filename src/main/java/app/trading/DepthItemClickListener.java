/*
 * Forwards clicks on child views of an order-book row to BaseDepthFragment.onDepthItemClick,
 * passing the fragment's view model, the adapter and the row position. `type` 0 passes true as the
 * last argument, and any other type passes false.
 */
package app.trading;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;

public final class DepthItemClickListener implements OnItemChildClickListener {
    public final int type;
    public final TradingListFragment fragment;

    public DepthItemClickListener(TradingListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch(this.type) {
            case 0:
                BaseDepthFragment.onDepthItemClick(this.fragment.viewModel, adapter, position, true);
                return;
            default:
                BaseDepthFragment.onDepthItemClick(this.fragment.viewModel, adapter, position, false);
        }
    }
}
