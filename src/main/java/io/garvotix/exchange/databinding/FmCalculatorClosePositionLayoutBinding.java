/*
 * Binds the input fields, trade buttons, calculate button and symbol label of
 * fm_calculator_close_position_layout to final fields. inflate builds the tree and passes its root
 * to bind, which finds the six ids in alphabetical order and either returns the complete binding
 * or throws naming the first id not found.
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
 * Views of fm_calculator_close_position_layout that CalculatorClickListener reaches.
 */
public final class FmCalculatorClosePositionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckGroupTradeButtons ckTradeButtons;

  /**
   * inputOpenPrice, inputOpenSize and inputProceeds share one class, so bind tells them apart by
   * id alone; swapping their ids in the layout would swap the fields with no error.
   */
  @NonNull
  public final XCalculatorInputLayout inputOpenPrice;

  @NonNull
  public final XCalculatorInputLayout inputOpenSize;

  @NonNull
  public final XCalculatorInputLayout inputProceeds;

  @NonNull
  public final MaterialButton mbtCalculator;

  @NonNull
  public final TextView tvSymbol;

  public FmCalculatorClosePositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckGroupTradeButtons ckTradeButtons,
      @NonNull XCalculatorInputLayout inputOpenPrice,
      @NonNull XCalculatorInputLayout inputOpenSize, @NonNull XCalculatorInputLayout inputProceeds,
      @NonNull MaterialButton mbtCalculator, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ckTradeButtons = ckTradeButtons;
    this.inputOpenPrice = inputOpenPrice;
    this.inputOpenSize = inputOpenSize;
    this.inputProceeds = inputProceeds;
    this.mbtCalculator = mbtCalculator;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params during inflation; the root is added to it only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FmCalculatorClosePositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_calculator_close_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only under rootView, so ids reused by other layouts do not interfere.
   */
  @NonNull
  public static FmCalculatorClosePositionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // For example, if ck_trade_buttons and input_open_price are found but input_open_size is
    // missing, id holds R.id.input_open_size at the break, the three later lookups are skipped,
    // and the exception names input_open_size.
    missingId: {
      id = R.id.ck_trade_buttons;
      CheckGroupTradeButtons ckTradeButtons = ViewBindings.findChildViewById(rootView, id);
      if (ckTradeButtons == null) {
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

      id = R.id.input_proceeds;
      XCalculatorInputLayout inputProceeds = ViewBindings.findChildViewById(rootView, id);
      if (inputProceeds == null) {
        break missingId;
      }

      id = R.id.mbt_calculator;
      MaterialButton mbtCalculator = ViewBindings.findChildViewById(rootView, id);
      if (mbtCalculator == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmCalculatorClosePositionLayoutBinding((LinearLayout) rootView, ckTradeButtons,
          inputOpenPrice, inputOpenSize, inputProceeds, mbtCalculator, tvSymbol);
    }
    // Reads the name of the id the lookups stopped at, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
