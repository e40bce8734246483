/*
 * Binds an inflated future_dialog_close_position view tree and exposes its LinearLayout root plus
 * eight child views: a percent layout, two MaterialButtons, three text views and two
 * XCloseOrderInputLayout inputs. bind resolves them one at a time in field order. The first lookup
 * that returns null leaves the labelled block so its ID can be reported in a NullPointerException.
 * The class has no inflate method, so the caller inflates the layout before calling bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.ExchangePercentClosePositionLayout;
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout;

/**
 * Views of future_dialog_close_position that ClosePositionTextWatcher reaches.
 */
public final class FutureDialogClosePositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExchangePercentClosePositionLayout rgPercentLayout;

  /**
   * tvCancel and tvConfirm are MaterialButton instances, and the generic lookup casts to this
   * declared type when the result is assigned.
   */
  @NonNull
  public final MaterialButton tvCancel;

  @NonNull
  public final MaterialButton tvConfirm;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvExpected;

  @NonNull
  public final TextView tvProfitAndLoss;

  @NonNull
  public final XCloseOrderInputLayout xClosePriceInput;

  @NonNull
  public final XCloseOrderInputLayout xCloseSizeInput;

  /**
   * Assigns the views without checks, so only bind guarantees that every field refers to a view
   * found under rootView.
   */
  public FutureDialogClosePositionBinding(@NonNull LinearLayout rootView,
      @NonNull ExchangePercentClosePositionLayout rgPercentLayout,
      @NonNull MaterialButton tvCancel, @NonNull MaterialButton tvConfirm,
      @NonNull TextView tvErrorHint, @NonNull TextView tvExpected,
      @NonNull TextView tvProfitAndLoss, @NonNull XCloseOrderInputLayout xClosePriceInput,
      @NonNull XCloseOrderInputLayout xCloseSizeInput) {
    this.rootView = rootView;
    this.rgPercentLayout = rgPercentLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvErrorHint = tvErrorHint;
    this.tvExpected = tvExpected;
    this.tvProfitAndLoss = tvProfitAndLoss;
    this.xClosePriceInput = xClosePriceInput;
    this.xCloseSizeInput = xCloseSizeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root unchanged, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FutureDialogClosePositionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Once a lookup fails, later views are never searched: if tv_expected and x_close_size_input
    // are both missing, only tv_expected appears in the message.
    missingId: {
      id = R.id.rg_percent_layout;
      // If the view under this ID is of another class, the unchecked generic result fails here
      // with a ClassCastException instead of the missing-view message.
      ExchangePercentClosePositionLayout rgPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgPercentLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      MaterialButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_expected;
      TextView tvExpected = ViewBindings.findChildViewById(rootView, id);
      if (tvExpected == null) {
        break missingId;
      }

      id = R.id.tv_profit_and_loss;
      TextView tvProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitAndLoss == null) {
        break missingId;
      }

      id = R.id.x_close_price_input;
      // The two inputs share a class but have separate IDs, so each is looked up and null-checked
      // on its own.
      XCloseOrderInputLayout xClosePriceInput = ViewBindings.findChildViewById(rootView, id);
      if (xClosePriceInput == null) {
        break missingId;
      }

      id = R.id.x_close_size_input;
      XCloseOrderInputLayout xCloseSizeInput = ViewBindings.findChildViewById(rootView, id);
      if (xCloseSizeInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FutureDialogClosePositionBinding((LinearLayout) rootView, rgPercentLayout,
          tvCancel, tvConfirm, tvErrorHint, tvExpected, tvProfitAndLoss, xClosePriceInput,
          xCloseSizeInput);
    }
    // id holds the last ID assigned before the break, which is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
