/*
 * Binds a row layout rooted at a LinearLayout that holds an ImageView, a nested LinearLayout and
 * fifteen TextViews. inflate builds the row from balance_item_follow_order_position and then calls
 * bind, and bind can also be called on a row view built elsewhere. bind looks up the seventeen
 * child ids in the constructor's parameter order and returns a binding only if all of them exist;
 * the first one absent is named in a NullPointerException. Because every field is filled, code
 * that fills a row can set text or listeners on any of them without null checks.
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
 * Views of balance_item_follow_order_position that FollowOrderPositionAdapter reaches.
 */
public final class BalanceItemFollowOrderPositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarginEdit;

  /**
   * Typed as a TextView despite the iv prefix, and bind casts the found view to TextView, so an
   * ImageView under iv_position_id would throw ClassCastException.
   */
  @NonNull
  public final TextView ivPositionId;

  /**
   * A nested LinearLayout rather than a text view; bind only requires that a LinearLayout carries
   * this id somewhere below the root.
   */
  @NonNull
  public final LinearLayout layoutPartStopProfitRoot;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvFuturesClose;

  @NonNull
  public final TextView tvFuturesStopProfitLoss;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvOrderMargin;

  @NonNull
  public final TextView tvPartTpSlTitle;

  @NonNull
  public final TextView tvPositionAmount;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvPositionPnl;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnrealizedPnl;

  public BalanceItemFollowOrderPositionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMarginEdit, @NonNull TextView ivPositionId,
      @NonNull LinearLayout layoutPartStopProfitRoot, @NonNull TextView tvAvgPrice,
      @NonNull TextView tvFuturesClose, @NonNull TextView tvFuturesStopProfitLoss,
      @NonNull TextView tvLastPrice, @NonNull TextView tvLeverage,
      @NonNull TextView tvLiquidationPrice, @NonNull TextView tvOrderMargin,
      @NonNull TextView tvPartTpSlTitle, @NonNull TextView tvPositionAmount,
      @NonNull TextView tvPositionLabel, @NonNull TextView tvPositionPnl,
      @NonNull TextView tvSymbol, @NonNull TextView tvType, @NonNull TextView tvUnrealizedPnl) {
    this.rootView = rootView;
    this.ivMarginEdit = ivMarginEdit;
    this.ivPositionId = ivPositionId;
    this.layoutPartStopProfitRoot = layoutPartStopProfitRoot;
    this.tvAvgPrice = tvAvgPrice;
    this.tvFuturesClose = tvFuturesClose;
    this.tvFuturesStopProfitLoss = tvFuturesStopProfitLoss;
    this.tvLastPrice = tvLastPrice;
    this.tvLeverage = tvLeverage;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvOrderMargin = tvOrderMargin;
    this.tvPartTpSlTitle = tvPartTpSlTitle;
    this.tvPositionAmount = tvPositionAmount;
    this.tvPositionLabel = tvPositionLabel;
    this.tvPositionPnl = tvPositionPnl;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
    this.tvUnrealizedPnl = tvUnrealizedPnl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation and binding in one call: the row is built, optionally added to parent and then
   * bound, so any missing child id fails here just as in bind. attachToParent true needs a
   * non-null parent, because the view is then added to it directly.
   */
  @NonNull
  public static BalanceItemFollowOrderPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated row while parent still supplies its
    // layout params; with true, LayoutInflater would return parent and bind would search the wrong
    // root.
    View root = inflater.inflate(R.layout.balance_item_follow_order_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView still wraps the newly inflated row, which is already inside parent
    // when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static BalanceItemFollowOrderPositionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so reaching the code after
    // it means some id is missing and id holds which one.
    missingId: {
      // iv_margin_edit is tried first, so a row with no children at all fails naming it.
      id = R.id.iv_margin_edit;
      ImageView ivMarginEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginEdit == null) {
        break missingId;
      }

      id = R.id.iv_position_id;
      TextView ivPositionId = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionId == null) {
        break missingId;
      }

      id = R.id.layout_part_stop_profit_root;
      LinearLayout layoutPartStopProfitRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartStopProfitRoot == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_futures_close;
      TextView tvFuturesClose = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesClose == null) {
        break missingId;
      }

      id = R.id.tv_futures_stop_profit_loss;
      TextView tvFuturesStopProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesStopProfitLoss == null) {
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

      id = R.id.tv_liquidation_price;
      TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_margin;
      TextView tvOrderMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMargin == null) {
        break missingId;
      }

      id = R.id.tv_part_tp_sl_title;
      TextView tvPartTpSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_position_amount;
      TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmount == null) {
        break missingId;
      }

      id = R.id.tv_position_label;
      TextView tvPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_pnl;
      TextView tvPositionPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionPnl == null) {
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

      // Last of the seventeen lookups; reaching the return below means every id was found with the
      // expected type.
      id = R.id.tv_unrealized_pnl;
      TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BalanceItemFollowOrderPositionBinding((LinearLayout) rootView, ivMarginEdit,
          ivPositionId, layoutPartStopProfitRoot, tvAvgPrice, tvFuturesClose,
          tvFuturesStopProfitLoss, tvLastPrice, tvLeverage, tvLiquidationPrice, tvOrderMargin,
          tvPartTpSlTitle, tvPositionAmount, tvPositionLabel, tvPositionPnl, tvSymbol, tvType,
          tvUnrealizedPnl);
    }
    // getResourceName yields the package:type/entry form, so a row lacking only tv_symbol throws
    // with a message ending in id/tv_symbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
