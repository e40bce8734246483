package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Holds an empty-state view and a list under one LinearLayout root. getRoot returns that root, not
 * either child.
 */
public final class FragmentEtfMergeSplitRecordBinding implements ViewBinding {
    public final EmptyLayout emptyLayout;
    public final LinearLayout rootView;
    public final RecyclerView rv;

    public FragmentEtfMergeSplitRecordBinding(LinearLayout rootView, EmptyLayout emptyLayout, RecyclerView rv) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.rv = rv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
