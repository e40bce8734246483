/*
 * Binds a RelativeLayout root holding an EmptyLayout and a RecyclerView, with bind as its only
 * factory. The caller supplies a root that is already inflated. bind checks empty_layout and then
 * recycler_view, throwing on the first absent id, so an instance it returns has both views
 * non-null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

public final class FmOptionsHistoryLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final EmptyLayout emptyLayout;

    public final RecyclerView recyclerView;

    public FmOptionsHistoryLayoutBinding(RelativeLayout rootView,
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
     * rootView must already hold both ids. A root of another class passes both lookups and only
     * then fails on the cast.
     */
    public static FmOptionsHistoryLayoutBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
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

            // The cast requires the layout root to be a RelativeLayout.
            return new FmOptionsHistoryLayoutBinding((RelativeLayout) rootView, emptyLayout, recyclerView);
        }
        // Reached only by a break. For example, if empty_layout is found but the list is absent,
        // the name ends in id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
