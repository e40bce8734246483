package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binds no views; getRoot always returns null.
 */
public final class FmTokenDetailLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
