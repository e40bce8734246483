package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root ConstraintLayout. No child views are exposed through this class.
 */
public final class FmBalanceOptionUsdtLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FmBalanceOptionUsdtLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
