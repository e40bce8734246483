/*
 * Routes three callbacks to the owning FundingPaymentFragment: the layout callback and a view
 * click both call loadData(true), and the load-next callback calls loadData(false).
 */
package io.garvotix.exchange.balance.ui.future;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refresh.listeners.OnLayoutListener;
import refreshlisteners.OnLoadNextListener;
import io.garvotix.exchange.widget.ViewClickListener;

public final class FundingPaymentListener implements OnLayoutListener, OnLoadNextListener, ViewClickListener {

    /**
     * Each callback uses this reference, which is set once in the constructor and must be
     * non-null.
     */
    public final FundingPaymentFragment fragment;

    public FundingPaymentListener(FundingPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLayout(SmartRefreshLayout layout) {
        fragment.loadData(true);
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(true);
    }

    @Override public void onLoadNext(RefreshLayout layout) {
        fragment.loadData(false);
    }
}
