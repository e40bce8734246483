/*
 * Binds fm_recycler_layout: a FrameLayout root holding an EmptyLayout and a RecyclerView. The
 * two-argument inflate inflates without attaching, then looks up empty_layout and then
 * recycler_view, throwing on the first absent id. The three-argument overload calls it and then
 * adds the root to parent if asked.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

public final class FmRecyclerLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final EmptyLayout emptyLayout;

    public final RecyclerView recyclerView;

    public FmRecyclerLayoutBinding(FrameLayout rootView,
            EmptyLayout emptyLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Both views are required: no path in this method builds a binding with either one null.
     */
    public static FmRecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fm_recycler_layout, parent, false);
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

            return new FmRecyclerLayoutBinding((FrameLayout) rootView, emptyLayout, recyclerView);
        }
        // id names the failed lookup: empty_layout if the first check broke out, or recycler_view
        // if only the second did.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FmRecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        FmRecyclerLayoutBinding binding = inflate(inflater, parent);
        // Done after the lookups, so a throw leaves parent untouched. A true flag needs a non-null
        // parent.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
