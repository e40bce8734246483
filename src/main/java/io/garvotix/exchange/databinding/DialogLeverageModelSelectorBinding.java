/*
 * Holds typed references to the eight views of a dialog layout whose root is a LinearLayout: two
 * ImageViews, two LinearLayout rows and three TextViews. bind builds one from an already inflated
 * view tree. It looks up each child id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. When every lookup succeeds, it casts the
 * root and passes all the views to the constructor, and callers then read the public final fields
 * directly.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_leverage_model_selector that LeverageModelSelectorDialog reaches.
 */
public final class DialogLeverageModelSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpecifiedLeverage;

  @NonNull
  public final ImageView ivTrader;

  @NonNull
  public final LinearLayout llSpecifiedLeverage;

  @NonNull
  public final LinearLayout llTrader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSpecifiedLeverage;

  @NonNull
  public final TextView tvTrader;

  public DialogLeverageModelSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSpecifiedLeverage, @NonNull ImageView ivTrader,
      @NonNull LinearLayout llSpecifiedLeverage, @NonNull LinearLayout llTrader,
      @NonNull TextView tvCancel, @NonNull TextView tvSpecifiedLeverage,
      @NonNull TextView tvTrader) {
    this.rootView = rootView;
    this.ivSpecifiedLeverage = ivSpecifiedLeverage;
    this.ivTrader = ivTrader;
    this.llSpecifiedLeverage = llSpecifiedLeverage;
    this.llTrader = llTrader;
    this.tvCancel = tvCancel;
    this.tvSpecifiedLeverage = tvSpecifiedLeverage;
    this.tvTrader = tvTrader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeverageModelSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each break leaves the labeled block, skips the return and lands on the reporting code below.
    // The lookup order therefore decides which id is named when several are absent: with both
    // tv_cancel and tv_trader missing, only tv_cancel is reported.
    missingId: {
      id = R.id.iv_specified_leverage;
      // The generic result is cast to ImageView on assignment, so a view with this id but another
      // type fails with ClassCastException instead of the missing-view exception.
      ImageView ivSpecifiedLeverage = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecifiedLeverage == null) {
        break missingId;
      }

      id = R.id.iv_trader;
      ImageView ivTrader = ViewBindings.findChildViewById(rootView, id);
      if (ivTrader == null) {
        break missingId;
      }

      id = R.id.ll_specified_leverage;
      LinearLayout llSpecifiedLeverage = ViewBindings.findChildViewById(rootView, id);
      if (llSpecifiedLeverage == null) {
        break missingId;
      }

      id = R.id.ll_trader;
      LinearLayout llTrader = ViewBindings.findChildViewById(rootView, id);
      if (llTrader == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_specified_leverage;
      TextView tvSpecifiedLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecifiedLeverage == null) {
        break missingId;
      }

      id = R.id.tv_trader;
      TextView tvTrader = ViewBindings.findChildViewById(rootView, id);
      if (tvTrader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogLeverageModelSelectorBinding((LinearLayout) rootView, ivSpecifiedLeverage,
          ivTrader, llSpecifiedLeverage, llTrader, tvCancel, tvSpecifiedLeverage, tvTrader);
    }
    // getResourceName returns a full name of the form package:id/entry, such as one ending in
    // id/iv_trader. The local String reuses the label's name, which Java allows because labels
    // live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
