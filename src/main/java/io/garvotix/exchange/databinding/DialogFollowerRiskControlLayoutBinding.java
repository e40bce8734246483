/*
 * Holds typed references to a LinearLayoutCompat root and four child views, two AppCompatEditText
 * and two MaterialButton, resolved once from an already inflated view. The static bind checks the
 * four ids in a fixed order. It either returns a filled binding or throws a NullPointerException
 * naming the first id it cannot find. No inflate method is declared, so callers must inflate the
 * layout first and pass its root to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_follower_risk_control_layout that FollowerRiskControlBottomDialog reaches.
 */
public final class DialogFollowerRiskControlLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etStopLoss;

  @NonNull
  public final AppCompatEditText etTakeProfit;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtConfirm;

  public DialogFollowerRiskControlLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etStopLoss, @NonNull AppCompatEditText etTakeProfit,
      @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtConfirm) {
    this.rootView = rootView;
    this.etStopLoss = etStopLoss;
    this.etTakeProfit = etTakeProfit;
    this.mbtCancel = mbtCancel;
    this.mbtConfirm = mbtConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowerRiskControlLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The generic lookup result is cast to the variable's type on assignment. A view with this
      // id that is not an AppCompatEditText therefore throws ClassCastException here instead of
      // yielding null.
      id = R.id.et_stop_loss;
      AppCompatEditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (etStopLoss == null) {
        break missingId;
      }

      id = R.id.et_take_profit;
      AppCompatEditText etTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (etTakeProfit == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new DialogFollowerRiskControlLayoutBinding((LinearLayoutCompat) rootView, etStopLoss,
          etTakeProfit, mbtCancel, mbtConfirm);
    }
    // Reached only through a break. If et_take_profit is absent, the message becomes "Missing
    // required view with ID: <package>:id/et_take_profit", which is the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
