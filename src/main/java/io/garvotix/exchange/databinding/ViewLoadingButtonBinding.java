/*
 * Holds a FrameLayout root with the button and progress bar it contains, and returns that frame as
 * the root through the ViewBinding interface. It does not look up any views; callers pass all
 * three in.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ViewLoadingButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton button;
    public final ProgressBar progressBar;

    public ViewLoadingButtonBinding(FrameLayout rootView, MaterialButton button, ProgressBar progressBar) {
        this.rootView = rootView;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
