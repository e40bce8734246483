/*
 * Binds the fm_balance_option_usdt_layout tree, exposing only its ConstraintLayout root. inflate
 * creates the tree, attaches it when asked and calls bind, which looks up no children.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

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

  @NonNull
  public static FmBalanceOptionUsdtLayoutBinding bind(@NonNull View rootView) {
    // No child IDs are checked; the only requirement is that the root be a ConstraintLayout, else
    // the cast throws ClassCastException.
    return new FmBalanceOptionUsdtLayoutBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static FmBalanceOptionUsdtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_balance_option_usdt_layout, parent, false);
    if (attachToParent) {
      // Parent is passed to inflate for layout params; attaching is done here by hand.
      parent.addView(root);
    }
    return bind(root);
  }
}
