package refreshlisteners;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Loads the next page when SmartRefreshLayout is pulled up at the end of its list.
 */
public interface OnLoadNextListener extends OnLoadMoreListener {

    void onLoadNext(RefreshLayout layout);

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        onLoadNext(refreshLayout);
    }
}
