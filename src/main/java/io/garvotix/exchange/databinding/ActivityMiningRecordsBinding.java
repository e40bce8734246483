package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Constraint root with a toolbar. The arguments are stored unchecked, and getRoot returns the root
 * as given.
 */
public final class ActivityMiningRecordsBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public ActivityMiningRecordsBinding(ConstraintLayout rootLayout,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
