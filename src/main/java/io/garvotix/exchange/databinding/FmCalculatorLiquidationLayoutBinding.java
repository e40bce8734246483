/*
 * Binds the trade buttons, four calculator inputs, calculate button and four text views of
 * fm_calculator_liquidation_layout to final fields. inflate builds the tree and passes its root to
 * bind, which searches the ten ids beneath that root in alphabetical order. It returns the binding
 * only when every one is found, otherwise throwing with the first missing id's name. Several ids
 * match those of the close-position calculator layout, but each bind searches only its own root.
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

import io.garvotix.exchange.widget.CheckGroupTradeButtons;
import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout;

/**
 * Views of fm_calculator_liquidation_layout that CalculatorLiquidationFragment reaches.
 */
public final class FmCalculatorLiquidationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckGroupTradeButtons ckTradeButtons;

  /**
   * All four inputs share the XCalculatorInputLayout class, so only the ids keep them apart; an id
   * swap in the layout would go unnoticed by bind.
   */
  @NonNull
  public final XCalculatorInputLayout inputBalanceAvailable;

  @NonNull
  public final XCalculatorInputLayout inputLeverage;

  @NonNull
  public final XCalculatorInputLayout inputOpenPrice;

  @NonNull
  public final XCalculatorInputLayout inputOpenSize;

  @NonNull
  public final MaterialButton mbtCalculator;

  /**
   * tvErrorTips, tvLeverageUpperBound, tvLiquidationPrice and tvSymbol are all plain TextViews, so
   * the same holds for their ids.
   */
  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvLeverageUpperBound;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Assigns without checks; the final fields never change afterwards.
   */
  public FmCalculatorLiquidationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckGroupTradeButtons ckTradeButtons,
      @NonNull XCalculatorInputLayout inputBalanceAvailable,
      @NonNull XCalculatorInputLayout inputLeverage,
      @NonNull XCalculatorInputLayout inputOpenPrice,
      @NonNull XCalculatorInputLayout inputOpenSize, @NonNull MaterialButton mbtCalculator,
      @NonNull TextView tvErrorTips, @NonNull TextView tvLeverageUpperBound,
      @NonNull TextView tvLiquidationPrice, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ckTradeButtons = ckTradeButtons;
    this.inputBalanceAvailable = inputBalanceAvailable;
    this.inputLeverage = inputLeverage;
    this.inputOpenPrice = inputOpenPrice;
    this.inputOpenSize = inputOpenSize;
    this.mbtCalculator = mbtCalculator;
    this.tvErrorTips = tvErrorTips;
    this.tvLeverageUpperBound = tvLeverageUpperBound;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvSymbol = tvSymbol;
  }

  /**
   * Returns the LinearLayout root, narrowing ViewBinding's View type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached, with parent giving only layout params; with attachToParent true
   * it is added before bind, so it stays in parent even if bind throws, and parent must then be
   * non-null.
   */
  @NonNull
  public static FmCalculatorLiquidationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_calculator_liquidation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class under a listed id throws ClassCastException at its assignment rather
   * than reaching this error path.
   */
  @NonNull
  public static FmCalculatorLiquidationLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // For example, with the first six views found and tv_error_tips missing, id holds
    // R.id.tv_error_tips at the break, the last three lookups never run, and the message names
    // tv_error_tips.
    missingId: {
      id = R.id.ck_trade_buttons;
      CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
      if (ckTradeButtons == null) {
        break missingId;
      }

      id = R.id.input_balance_available;
      XCalculatorInputLayout inputBalanceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (inputBalanceAvailable == null) {
        break missingId;
      }

      id = R.id.input_leverage;
      XCalculatorInputLayout inputLeverage = ViewBindings.findChildViewById(rootView, id);
      if (inputLeverage == null) {
        break missingId;
      }

      id = R.id.input_open_price;
      XCalculatorInputLayout inputOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputOpenPrice == null) {
        break missingId;
      }

      id = R.id.input_open_size;
      XCalculatorInputLayout inputOpenSize = ViewBindings.findChildViewById(rootView, id);
      if (inputOpenSize == null) {
        break missingId;
      }

      id = R.id.mbt_calculator;
      MaterialButton mbtCalculator = ViewBindings.findChildViewById(rootView, id);
      if (mbtCalculator == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_leverage_upper_bound;
      TextView tvLeverageUpperBound = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageUpperBound == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price;
      TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmCalculatorLiquidationLayoutBinding((LinearLayout) rootView, ckTradeButtons,
          inputBalanceAvailable, inputLeverage, inputOpenPrice, inputOpenSize, mbtCalculator,
          tvErrorTips, tvLeverageUpperBound, tvLiquidationPrice, tvSymbol);
    }
    // Turns the int id into its full resource name for the message; the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
