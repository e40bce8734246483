package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of include_add_fund; only the root is bound.
 */
public final class IncludeAddFundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public IncludeAddFundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddFundBinding bind(@NonNull View rootView) {
    // The cast requires the layout root to be a LinearLayout.
    return new IncludeAddFundBinding((LinearLayout) rootView);
  }
}
