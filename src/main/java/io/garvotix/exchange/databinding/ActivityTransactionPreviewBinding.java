package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.widget.x_widget.XToolBar;

/**
 * Its root is a plain LinearLayout, not LinearLayoutCompat. The toolbar is stored unchecked.
 */
public final class ActivityTransactionPreviewBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final XToolBar toolbar;

  public ActivityTransactionPreviewBinding(LinearLayout rootLayout,
      XToolBar toolbar) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
