/*
 * Holds a ConstraintLayout root and a Toolbar passed in by the caller. There is no inflate or bind
 * method to check the pair, and getRoot returns the root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCheckoutCardAddBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public ActivityCheckoutCardAddBinding(ConstraintLayout rootLayout,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
