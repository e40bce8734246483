/*
 * Routes pull-to-refresh, load-more and click callbacks on the purchase list screen to
 * PurchaseListActivity.loadData, keeping no state beyond the activity and a type number.
 */
package app.margin;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.margin.PurchaseListActivity;
import io.garvotix.exchange.widget.ViewClickListener;

/**
 * Every path reloads the list. Only onLoadMore passes false; onRefresh and onClick pass true.
 */
public final class PurchaseListListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, ViewClickListener {
    /**
     * Within this class only onClick reads type, and both of its branches make the same call.
     */
    public final int type;
    public final PurchaseListActivity activity;

    public PurchaseListListener(PurchaseListActivity purchaseListActivity, int type) {
        this.type = type;
        this.activity = purchaseListActivity;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        this.activity.loadData(true);
    }

    @Override // io.garvotix.exchange.widget.ViewClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 2:
                this.activity.loadData(true);
                return;
            default:
                this.activity.loadData(true);
                return;
        }
    }

    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.loadData(false);
    }
}
