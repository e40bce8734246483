package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFragmentBuyDepositCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buyLayout;

  @NonNull
  public final RelativeLayout depositLayout;

  /**
   * The buy layout comes before the deposit layout. Both share a type, so swapped arguments
   * compile without error.
   */
  public DialogFragmentBuyDepositCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buyLayout, @NonNull RelativeLayout depositLayout) {
    this.rootView = rootView;
    this.buyLayout = buyLayout;
    this.depositLayout = depositLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
