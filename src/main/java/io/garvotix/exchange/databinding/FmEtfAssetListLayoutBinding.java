/*
 * Binds a FrameLayout root that holds an EmptyLayout and a RecyclerView. inflate builds the view
 * from fm_etf_asset_list_layout, adds it to parent if asked, then hands it to bind. bind looks up
 * empty_layout and then recycler_view, and throws on the first one missing. bind can also be
 * called on a root inflated elsewhere, as long as that root holds both ids.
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

/**
 * Holds a list with its empty-state view under a FrameLayout root.
 */
public final class FmEtfAssetListLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final EmptyLayout emptyLayout;

    public final RecyclerView recyclerView;

    public FmEtfAssetListLayoutBinding(FrameLayout rootView,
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
     * Expects a root holding both ids; on success both view fields are non-null.
     */
    public static FmEtfAssetListLayoutBinding bind(View rootView) {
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

            // The cast requires the layout root to be a FrameLayout.
            return new FmEtfAssetListLayoutBinding((FrameLayout) rootView, emptyLayout, recyclerView);
        }
        // getResourceName expands the int id into its full resource name for the message, for
        // example package:id/recycler_view when only the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FmEtfAssetListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here and attaching is done by hand below, because inflating
        // with attach true would return parent and bind must search the new root.
        View root = inflater.inflate(R.layout.fm_etf_asset_list_layout, parent, false);
        // A true flag needs a non-null parent. The root is added before bind runs, so it is
        // already in parent if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
