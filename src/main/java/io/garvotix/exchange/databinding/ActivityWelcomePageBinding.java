package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the constraint root and its single button. There is no inflate method, so callers build
 * this from views they already have.
 */
public final class ActivityWelcomePageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public ActivityWelcomePageBinding(ConstraintLayout rootView,
      MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
