package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Wraps a constraint root with an action button and a toolbar. The constructor stores its
 * arguments unchecked, so any of them may be null.
 */
public final class ActOptionsTermsConditionsBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public final MaterialToolbar toolbar;

  public ActOptionsTermsConditionsBinding(ConstraintLayout rootLayout,
      MaterialButton actionButton, MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
