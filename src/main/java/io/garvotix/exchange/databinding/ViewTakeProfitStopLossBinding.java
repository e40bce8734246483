/*
 * Bundles eight views of a RelativeLayout-rooted layout into final fields: a price input field,
 * two LinearLayouts and five TextViews. bind resolves them in the order written and builds the
 * binding only once every one is present. The first absent id ends the search and is reported in a
 * NullPointerException. Nothing is looked up again afterwards, so later changes to the view tree
 * do not change what the fields point to.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of view_take_profit_stop_loss that DispatchingListener reaches.
 */
public final class ViewTakeProfitStopLossBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout; it is the same object that bind cast from
   * its argument.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed AppCompatEditText rather than a plain EditText, so the lookup for acet_price_input
   * demands that class or a subclass.
   */
  @NonNull
  public final AppCompatEditText acetPriceInput;

  @NonNull
  public final LinearLayout llInputFinished;

  @NonNull
  public final LinearLayout llPriceInput;

  @NonNull
  public final TextView tvPriceEmptyHint;

  @NonNull
  public final TextView tvPriceInputHint;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvTpSlAmount;

  @NonNull
  public final TextView tvTpSlType;

  /**
   * Arguments arrive in the same order bind looks them up. Swapping two TextView arguments still
   * compiles, since five share that type, so direct callers must keep the order themselves.
   */
  public ViewTakeProfitStopLossBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText acetPriceInput, @NonNull LinearLayout llInputFinished,
      @NonNull LinearLayout llPriceInput, @NonNull TextView tvPriceEmptyHint,
      @NonNull TextView tvPriceInputHint, @NonNull TextView tvPriceType,
      @NonNull TextView tvTpSlAmount, @NonNull TextView tvTpSlType) {
    this.rootView = rootView;
    this.acetPriceInput = acetPriceInput;
    this.llInputFinished = llInputFinished;
    this.llPriceInput = llPriceInput;
    this.tvPriceEmptyHint = tvPriceEmptyHint;
    this.tvPriceInputHint = tvPriceInputHint;
    this.tvPriceType = tvPriceType;
    this.tvTpSlAmount = tvTpSlAmount;
    this.tvTpSlType = tvTpSlType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For example, a layout lacking both tv_price_type and tv_tp_sl_type throws naming
   * tv_price_type, because that id is checked first and the search stops there.
   */
  @NonNull
  public static ViewTakeProfitStopLossBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.acet_price_input;
      AppCompatEditText acetPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (acetPriceInput == null) {
        break missingId;
      }

      id = R.id.ll_input_finished;
      LinearLayout llInputFinished = ViewBindings.findChildViewById(rootView, id);
      if (llInputFinished == null) {
        break missingId;
      }

      id = R.id.ll_price_input;
      LinearLayout llPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (llPriceInput == null) {
        break missingId;
      }

      id = R.id.tv_price_empty_hint;
      TextView tvPriceEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_price_input_hint;
      TextView tvPriceInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInputHint == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl_amount;
      TextView tvTpSlAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlAmount == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl_type;
      TextView tvTpSlType = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewTakeProfitStopLossBinding((RelativeLayout) rootView, acetPriceInput,
          llInputFinished, llPriceInput, tvPriceEmptyHint, tvPriceInputHint, tvPriceType,
          tvTpSlAmount, tvTpSlType);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
