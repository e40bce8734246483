package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MarkerSortMenuView;

/**
 * Holds the root, list and sort menu; views are supplied already inflated through the constructor.
 */
public final class FmDrawRecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final MarkerSortMenuView sortMenu;

    /**
     * recyclerView is the last argument, after sortMenu, not in field order.
     */
    public FmDrawRecyclerLayoutBinding(LinearLayout rootView,
            EmptyLayout emptyLayout, MarkerSortMenuView sortMenu,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.sortMenu = sortMenu;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
