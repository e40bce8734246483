package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Card root with one action button; both views come in through the constructor and are stored
 * unchanged.
 */
public final class FmYourAssetEmptyLayoutBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final MaterialButton actionButton;

    public FmYourAssetEmptyLayoutBinding(MaterialCardView rootView,
            MaterialButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
