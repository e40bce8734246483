/*
 * Inflates the investment history layout, a ConstraintLayout root with an empty-state view, a
 * list, a SmartRefreshLayout and a sort menu. All four are checked before the binding is built.
 * Only a two-argument inflate exists, so the caller attaches the root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

public final class FragmentInvestmentHistoryBinding implements ViewBinding {
    public final EmptyLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefreshLayout;
    public final SortMenuAdapterView sortMenu;
    public final ConstraintLayout rootView;

    /**
     * Parameters follow the same order in which inflate runs its lookups.
     */
    public FragmentInvestmentHistoryBinding(ConstraintLayout rootView, EmptyLayout emptyLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, SortMenuAdapterView sortMenu) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.sortMenu = sortMenu;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run empty_layout, recyclerView, smart_refresh_layout, then sort_menu, and each one
     * reassigns id first. For example, if only sort_menu is absent, the message names the resource
     * of R.id.sort_menu. parent only supplies layout params and is never added to.
     */
    public static FragmentInvestmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_investment_history, parent, false);
        int id = R.id.empty_layout;
        EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.smart_refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    id = R.id.sort_menu;
                    SortMenuAdapterView sortMenu = (SortMenuAdapterView) ViewBindings.findChildViewById(rootView, id);
                    if (sortMenu != null) {
                        // The cast requires the inflated root to be a ConstraintLayout.
                        return new FragmentInvestmentHistoryBinding((ConstraintLayout) rootView, emptyLayout, recyclerView, smartRefreshLayout, sortMenu);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
