/*
 * Holds a LinearLayout root with a RecyclerView and a MarkerSortMenuView. It has no factory of its
 * own, so whoever builds it must pass views they have already found.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MarkerSortMenuView;

public final class FmDrawRecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * The constructor stores whatever it is given, with no null check on any of the stored views.
     */
    public final MarkerSortMenuView markerSortMenu;

    /**
     * recyclerView is the last argument, after markerSortMenu, not in field order.
     */
    public FmDrawRecyclerLayoutBinding(LinearLayout rootView,
            EmptyLayout emptyLayout, MarkerSortMenuView markerSortMenu,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.markerSortMenu = markerSortMenu;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
