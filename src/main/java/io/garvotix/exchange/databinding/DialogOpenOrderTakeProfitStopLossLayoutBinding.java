/*
 * Gives typed access to the confirm button and three price text views of the
 * dialog_open_order_take_profit_stop_loss_layout layout. inflate creates the view tree without
 * attaching it, optionally adds it to the given parent, and passes it to bind. bind looks up the
 * four ids in a fixed order. It either throws on the first missing one or returns a new instance
 * holding them together with the root.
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
 * Views of dialog_open_order_take_profit_stop_loss_layout that OpenOrderTakeProfitStopLossDialog reaches.
 */
public final class DialogOpenOrderTakeProfitStopLossLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final TextView tvStopLossTriggerPrice;

  @NonNull
  public final TextView tvTakeProfitCommissionPrice;

  @NonNull
  public final TextView tvTakeProfitTriggerPrice;

  /**
   * Stores the arguments as given, with no checks; bind is the path that verifies each view exists
   * before calling this.
   */
  public DialogOpenOrderTakeProfitStopLossLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtConfirm, @NonNull TextView tvStopLossTriggerPrice,
      @NonNull TextView tvTakeProfitCommissionPrice, @NonNull TextView tvTakeProfitTriggerPrice) {
    this.rootView = rootView;
    this.mbtConfirm = mbtConfirm;
    this.tvStopLossTriggerPrice = tvStopLossTriggerPrice;
    this.tvTakeProfitCommissionPrice = tvTakeProfitCommissionPrice;
    this.tvTakeProfitTriggerPrice = tvTakeProfitTriggerPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenOrderTakeProfitStopLossLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; because false is passed here, the inflater
    // uses parent only for layout parameters.
    View root = inflater.inflate(R.layout.dialog_open_order_take_profit_stop_loss_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenOrderTakeProfitStopLossLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The lookup order decides which id is reported: if both the commission price view and the
    // take-profit trigger price view are absent, tv_take_profit_commission_price is named because
    // it is checked first.
    missingId: {
      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_trigger_price;
      TextView tvStopLossTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_commission_price;
      TextView tvTakeProfitCommissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitCommissionPrice == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_trigger_price;
      TextView tvTakeProfitTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitTriggerPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogOpenOrderTakeProfitStopLossLayoutBinding((LinearLayout) rootView,
          mbtConfirm, tvStopLossTriggerPrice, tvTakeProfitCommissionPrice,
          tvTakeProfitTriggerPrice);
    }
    // Turns the integer id into its resource name so the message is readable, for example one
    // ending in id/mbt_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
