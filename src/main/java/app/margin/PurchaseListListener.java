package app.margin;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.margin.PurchaseListActivity;
import io.garvotix.exchange.widget.ViewClickListener;

/**
 * Every path reloads the list. Only q passes false; O and onClick pass true.
 */
public final class PurchaseListListener implements j3.e_2, j3.d_2, ViewClickListener {
    public final int type;
    public final PurchaseListActivity activity;

    public PurchaseListListener(PurchaseListActivity purchaseListActivity, int i2) {
        this.type = i2;
        this.activity = purchaseListActivity;
    }

    @Override
    public final void O(SmartRefreshLayout smartRefreshLayout) {
        this.activity.loadData(true);
    }

    @Override // io.garvotix.exchange.widget.ViewClickListener
    public final void onClick(View view) {
        // Type 2 and every other type reload the same way.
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
    public final void q(g3.d_2 refreshLayout) {
        this.activity.loadData(false);
    }
}
