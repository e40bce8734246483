/*
 * Pairs a CollapsingToolbarLayout root with a MaterialToolbar supplied by the caller. With no
 * inflate or bind, nothing checks that the toolbar belongs to the root, and getRoot returns the
 * root as given.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBalanceLayoutBinding implements ViewBinding {
  public final CollapsingToolbarLayout rootLayout;

  public final MaterialToolbar toolbar;

  public ActivityBalanceLayoutBinding(CollapsingToolbarLayout rootLayout,
      MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
