package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * List with its empty-state view under a RelativeLayout root; the constructor stores the views
 * exactly as passed.
 */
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
}
