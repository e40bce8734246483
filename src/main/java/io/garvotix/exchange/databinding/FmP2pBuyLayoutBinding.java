/*
 * Binds fm_p2p_buy_layout: a ConstraintLayout root holding an EmptyLayout, a RecyclerView and a
 * SmartRefreshLayout. The two-argument inflate inflates without attaching and looks up
 * empty_layout, recycler_view and refreshLayout in that order, throwing on the first missing id.
 * The three-argument overload wraps it and adds the root to parent only after the lookups succeed.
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

public final class FmP2pBuyLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EmptyLayout emptyLayout;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public FmP2pBuyLayoutBinding(ConstraintLayout rootView,
            EmptyLayout emptyLayout, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FmP2pBuyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false keeps rootView as the new layout root, which both the lookups and the
        // cast below depend on.
        View rootView = inflater.inflate(R.layout.fm_p2p_buy_layout, parent, false);
        int id;
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This id is spelled refreshLayout in camel case; renaming it in the layout must be
            // matched here.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, and this happens
            // only after all three lookups have succeeded.
            return new FmP2pBuyLayoutBinding((ConstraintLayout) rootView, emptyLayout, recyclerView,
                    refreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FmP2pBuyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        FmP2pBuyLayoutBinding binding = inflate(inflater, parent);
        // A true flag needs a non-null parent; nothing is added if inflate threw.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
