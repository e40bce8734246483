/*
 * Forwards pull-to-refresh, load-more and retry clicks from the transfer-record screen to the
 * fragment's loadRecords. Refresh and retry clicks pass true, and load-more passes false. The type
 * field is read only in onClick, and both of its branches make the same call, so every click
 * reloads with true.
 */
package app.transfer;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.transferfund.TransferFundsListFragment;
import io.garvotix.exchange.widget.ViewClickListener;

/**
 * One instance can serve all three callbacks. The list observer creates instances with type 2 as
 * the retry handler for network errors and type 3 for other errors.
 */
public final class TransferFundsListListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, ViewClickListener
{
    public final int type;
    public final TransferFundsListFragment fragment;

    public TransferFundsListListener(TransferFundsListFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(final com.scwang.smart.refresh.layout.api.RefreshLayout layout)
    {
        this.fragment.loadRecords(true);
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.type)
        {
            case 2:
                this.fragment.loadRecords(true);
                break;
            default:
                this.fragment.loadRecords(true);
        }
    }

    @Override
    public final void onLoadMore(final com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout)
    {
        this.fragment.loadRecords(false);
    }
}
