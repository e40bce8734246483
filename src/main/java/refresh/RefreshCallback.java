package refresh;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh listener of SmartRefreshLayout; onRefresh runs when the user pulls.
 */
public interface RefreshCallback extends OnRefreshListener {
}
