/*
 * Implements ViewBinding with no fields or factory methods, and getRoot returns null instead of a
 * view.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentEcologyOtherBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
