/*
 * Holds the references of a layout whose LinearLayout root contains a MarkerSortMenuView and a
 * RecyclerViewAtViewPager2. The class has no inflate or bind method, so a caller must find both
 * views and pass them to the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.MarkerSortMenuView;

public final class FragmentDrawMarketDataSortBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerViewAtViewPager2 recyclerView;
    public final MarkerSortMenuView sortMenu;

    /**
     * sortMenu comes before recyclerView here, unlike the field order.
     */
    public FragmentDrawMarketDataSortBinding(LinearLayout rootView, MarkerSortMenuView sortMenu, RecyclerViewAtViewPager2 recyclerView) {
        this.rootView = rootView;
        this.sortMenu = sortMenu;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
