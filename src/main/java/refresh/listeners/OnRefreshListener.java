package refresh.listeners;

import layout.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Receives the RefreshLayout on which the refresh was triggered.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
