/*
 * Inflates the future position list layout, a LinearLayoutCompat root holding an EmptyLayout and a
 * RecyclerView. The two-argument inflate creates the view and checks its children. The
 * three-argument inflate reuses it and attaches the root only once the binding exists.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.EmptyLayout;

public final class FragmentFuturePositionListBinding implements ViewBinding {
    public final EmptyLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat rootView;

    public FragmentFuturePositionListBinding(LinearLayoutCompat rootView, EmptyLayout emptyLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then checks empty_layout followed by recycler_view. id tracks
     * the current lookup so the throw names the first absent view; for example, it names
     * R.id.recycler_view when only the list is missing.
     */
    public static FragmentFuturePositionListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_future_position_list, parent, false);
        int id = R.id.empty_layout;
        EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The cast requires the root of fragment_future_position_list to be a
                // LinearLayoutCompat.
                return new FragmentFuturePositionListBinding((LinearLayoutCompat) rootView, emptyLayout, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Attaches only after the binding is complete, so a missing view leaves parent unchanged.
     * parent must be non-null when attachToParent is true.
     */
    public static FragmentFuturePositionListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        FragmentFuturePositionListBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
