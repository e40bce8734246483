package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.x_widget.XToolBar;

/**
 * Root layout plus a custom toolbar. Neither argument is checked for null, and getRoot hands back
 * the root unchanged.
 */
public final class ActivityBscChooseCashBalanceBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final XToolBar toolbar;

  public ActivityBscChooseCashBalanceBinding(LinearLayoutCompat rootLayout,
      XToolBar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
