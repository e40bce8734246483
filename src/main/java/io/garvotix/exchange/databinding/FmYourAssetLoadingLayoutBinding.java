/*
 * Holds a MaterialCardView root and one EmptyLayout. It has only a constructor, so the caller must
 * find both views and nothing here checks them for null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import io.garvotix.exchange.widget.EmptyLayout;

public final class FmYourAssetLoadingLayoutBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final EmptyLayout emptyLayout;

    public FmYourAssetLoadingLayoutBinding(MaterialCardView rootView,
            EmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
