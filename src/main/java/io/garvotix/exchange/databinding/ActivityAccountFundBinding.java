package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.x_widget.XToolBar;

/**
 * Pairs a root layout with its custom toolbar; getRoot returns exactly the layout given to the
 * constructor.
 */
public final class ActivityAccountFundBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final XToolBar toolbar;

  public ActivityAccountFundBinding(LinearLayoutCompat rootLayout,
      XToolBar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
