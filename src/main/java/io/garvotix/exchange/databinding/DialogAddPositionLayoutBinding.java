/*
 * Gives typed access to a LinearLayout-rooted layout with an amount field, a SeekBar, a leverage
 * view, two buttons and eleven text views. inflate creates the tree and passes its root to bind,
 * which looks up all sixteen children in a fixed order. The binding is built only when all of them
 * exist; the first absent id is reported through an exception. The finished object holds the
 * references and nothing else, so any link between the SeekBar and the amount field is up to the
 * caller.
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
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.widget.textview.LeverageTextView;

/**
 * Views of dialog_add_position_layout that InputTextWatcher reaches.
 */
public final class DialogAddPositionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView availableAmount;

  @NonNull
  public final TextInputEditText edAmount;

  @NonNull
  public final LeverageTextView leverageView;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final SeekBar seekbarAmount;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvFuturesAsset;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvRequiredMargin;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * There are sixteen parameters, eleven of them TextViews; a reordered argument would compile and
   * bind the wrong text. bind passes them in the same order as the fields.
   */
  public DialogAddPositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableAmount, @NonNull TextInputEditText edAmount,
      @NonNull LeverageTextView leverageView, @NonNull MaterialButton mbtCancel,
      @NonNull MaterialButton mbtOk, @NonNull SeekBar seekbarAmount, @NonNull TextView tvAsset,
      @NonNull TextView tvFuturesAsset, @NonNull TextView tvLastPrice,
      @NonNull TextView tvLeverage, @NonNull TextView tvMax, @NonNull TextView tvOpenPrice,
      @NonNull TextView tvRequiredMargin, @NonNull TextView tvSymbol, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.availableAmount = availableAmount;
    this.edAmount = edAmount;
    this.leverageView = leverageView;
    this.mbtCancel = mbtCancel;
    this.mbtOk = mbtOk;
    this.seekbarAmount = seekbarAmount;
    this.tvAsset = tvAsset;
    this.tvFuturesAsset = tvFuturesAsset;
    this.tvLastPrice = tvLastPrice;
    this.tvLeverage = tvLeverage;
    this.tvMax = tvMax;
    this.tvOpenPrice = tvOpenPrice;
    this.tvRequiredMargin = tvRequiredMargin;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned View is the layout root, while parent, if given, still
    // decides the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_add_position_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPositionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names when several are absent.
      id = R.id.available_amount;
      TextView availableAmount = ViewBindings.findChildViewById(rootView, id);
      if (availableAmount == null) {
        break missingId;
      }

      id = R.id.ed_amount;
      // The layout must declare ed_amount as TextInputEditText or a subclass; a plain EditText
      // would throw ClassCastException on this assignment.
      TextInputEditText edAmount = ViewBindings.findChildViewById(rootView, id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.leverage_view;
      // The view under leverage_view must be an instance of the app's LeverageTextView class, or
      // the typed assignment fails.
      LeverageTextView leverageView = ViewBindings.findChildViewById(rootView, id);
      if (leverageView == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.id.seekbar_amount;
      // The SeekBar is only located; its range and listener are left to whoever uses this binding.
      SeekBar seekbarAmount = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_futures_asset;
      TextView tvFuturesAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesAsset == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_required_margin;
      TextView tvRequiredMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredMargin == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // tv_title is also used by DialogAboutUsdLayoutBinding. The search is scoped to this
      // rootView, so the shared id is harmless.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAddPositionLayoutBinding((LinearLayout) rootView, availableAmount, edAmount,
          leverageView, mbtCancel, mbtOk, seekbarAmount, tvAsset, tvFuturesAsset, tvLastPrice,
          tvLeverage, tvMax, tvOpenPrice, tvRequiredMargin, tvSymbol, tvTitle, tvType);
    }
    // id still holds the lookup that failed, for example tv_max if the ten lookups before it
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
