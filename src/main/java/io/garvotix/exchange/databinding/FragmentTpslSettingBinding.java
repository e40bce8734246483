/*
 * Collects the views of fragment_tpsl_setting into final fields: two CheckBoxes, a generic content
 * View, four TextViews and four XTPSLInputLayout widgets, all beneath a LinearLayout root. inflate
 * builds the tree detached, attaches it by hand when asked, then hands it to bind. bind resolves
 * the eleven children one by one in a fixed order and returns a binding only when every one is
 * found. Otherwise it throws a NullPointerException with the resource name of the first absent id.
 * The constructor only stores what bind found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout;

/**
 * Views of fragment_tpsl_setting that CallbackDispatcher reaches.
 */
public final class FragmentTpslSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStopLoss;

  @NonNull
  public final CheckBox cbTakeProfit;

  /**
   * Typed as plain View, so content_view may be any view class, and its lookup can fail only when
   * the view is absent, never from a type mismatch.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView tvSlPriceType;

  @NonNull
  public final TextView tvStopLoss;

  @NonNull
  public final TextView tvTakeProfit;

  @NonNull
  public final TextView tvTpPriceType;

  /**
   * The four XTPSLInputLayout fields share one type, so ids swapped among them in the layout would
   * still bind without any error.
   */
  @NonNull
  public final XTPSLInputLayout xStopLossInput;

  @NonNull
  public final XTPSLInputLayout xStopLossPriceMode;

  @NonNull
  public final XTPSLInputLayout xTakeProfitInput;

  @NonNull
  public final XTPSLInputLayout xTakeProfitPriceMode;

  /**
   * Twelve parameters of repeated types; a misordered call still compiles, so keep this order
   * aligned with the call at the end of bind.
   */
  public FragmentTpslSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbStopLoss,
      @NonNull CheckBox cbTakeProfit, @NonNull View contentView, @NonNull TextView tvSlPriceType,
      @NonNull TextView tvStopLoss, @NonNull TextView tvTakeProfit,
      @NonNull TextView tvTpPriceType, @NonNull XTPSLInputLayout xStopLossInput,
      @NonNull XTPSLInputLayout xStopLossPriceMode, @NonNull XTPSLInputLayout xTakeProfitInput,
      @NonNull XTPSLInputLayout xTakeProfitPriceMode) {
    this.rootView = rootView;
    this.cbStopLoss = cbStopLoss;
    this.cbTakeProfit = cbTakeProfit;
    this.contentView = contentView;
    this.tvSlPriceType = tvSlPriceType;
    this.tvStopLoss = tvStopLoss;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTpPriceType = tvTpPriceType;
    this.xStopLossInput = xStopLossInput;
    this.xStopLossPriceMode = xStopLossPriceMode;
    this.xTakeProfitInput = xTakeProfitInput;
    this.xTakeProfitPriceMode = xTakeProfitPriceMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpslSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; if attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_tpsl_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpslSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Check boxes are looked up first, then content_view, the four TextViews and the four input
      // layouts; with several ids absent, only the earliest in this sequence appears in the
      // message.
      id = R.id.cb_stop_loss;
      CheckBox cbStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbStopLoss == null) {
        break missingId;
      }

      id = R.id.cb_take_profit;
      CheckBox cbTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (cbTakeProfit == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_sl_price_type;
      TextView tvSlPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPriceType == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss;
      TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_take_profit;
      TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      id = R.id.tv_tp_price_type;
      TextView tvTpPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvTpPriceType == null) {
        break missingId;
      }

      id = R.id.x_stop_loss_input;
      // The generic lookup is cast to the declared type at this assignment, so an
      // x_stop_loss_input id on a view of another class throws ClassCastException here rather than
      // reaching the missing-view branch.
      XTPSLInputLayout xStopLossInput = ViewBindings.findChildViewById(rootView, id);
      if (xStopLossInput == null) {
        break missingId;
      }

      id = R.id.x_stop_loss_price_mode;
      XTPSLInputLayout xStopLossPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (xStopLossPriceMode == null) {
        break missingId;
      }

      id = R.id.x_take_profit_input;
      XTPSLInputLayout xTakeProfitInput = ViewBindings.findChildViewById(rootView, id);
      if (xTakeProfitInput == null) {
        break missingId;
      }

      id = R.id.x_take_profit_price_mode;
      XTPSLInputLayout xTakeProfitPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (xTakeProfitPriceMode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentTpslSettingBinding((LinearLayout) rootView, cbStopLoss, cbTakeProfit,
          contentView, tvSlPriceType, tvStopLoss, tvTakeProfit, tvTpPriceType, xStopLossInput,
          xStopLossPriceMode, xTakeProfitInput, xTakeProfitPriceMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
