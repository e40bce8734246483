/*
 * Routes pull-to-refresh, load-more and retry taps on the conversion history screen to the
 * activity's loadData, passing true to start over and false to fetch the next page. kind is only
 * read in onClick, and both of its branches reload from the start, so kinds 2 and 3 behave the
 * same.
 */
package conversion.history.ui;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.home.ui.conversion.ConversionHistoryListActivity;
import io.garvotix.exchange.widget.ViewClickListener;


public final class ConversionHistoryReloader implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, ViewClickListener {
    public final int kind;
    public final ConversionHistoryListActivity activity;

    public ConversionHistoryReloader(ConversionHistoryListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        activity.loadData(true);
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        activity.loadData(false);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                activity.loadData(true);
                return;
            default:
                activity.loadData(true);
                return;
        }
    }
}
