/*
 * One listener serves BorrowListActivity's pull-to-refresh, load-more and view clicks. Refresh and
 * every click call loadData(true), and load-more calls loadData(false). type is stored, but all
 * click branches are identical.
 */
package app.balance.observer;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.borrow.BorrowListActivity;
import io.garvotix.exchange.widget.ViewClickListener;

public final class BorrowListClickListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, ViewClickListener {

    public final int type;
    public final BorrowListActivity binder;

    public BorrowListClickListener(BorrowListActivity borrowListActivity, int type) {
        this.type = type;
        this.binder = borrowListActivity;
    }

    /**
     * Called by the refresh layout on pull-down. The reload is left to the activity's loadData
     * with true.
     */
    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        BorrowListActivity borrowListActivity = this.binder;
        int pageSize = BorrowListActivity.PAGE_SIZE;
        borrowListActivity.loadData(true);
    }

    @Override
    public final void onClick(View view) {
        int pageSize = BorrowListActivity.PAGE_SIZE;
        // Every click type reloads with true, the same as onRefresh.
        switch (this.type) {
            case 0:
                this.binder.loadData(true);
                return;
            case 1:
                this.binder.loadData(true);
                return;
            default:
                this.binder.loadData(true);
                return;
        }
    }

    /**
     * Called by the refresh layout for load-more. This is the only path that passes false to
     * loadData.
     */
    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        BorrowListActivity borrowListActivity = this.binder;
        int pageSize = BorrowListActivity.PAGE_SIZE;
        borrowListActivity.loadData(false);
    }
}
