/*
 * Connects the takeover record list to its fragment. Pull to refresh and retry clicks call
 * loadRecords(true) to start over, while load-more calls loadRecords(false) to continue paging.
 */
package io.garvotix.exchange.balance.ui.future;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.ViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refresh.listeners.OnLayoutListener;
import refresh.RefreshCallback;

public final class TakeoverRecordListener implements OnLayoutListener, RefreshCallback, ViewClickListener {

    public final TakeoverRecordFragment fragment;

    public TakeoverRecordListener(TakeoverRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayout(SmartRefreshLayout layout) {
        fragment.loadRecords(true);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadRecords(false);
    }

    @Override
    public final void onClick(View v) {
        fragment.loadRecords(true);
    }
}
