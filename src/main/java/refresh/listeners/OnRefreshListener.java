/*
 * Re-exposes SmartRefreshLayout's onRefresh callback as a type in this package, receiving the
 * refreshing layout.
 */
package refresh.listeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    @Override
    void onRefresh(RefreshLayout refreshLayout);
}
