/*
 * A ViewBinding with no fields or constructor; its getRoot override returns null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewPopSortFiatLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
