/*
 * On each global layout pass, copies refreshLayout's current height into popupHeight on the
 * container. Mode 0 casts the container to P2PSortMenuAdapterView and any other mode casts it to
 * SortMenuAdapterView.
 */
package sortmenu;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.sort.P2PSortMenuAdapterView;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

/**
 * 记录刷新布局高度作为弹窗高度
 */

public final class SortMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int                  mode;
    public final LinearLayoutCompat   container;
    public final SmartRefreshLayout refreshLayout;

    public SortMenuLayoutListener(LinearLayoutCompat container, SmartRefreshLayout refreshLayout, int mode) {
        this.mode = mode;
        this.container = container;
        this.refreshLayout = refreshLayout;
    }

    @Override public final void onGlobalLayout() {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if mode 0 is paired with a container of the
                // other view type.
                P2PSortMenuAdapterView adapterView = (P2PSortMenuAdapterView) this.container;
                int defaultIndex = P2PSortMenuAdapterView.DEFAULT_INDEX;
                adapterView.getClass();
                // getHeight is 0 until refreshLayout has been laid out. Because this runs on every
                // pass, popupHeight tracks later size changes too.
                adapterView.popupHeight = this.refreshLayout.getHeight();
                return;
            default:
                SortMenuAdapterView sortMenuAdapterView = (SortMenuAdapterView) container;
                int defaultStyle = SortMenuAdapterView.DEFAULT_STYLE;
                sortMenuAdapterView.getClass();
                sortMenuAdapterView.popupHeight = refreshLayout.getHeight();
        }
    }
}
