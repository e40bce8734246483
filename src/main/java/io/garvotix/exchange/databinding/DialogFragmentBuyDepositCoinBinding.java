/*
 * Binds the dialog_fragment_buy_deposit_coin tree, exposing its ConstraintLayout root and two
 * RelativeLayouts found by the IDs buy_layout and deposit_layout. inflate creates the tree,
 * attaches it to the parent when asked and then hands it to bind, which checks the two IDs in that
 * order and throws a NullPointerException naming the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class DialogFragmentBuyDepositCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buyLayout;

  @NonNull
  public final RelativeLayout depositLayout;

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

  @NonNull
  public static DialogFragmentBuyDepositCoinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.buy_layout;
      RelativeLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.deposit_layout;
      RelativeLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogFragmentBuyDepositCoinBinding((ConstraintLayout) rootView, buyLayout, depositLayout);
    }
    // If buy_layout is present but deposit_layout is not, id equals R.id.deposit_layout and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentBuyDepositCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so the explicit addView below
    // decides attachment.
    View root = inflater.inflate(R.layout.dialog_fragment_buy_deposit_coin, parent, false);
    if (attachToParent) {
      // The root is added before bind checks its children, so a failed bind still leaves it
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }
}
