/*
 * Inflates the futures order list layout and checks five views in order before building the
 * binding. The five are a container from the core library's resources, the empty layout, the
 * history order list, the refresh layout and the sort menu. There is no variant that attaches to
 * the parent, so callers add the root themselves.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

public final class FragmentFuturesOrderListLayoutBinding implements ViewBinding {
    public final EmptyLayout emptyLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;
    public final SortMenuAdapterView sortMenu;

    /**
     * Parameter order follows the lookup order in inflate: emptyLayout, recyclerView,
     * refreshLayout, sortMenu.
     */
    public FragmentFuturesOrderListLayoutBinding(LinearLayout rootView, EmptyLayout emptyLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SortMenuAdapterView sortMenu) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sortMenu = sortMenu;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * parent only supplies layout params; the root is never added to it here.
     */
    public static FragmentFuturesOrderListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_futures_order_list_layout, parent, false);
        // This id comes from com.ixrerex.core.R rather than the app's R class. A missing container
        // throws like any other absent view, with that id's resource name in the message.
        int id = com.ixrerex.core.R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout != null) {
                // The list is found under rcv_history_order and stored as recyclerView.
                id = R.id.rcv_history_order;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                        id = R.id.sort_menu;
                        SortMenuAdapterView sortMenu = (SortMenuAdapterView) ViewBindings.findChildViewById(rootView, id);
                        if (sortMenu != null) {
                            // The cast requires the layout root to be a LinearLayout.
                            return new FragmentFuturesOrderListLayoutBinding((LinearLayout) rootView, emptyLayout, recyclerView, refreshLayout, sortMenu);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
