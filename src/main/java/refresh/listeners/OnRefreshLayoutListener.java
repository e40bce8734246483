package refresh.listeners;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Combines both callbacks so that one object can handle pull-to-refresh (onLayout) and
 * load-more (onLoadMore).
 */
public interface OnRefreshLayoutListener extends OnLayoutListener, OnRefreshLoadMoreListener {
}
