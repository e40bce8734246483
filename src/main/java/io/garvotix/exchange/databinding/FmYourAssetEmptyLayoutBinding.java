/*
 * Binds fm_your_asset_empty_layout: a MaterialCardView root holding one MaterialButton. inflate
 * creates the root without attaching it, adds it to parent when asked, and passes it to bind. bind
 * requires the view with id action_button and throws if it is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FmYourAssetEmptyLayoutBinding implements ViewBinding {
    public final MaterialCardView rootView;

    /**
     * Holds the button found under id action_button.
     */
    public final MaterialButton btnExploreCryptos;

    public FmYourAssetEmptyLayoutBinding(MaterialCardView rootView,
            MaterialButton btnExploreCryptos) {
        this.rootView = rootView;
        this.btnExploreCryptos = btnExploreCryptos;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FmYourAssetEmptyLayoutBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.action_button;
            MaterialButton btnExploreCryptos = ViewBindings.findChildViewById(rootView, id);
            if (btnExploreCryptos == null) {
                break missingId;
            }

            // The cast requires the layout root to be a MaterialCardView.
            return new FmYourAssetEmptyLayoutBinding((MaterialCardView) rootView, btnExploreCryptos);
        }
        // Reachable only when action_button, the single lookup, is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FmYourAssetEmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater, so the returned view is the card itself, which bind
        // searches and casts.
        View root = inflater.inflate(R.layout.fm_your_asset_empty_layout, parent, false);
        // A true flag needs a non-null parent. The card is added before bind, so it stays in
        // parent if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
