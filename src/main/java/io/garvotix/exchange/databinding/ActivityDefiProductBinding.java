package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Constraint root with an image and a toolbar. The constructor does no null checks, and getRoot
 * returns the given root.
 */
public final class ActivityDefiProductBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final Toolbar toolbar;

  public ActivityDefiProductBinding(ConstraintLayout rootLayout,
      ImageView imageView, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
