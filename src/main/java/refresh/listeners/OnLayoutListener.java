package refresh.listeners;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The pull-to-refresh callback of SmartRefreshLayout, taking the layout itself. The layout
 * reports a refresh with itself as the argument, so onRefresh passes it on to onLayout.
 */
public interface OnLayoutListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    /**
     * Runs when the user pulls to refresh; receives the SmartRefreshLayout that refreshes.
     */
    void onLayout(SmartRefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onLayout((SmartRefreshLayout) refreshLayout);
    }
}
