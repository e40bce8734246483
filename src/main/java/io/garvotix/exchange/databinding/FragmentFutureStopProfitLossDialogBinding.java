/*
 * Holds direct references to the views of the stop-profit/stop-loss dialog layout, so callers
 * reach them as fields instead of repeating id lookups. An instance comes from inflate, which
 * inflates the layout and hands the root to bind, or from bind on a root that is already inflated.
 * bind resolves every child id in a fixed order and constructs the object only once all of them
 * are found. Each field is final and set once in the constructor, so a binding stays tied to the
 * one view tree it was built from; a replaced tree needs a new bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.textview.LeverageTextView;
import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout;

/**
 * Views of fragment_future_stop_profit_loss_dialog that DialogFutureStopProfitLossFragment reaches.
 */
public final class FragmentFutureStopProfitLossDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the layout root itself, not a child found by id, so bind obtains
   * it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStopLoss;

  @NonNull
  public final CheckBox cbTakeProfit;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout layoutPositionSizeInfo;

  @NonNull
  public final LinearLayout layoutPositionSwitchWarn;

  @NonNull
  public final LeverageTextView leverageView;

  @NonNull
  public final SeekBar seekbarDepositAmount;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvAvgPriceTitle;

  @NonNull
  public final TextView tvCloseSize;

  @NonNull
  public final TextView tvCloseSizeTitle;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLastPriceTitle;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvMarkPriceTitle;

  @NonNull
  public final TextView tvPositionModeSwitch;

  @NonNull
  public final TextView tvPositionSize;

  @NonNull
  public final TextView tvSlPriceType;

  @NonNull
  public final TextView tvStopLoss;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTakeProfit;

  @NonNull
  public final TextView tvTpPriceType;

  @NonNull
  public final XTPSLInputLayout xPartPositionInput;

  @NonNull
  public final XTPSLInputLayout xStopLossInput;

  /**
   * Declared as a plain View, unlike its take-profit counterpart xTakeProfitPriceMode, so only
   * View methods are reachable here without a cast.
   */
  @NonNull
  public final View xStopLossPriceMode;

  @NonNull
  public final XTPSLInputLayout xTakeProfitInput;

  @NonNull
  public final XTPSLInputLayout xTakeProfitPriceMode;

  public FragmentFutureStopProfitLossDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbStopLoss, @NonNull CheckBox cbTakeProfit,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout layoutPositionSizeInfo,
      @NonNull LinearLayout layoutPositionSwitchWarn, @NonNull LeverageTextView leverageView,
      @NonNull SeekBar seekbarDepositAmount, @NonNull TextView tvAvgPrice,
      @NonNull TextView tvAvgPriceTitle, @NonNull TextView tvCloseSize,
      @NonNull TextView tvCloseSizeTitle, @NonNull TextView tvLastPrice,
      @NonNull TextView tvLastPriceTitle, @NonNull TextView tvMarkPrice,
      @NonNull TextView tvMarkPriceTitle, @NonNull TextView tvPositionModeSwitch,
      @NonNull TextView tvPositionSize, @NonNull TextView tvSlPriceType,
      @NonNull TextView tvStopLoss, @NonNull TextView tvSymbol, @NonNull TextView tvTakeProfit,
      @NonNull TextView tvTpPriceType, @NonNull XTPSLInputLayout xPartPositionInput,
      @NonNull XTPSLInputLayout xStopLossInput, @NonNull View xStopLossPriceMode,
      @NonNull XTPSLInputLayout xTakeProfitInput, @NonNull XTPSLInputLayout xTakeProfitPriceMode) {
    this.rootView = rootView;
    this.cbStopLoss = cbStopLoss;
    this.cbTakeProfit = cbTakeProfit;
    this.contentLayout = contentLayout;
    this.layoutPositionSizeInfo = layoutPositionSizeInfo;
    this.layoutPositionSwitchWarn = layoutPositionSwitchWarn;
    this.leverageView = leverageView;
    this.seekbarDepositAmount = seekbarDepositAmount;
    this.tvAvgPrice = tvAvgPrice;
    this.tvAvgPriceTitle = tvAvgPriceTitle;
    this.tvCloseSize = tvCloseSize;
    this.tvCloseSizeTitle = tvCloseSizeTitle;
    this.tvLastPrice = tvLastPrice;
    this.tvLastPriceTitle = tvLastPriceTitle;
    this.tvMarkPrice = tvMarkPrice;
    this.tvMarkPriceTitle = tvMarkPriceTitle;
    this.tvPositionModeSwitch = tvPositionModeSwitch;
    this.tvPositionSize = tvPositionSize;
    this.tvSlPriceType = tvSlPriceType;
    this.tvStopLoss = tvStopLoss;
    this.tvSymbol = tvSymbol;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTpPriceType = tvTpPriceType;
    this.xPartPositionInput = xPartPositionInput;
    this.xStopLossInput = xStopLossInput;
    this.xStopLossPriceMode = xStopLossPriceMode;
    this.xTakeProfitInput = xTakeProfitInput;
    this.xTakeProfitPriceMode = xTakeProfitPriceMode;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which is why bind has to cast the root
   * before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false. With no parent to create layout params,
   * the layout_ attributes on the layout's root element are dropped, and the view gets default
   * params when it is later added to a parent.
   */
  @NonNull
  public static FragmentFutureStopProfitLossDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_future_stop_profit_loss_dialog, null, false));
  }

  /**
   * Needs a tree that is already inflated, since this method does not inflate. The child lookups
   * run before the root cast, so a root of the wrong class fails with ClassCastException only
   * after every child has been found.
   */
  @NonNull
  public static FragmentFutureStopProfitLossDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code below with a
    // single break, skipping construction. The label and the later String missingId share a name
    // without clashing because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.cb_stop_loss;
      // findChildViewById returns the view typed by the assignment target. A view with this id but
      // of another class therefore fails here with ClassCastException, not with the missing-view
      // exception.
      CheckBox cbStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbStopLoss == null) {
        break missingId;
      }

      // Example: if cb_stop_loss is found but cb_take_profit is not, id still holds
      // R.id.cb_take_profit when the break runs, so the message ends with that entry's full
      // resource name, of the form package:id/cb_take_profit.
      id = R.id.cb_take_profit;
      CheckBox cbTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (cbTakeProfit == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_position_size_info;
      LinearLayout layoutPositionSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositionSizeInfo == null) {
        break missingId;
      }

      id = R.id.layout_position_switch_warn;
      LinearLayout layoutPositionSwitchWarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositionSwitchWarn == null) {
        break missingId;
      }

      id = R.id.leverage_view;
      LeverageTextView leverageView = ViewBindings.findChildViewById(rootView, id);
      if (leverageView == null) {
        break missingId;
      }

      id = R.id.seekbar_deposit_amount;
      SeekBar seekbarDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_price_title;
      TextView tvAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_close_size;
      TextView tvCloseSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSize == null) {
        break missingId;
      }

      id = R.id.tv_close_size_title;
      TextView tvCloseSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price_title;
      TextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_mark_price_title;
      TextView tvMarkPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_position_mode_switch;
      TextView tvPositionModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionModeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_position_size;
      TextView tvPositionSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionSize == null) {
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

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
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

      id = R.id.x_part_position_input;
      XTPSLInputLayout xPartPositionInput = ViewBindings.findChildViewById(rootView, id);
      if (xPartPositionInput == null) {
        break missingId;
      }

      id = R.id.x_stop_loss_input;
      XTPSLInputLayout xStopLossInput = ViewBindings.findChildViewById(rootView, id);
      if (xStopLossInput == null) {
        break missingId;
      }

      id = R.id.x_stop_loss_price_mode;
      // Because this is assigned to a plain View, it cannot fail on the view's class, unlike the
      // neighbouring lookups; only an absent view stops the bind here.
      View xStopLossPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (xStopLossPriceMode == null) {
        break missingId;
      }

      id = R.id.x_take_profit_input;
      XTPSLInputLayout xTakeProfitInput = ViewBindings.findChildViewById(rootView, id);
      if (xTakeProfitInput == null) {
        break missingId;
      }

      id = R.id.x_take_profit_price_mode;
      // Last lookup. Reaching the constructor call below means all 27 child ids resolved.
      XTPSLInputLayout xTakeProfitPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (xTakeProfitPriceMode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFutureStopProfitLossDialogBinding((LinearLayout) rootView, cbStopLoss,
          cbTakeProfit, contentLayout, layoutPositionSizeInfo, layoutPositionSwitchWarn,
          leverageView, seekbarDepositAmount, tvAvgPrice, tvAvgPriceTitle, tvCloseSize,
          tvCloseSizeTitle, tvLastPrice, tvLastPriceTitle, tvMarkPrice, tvMarkPriceTitle,
          tvPositionModeSwitch, tvPositionSize, tvSlPriceType, tvStopLoss, tvSymbol, tvTakeProfit,
          tvTpPriceType, xPartPositionInput, xStopLossInput, xStopLossPriceMode, xTakeProfitInput,
          xTakeProfitPriceMode);
    }
    // Reached only through a break, with id left at the lookup that returned null. getResourceName
    // turns that int into a readable name, so the message identifies the view rather than giving a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, even when several are absent, because the scan stops
    // at the first null. Callers that catch by type must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
