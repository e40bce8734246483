/*
 * Forwards a child-view click on an order-book row to BaseDepthFragment.onDepthItemClick, passing
 * the list fragment's view model, the adapter and the row position. The kind chosen at
 * construction only selects the boolean flag: kind 0 passes true, and every other value, negative
 * ones included, falls to the default branch and passes false. This lets one class serve two depth
 * lists.
 */
package leverage.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageListFragment;

public final class LeverageDepthItemClickListener implements OnItemChildClickListener {
    /**
     * kind picks the branch in onItemChildClick, and fragment supplies the view model, which is
     * read at click time rather than at construction.
     */
    public final int kind; public final LeverageListFragment fragment;

    public LeverageDepthItemClickListener(LeverageListFragment leverageListFragment, int kind) {
        this.kind = kind;
        this.fragment = leverageListFragment;
    }

    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.kind) {
            case 0:
                LeverageListFragment leverageListFragment = fragment;
                BaseDepthFragment.onDepthItemClick(leverageListFragment.viewModel, baseQuickAdapter, position, true);
                return;
            default:
                LeverageListFragment leverageListFragment2 = fragment;
                BaseDepthFragment.onDepthItemClick(leverageListFragment2.viewModel, baseQuickAdapter, position, false);
                return;
        }
    }
}
