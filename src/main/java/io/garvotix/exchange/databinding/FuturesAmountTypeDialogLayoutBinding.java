/*
 * Inflates or binds futures_amount_type_dialog_layout and holds its LinearLayout root, three
 * ConstraintLayout sections, two MaterialButtons and one text view. inflate creates the tree from
 * the layout resource and passes its root to bind. bind looks up six IDs in order, leaves the
 * labelled block at the first miss, and throws a NullPointerException with that ID's resource
 * name. Only a successful bind yields an instance whose fields are all found views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of futures_amount_type_dialog_layout that AmountTypeClickListener reaches.
 */
public final class FuturesAmountTypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three ConstraintLayout sections are separate children found by their own IDs, not the root
   * layout.
   */
  @NonNull
  public final ConstraintLayout clAmountMargin;

  @NonNull
  public final ConstraintLayout clAmountQty;

  @NonNull
  public final ConstraintLayout clAmountValue;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final TextView tvTypeQty;

  /**
   * Performs no lookups or checks; bind is the path that confirms each view exists before calling
   * it.
   */
  public FuturesAmountTypeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAmountMargin, @NonNull ConstraintLayout clAmountQty,
      @NonNull ConstraintLayout clAmountValue, @NonNull MaterialButton mbtCancel,
      @NonNull MaterialButton mbtOk, @NonNull TextView tvTypeQty) {
    this.rootView = rootView;
    this.clAmountMargin = clAmountMargin;
    this.clAmountQty = clAmountQty;
    this.clAmountValue = clAmountValue;
    this.mbtCancel = mbtCancel;
    this.mbtOk = mbtOk;
    this.tvTypeQty = tvTypeQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesAmountTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout's own root while parent still
    // supplies layout parameters; attaching happens below instead.
    View root = inflater.inflate(R.layout.futures_amount_type_dialog_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesAmountTypeDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The order here fixes which ID is reported: if cl_amount_qty and mbt_ok are both absent, the
    // message names cl_amount_qty.
    missingId: {
      id = R.id.cl_amount_margin;
      ConstraintLayout clAmountMargin = ViewBindings.findChildViewById(rootView, id);
      if (clAmountMargin == null) {
        break missingId;
      }

      id = R.id.cl_amount_qty;
      ConstraintLayout clAmountQty = ViewBindings.findChildViewById(rootView, id);
      if (clAmountQty == null) {
        break missingId;
      }

      id = R.id.cl_amount_value;
      ConstraintLayout clAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (clAmountValue == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.id.tv_type_qty;
      TextView tvTypeQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeQty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FuturesAmountTypeDialogLayoutBinding((LinearLayout) rootView, clAmountMargin,
          clAmountQty, clAmountValue, mbtCancel, mbtOk, tvTypeQty);
    }
    // id still holds the failed lookup's ID because each assignment happens just before its lookup
    // and nothing reassigns it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
