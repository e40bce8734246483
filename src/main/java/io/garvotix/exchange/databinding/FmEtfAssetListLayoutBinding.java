package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Holds a list with its empty-state view under a FrameLayout root; views come in through the
 * constructor, none are looked up here.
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
}
