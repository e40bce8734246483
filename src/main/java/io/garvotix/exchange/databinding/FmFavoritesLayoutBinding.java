/*
 * Implements ViewBinding with no views and a getRoot that returns null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FmFavoritesLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
