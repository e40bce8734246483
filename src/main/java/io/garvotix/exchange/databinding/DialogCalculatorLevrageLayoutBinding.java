/*
 * Binds the dialog_calculator_levrage_layout tree: a LinearLayout root holding a custom input
 * field, a custom LeverageTextView, two MaterialButtons, a SeekBar and a TextView. inflate builds
 * the tree and passes its root to bind. bind resolves all six children in order and returns them
 * in one immutable object, or throws for the first missing id. Two fields have project widget
 * types, so the views with those ids must be instances of those classes.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.textview.LeverageTextView;
import io.garvotix.exchange.widget.x_widget.XExchangeInputEditedText;

/**
 * Views of dialog_calculator_levrage_layout that MultiTextWatcher reaches.
 */
public final class DialogCalculatorLevrageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as XExchangeInputEditedText: the view with id input_leverage must be of that class, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XExchangeInputEditedText inputLeverage;

  /**
   * The same typing rule applies to LeverageTextView under the id leverage_view.
   */
  @NonNull
  public final LeverageTextView leverageView;

  @NonNull
  public final MaterialButton mbtCancle;

  @NonNull
  public final MaterialButton mbtOk;

  /**
   * Only the reference is bound here; this class sets no range, progress or listener on it.
   */
  @NonNull
  public final SeekBar seekbarDepositAmount;

  @NonNull
  public final TextView tvLeverageUpperBound;

  /**
   * Stores the references without checks; bind is the path that guarantees non-null views.
   */
  public DialogCalculatorLevrageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XExchangeInputEditedText inputLeverage, @NonNull LeverageTextView leverageView,
      @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk,
      @NonNull SeekBar seekbarDepositAmount, @NonNull TextView tvLeverageUpperBound) {
    this.rootView = rootView;
    this.inputLeverage = inputLeverage;
    this.leverageView = leverageView;
    this.mbtCancle = mbtCancle;
    this.mbtOk = mbtOk;
    this.seekbarDepositAmount = seekbarDepositAmount;
    this.tvLeverageUpperBound = tvLeverageUpperBound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculatorLevrageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; the conditional addView below does it
    // instead, before bind runs.
    View root = inflater.inflate(R.layout.dialog_calculator_levrage_layout, parent, false);
    // Needs a non-null parent when true, although the parameter is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorLevrageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // First of six lookups; the block exits at the earliest null, so no later id is searched
      // after a failure.
      id = R.id.input_leverage;
      XExchangeInputEditedText inputLeverage = ViewBindings.findChildViewById(rootView, id);
      if (inputLeverage == null) {
        break missingId;
      }

      id = R.id.leverage_view;
      LeverageTextView leverageView = ViewBindings.findChildViewById(rootView, id);
      if (leverageView == null) {
        break missingId;
      }

      id = R.id.mbt_cancle;
      MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancle == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.id.seekbar_deposit_amount;
      SeekBar seekbarDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_leverage_upper_bound;
      TextView tvLeverageUpperBound = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageUpperBound == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogCalculatorLevrageLayoutBinding((LinearLayout) rootView, inputLeverage,
          leverageView, mbtCancle, mbtOk, seekbarDepositAmount, tvLeverageUpperBound);
    }
    // id still holds the failed lookup, for example R.id.seekbar_deposit_amount when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
