/*
 * Keeps final references to five child views of dialog_swap_balance_error_layout and to its
 * LinearLayout root. inflate builds the view tree and hands its root to bind. bind looks each
 * child up by id, throws at the first one absent, and otherwise passes them all to the
 * constructor. No field is ever reassigned, so a binding stays tied to the tree it was built from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_swap_balance_error_layout that DialogLowBalance reaches.
 */
public final class DialogSwapBalanceErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtUseMax;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final TextView tvErrorNeed;

  public DialogSwapBalanceErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtUseMax, @NonNull TextView tvAvailable,
      @NonNull TextView tvDeposit, @NonNull TextView tvErrorContent, @NonNull TextView tvErrorNeed) {
    this.rootView = rootView;
    this.mbtUseMax = mbtUseMax;
    this.tvAvailable = tvAvailable;
    this.tvDeposit = tvDeposit;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorNeed = tvErrorNeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwapBalanceErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with attach true would return parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_swap_balance_error_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwapBalanceErrorLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.mbt_use_max;
      // The lookup result is generic, so a view under this id that is not a MaterialButton throws
      // ClassCastException here instead of yielding null.
      MaterialButton mbtUseMax = ViewBindings.findChildViewById(rootView, id);
      if (mbtUseMax == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_need;
      TextView tvErrorNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNeed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogSwapBalanceErrorLayoutBinding((LinearLayout) rootView, mbtUseMax,
          tvAvailable, tvDeposit, tvErrorContent, tvErrorNeed);
    }
    // Example: if tv_deposit is absent, id still holds R.id.tv_deposit when the block is left, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
