/*
 * Binds the thirteen views of one open-position row, one ImageView and twelve TextViews, to final
 * fields so that filling the row needs no further lookups. inflate creates the row, optionally
 * adds it to a parent, and hands the root to bind. bind resolves the views one by one in a fixed
 * order. It stops at the first absent id and throws an exception carrying that id's resource name,
 * so a partly bound instance is never produced. Callers reach the row itself through getRoot.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_trader_position that TraderPositionListAdapter reaches.
 */
public final class ItemTraderPositionBinding implements ViewBinding {
  /**
   * The row root, exposed as LinearLayout through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only non-text view here. It is typed ImageView, so a different view class under its id
   * fails at the assignment in bind.
   */
  @NonNull
  public final ImageView ivMarginEdit;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvCollateralInUse;

  @NonNull
  public final TextView tvEstLiquidationPrice;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionId;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvPositionNotional;

  @NonNull
  public final TextView tvPositionPnl;

  @NonNull
  public final TextView tvStopProfit;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  public ItemTraderPositionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarginEdit,
      @NonNull TextView tvAvgPrice, @NonNull TextView tvCollateralInUse,
      @NonNull TextView tvEstLiquidationPrice, @NonNull TextView tvLeverage,
      @NonNull TextView tvPosition, @NonNull TextView tvPositionId,
      @NonNull TextView tvPositionLabel, @NonNull TextView tvPositionNotional,
      @NonNull TextView tvPositionPnl, @NonNull TextView tvStopProfit, @NonNull TextView tvSymbol,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivMarginEdit = ivMarginEdit;
    this.tvAvgPrice = tvAvgPrice;
    this.tvCollateralInUse = tvCollateralInUse;
    this.tvEstLiquidationPrice = tvEstLiquidationPrice;
    this.tvLeverage = tvLeverage;
    this.tvPosition = tvPosition;
    this.tvPositionId = tvPositionId;
    this.tvPositionLabel = tvPositionLabel;
    this.tvPositionNotional = tvPositionNotional;
    this.tvPositionPnl = tvPositionPnl;
    this.tvStopProfit = tvStopProfit;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at inflation. parent, when given, only shapes the LayoutParams
    // the root receives.
    View root = inflater.inflate(R.layout.item_trader_position, parent, false);
    // Adding happens only on request, and a request with a null parent throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderPositionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Checked before every TextView. If iv_margin_edit and tv_symbol are both missing, the
      // message names iv_margin_edit.
      id = R.id.iv_margin_edit;
      // If a view with this id exists but is not an ImageView, ClassCastException is thrown
      // instead of the missing-view exception.
      ImageView ivMarginEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginEdit == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_collateral_in_use;
      TextView tvCollateralInUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralInUse == null) {
        break missingId;
      }

      id = R.id.tv_est_liquidation_price;
      TextView tvEstLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_id;
      TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionId == null) {
        break missingId;
      }

      // tv_position and tv_position_label are separate required ids. A layout that merges them
      // into one view stops here.
      id = R.id.tv_position_label;
      TextView tvPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_notional;
      TextView tvPositionNotional = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionNotional == null) {
        break missingId;
      }

      id = R.id.tv_position_pnl;
      TextView tvPositionPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionPnl == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit;
      TextView tvStopProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfit == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemTraderPositionBinding((LinearLayout) rootView, ivMarginEdit, tvAvgPrice,
          tvCollateralInUse, tvEstLiquidationPrice, tvLeverage, tvPosition, tvPositionId,
          tvPositionLabel, tvPositionNotional, tvPositionPnl, tvStopProfit, tvSymbol, tvType);
    }
    // The failed id is turned into its full resource name, for example package:id/tv_stop_profit,
    // and the resulting NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
