/*
 * Holds typed references to the views of one inflated layout, so callers skip repeated
 * findViewById calls. inflate builds the tree from R.layout.fm_calculator_reward_layout and hands
 * its root to bind. bind looks up twelve child views by ID and calls the constructor only after
 * all of them are found. Every field is final and set once, so a binding stays tied to the single
 * tree it was built from. A tree lacking any of the IDs makes bind throw rather than return a
 * partly filled object.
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
 * Views of fm_calculator_reward_layout that CalculatorRewardFragment reaches.
 */
public final class FmCalculatorRewardLayoutBinding implements ViewBinding {
  /**
   * Same object that bind received; it is kept as LinearLayout so getRoot can return it without a
   * cast.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like every child field, this is non-null when built through bind, because any null lookup
   * leaves bind before the constructor runs.
   */
  @NonNull
  public final CheckGroupTradeButtons ckTradeButtons;

  @NonNull
  public final XCalculatorInputLayout inputClosePrice;

  @NonNull
  public final XCalculatorInputLayout inputLeverage;

  @NonNull
  public final XCalculatorInputLayout inputOpenPrice;

  @NonNull
  public final XCalculatorInputLayout inputOpenSize;

  @NonNull
  public final MaterialButton mbtCalculator;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvFuturesAssets;

  @NonNull
  public final TextView tvLeverageUpperBound;

  @NonNull
  public final TextView tvResponseRate;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSymbol;

  public FmCalculatorRewardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckGroupTradeButtons ckTradeButtons,
      @NonNull XCalculatorInputLayout inputClosePrice,
      @NonNull XCalculatorInputLayout inputLeverage,
      @NonNull XCalculatorInputLayout inputOpenPrice,
      @NonNull XCalculatorInputLayout inputOpenSize, @NonNull MaterialButton mbtCalculator,
      @NonNull TextView tvErrorTips, @NonNull TextView tvFuturesAssets,
      @NonNull TextView tvLeverageUpperBound, @NonNull TextView tvResponseRate,
      @NonNull TextView tvReward, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ckTradeButtons = ckTradeButtons;
    this.inputClosePrice = inputClosePrice;
    this.inputLeverage = inputLeverage;
    this.inputOpenPrice = inputOpenPrice;
    this.inputOpenSize = inputOpenSize;
    this.mbtCalculator = mbtCalculator;
    this.tvErrorTips = tvErrorTips;
    this.tvFuturesAssets = tvFuturesAssets;
    this.tvLeverageUpperBound = tvLeverageUpperBound;
    this.tvResponseRate = tvResponseRate;
    this.tvReward = tvReward;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCalculatorRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent's type while leaving the tree detached; attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fm_calculator_reward_layout, parent, false);
    if (attachToParent) {
      // Runs before bind, so a tree that lacks a view is already added to parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCalculatorRewardLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break leaves this block with id set to the lookup that failed; the block ends in a return,
    // so the code after it runs only when a view was not found.
    missingId: {
      id = R.id.ck_trade_buttons;
      // findChildViewById searches the views below rootView and returns a generic type, so a view
      // of another class under this ID fails with ClassCastException at this assignment instead of
      // giving null.
      CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
      if (ckTradeButtons == null) {
        break missingId;
      }

      // Worked case: if ck_trade_buttons is found but input_close_price is absent, id ends as
      // R.id.input_close_price and the ten later IDs are never checked.
      id = R.id.input_close_price;
      XCalculatorInputLayout inputClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (inputClosePrice == null) {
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

      id = R.id.tv_futures_assets;
      TextView tvFuturesAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesAssets == null) {
        break missingId;
      }

      id = R.id.tv_leverage_upper_bound;
      TextView tvLeverageUpperBound = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageUpperBound == null) {
        break missingId;
      }

      id = R.id.tv_response_rate;
      TextView tvResponseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseRate == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmCalculatorRewardLayoutBinding((LinearLayout) rootView, ckTradeButtons,
          inputClosePrice, inputLeverage, inputOpenPrice, inputOpenSize, mbtCalculator,
          tvErrorTips, tvFuturesAssets, tvLeverageUpperBound, tvResponseRate, tvReward, tvSymbol);
    }
    // getResourceName turns the int into a readable package:type/entry string, here ending in id/
    // and the entry name of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time rather than later, when a field would otherwise be read as
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
