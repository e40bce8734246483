package refresh.listeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Receives the RefreshLayout on which the refresh was triggered.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
