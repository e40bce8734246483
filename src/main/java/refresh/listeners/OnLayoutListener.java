package refresh.listeners;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface OnLayoutListener {

    /**
     * Receives a SmartRefreshLayout, not a RefreshLayout like OnRefreshListener.
     */
    void onLayout(SmartRefreshLayout refreshLayout);
}
