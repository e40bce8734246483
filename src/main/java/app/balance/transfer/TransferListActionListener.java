/*
 * Feeds the transfer-record list's retry clicks, pull-to-refresh and load-more callbacks into the
 * fragment's loadData, passing true for retries and refreshes and false only for load-more.
 */
package app.balance.transfer;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.transferecord.TransferListFragment;
import io.garvotix.exchange.widget.ViewClickListener;


public final class TransferListActionListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, ViewClickListener {
    /**
     * Selects behaviour in onClick; TransferListObserver builds this with 2 for the network-error
     * view and 3 for other errors.
     */
    public final int index;
    public final TransferListFragment fragment;

    public TransferListActionListener(TransferListFragment transferListFragment, int i) {
        index = i;
        fragment = transferListFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        // Both branches reload the same way, so the index only tells the two retry listeners
        // apart.
        switch (this.index) {
            case 2:
                fragment.loadData(true);
                return;
            default:
                fragment.loadData(true);
                return;
        }
    }

    /**
     * Retry clicks and this callback pass true; onLoadMore below is the only path passing false.
     */
    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout paramSmartRefreshLayout)
    {
        fragment.loadData(true);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout paramRefreshLayout)
    {
        fragment.loadData(false);
    }
}
