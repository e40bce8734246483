package refresh;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * The load-more listener of SmartRefreshLayout; onLoadMore runs when the user pulls up at the
 * end of the list.
 */
public interface RefreshCallback extends OnLoadMoreListener {
}
