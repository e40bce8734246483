package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Wraps a list plus its empty-state view under a FrameLayout root; all three views arrive through
 * the constructor.
 */
public final class FmOptPosListLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final EmptyLayout emptyLayout;

    public final RecyclerView recyclerView;

    public FmOptPosListLayoutBinding(FrameLayout rootView,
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
