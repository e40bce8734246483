package app.dalnoza;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaHistoryListActivity;
import io.garvotix.exchange.widget.ViewClickListener;

/**
 * This class handles list refresh, load-more and retry for the history screen. onRefresh reloads from the
 * start with loadData(true), and onLoadMore calls loadData(false). kind is read only in onClick, and both
 * of its branches do the same retry.
 */
public final class HistoryListListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener,
                                                  com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
                                                  ViewClickListener {
    public final int kind;

    public final DalnoZaHistoryListActivity activity;

    public HistoryListListener(DalnoZaHistoryListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        refresh(activity);
    }

    private void refresh(DalnoZaHistoryListActivity activity) {
        activity.loadData(true);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadMore(activity, refreshLayout);
    }

    private void loadMore(DalnoZaHistoryListActivity activity, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadData(false);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                retry(activity, view);
                break;

            default:
                retry(activity, view);
                break;
        }
    }

    private void retry(DalnoZaHistoryListActivity activity, View view) {
        activity.loadData(true);
    }
}
