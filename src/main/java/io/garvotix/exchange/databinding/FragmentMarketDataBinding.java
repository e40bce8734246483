/*
 * Inflates the market data layout and keeps direct references to its empty-state view, sort menu,
 * list and refresh container, so callers reach them without repeated lookups. inflate looks each
 * child up by id in a fixed order inside a labeled block. The first lookup that returns null
 * breaks out with id still holding that view's id, and that id becomes the resource name in the
 * exception. Only when all four are found is the root cast to FrameLayout and the binding built,
 * and getRoot then returns that same root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MarkerSortMenuView;

public final class FragmentMarketDataBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final MarkerSortMenuView sortMenu;

    @NonNull
    public final RecyclerViewAtViewPager2 marketDataRecycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentMarketDataBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayout emptyLayout,
            @NonNull MarkerSortMenuView sortMenu, @NonNull RecyclerViewAtViewPager2 marketDataRecycler,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.sortMenu = sortMenu;
        this.marketDataRecycler = marketDataRecycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing parent with attachToParent false lets parent supply layout parameters for the
        // root without adding it as a child.
        View rootView = inflater.inflate(R.layout.fragment_market_data, parent, false);
        int id;
        // The labeled block lets any failed lookup jump straight to the single throw below with
        // one break, instead of one throw per view.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.marker_sort_menu;
            MarkerSortMenuView sortMenu = ViewBindings.findChildViewById(rootView, id);
            if (sortMenu == null) {
                break missingId;
            }

            id = R.id.market_data_rcy;
            RecyclerViewAtViewPager2 marketDataRecycler = ViewBindings.findChildViewById(rootView, id);
            if (marketDataRecycler == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a FrameLayout.
            return new FragmentMarketDataBinding((FrameLayout) rootView, emptyLayout, sortMenu, marketDataRecycler,
                    refreshLayout);
        }
        // Resources.getResourceName returns a name in package:type/entry form, so an absent sort
        // menu yields a message ending in id/marker_sort_menu.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
