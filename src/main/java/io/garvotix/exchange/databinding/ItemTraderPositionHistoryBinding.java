/*
 * Resolves the twelve text views of one closed-position history row once and keeps them in final
 * fields for repeated filling. inflate produces the root detached and attaches it only when asked,
 * then defers to bind. bind looks each id up in a fixed order and returns an instance only when
 * all twelve were found. Otherwise it throws an exception naming the first id it failed on.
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

/**
 * Views of item_trader_position_history that TraderPosHistoryListAdapter reaches.
 */
public final class ItemTraderPositionHistoryBinding implements ViewBinding {
  /**
   * The row root. getRoot hands out this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvCloseAvgPrice;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPnlRor;

  @NonNull
  public final TextView tvPosEndTime;

  @NonNull
  public final TextView tvPosStartTime;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvQtyTips;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  /**
   * The constructor stores what it is given without checks. Instances from bind have every field
   * non-null.
   */
  public ItemTraderPositionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAvgPrice, @NonNull TextView tvCloseAvgPrice,
      @NonNull TextView tvLeverage, @NonNull TextView tvOrderNum, @NonNull TextView tvPnl,
      @NonNull TextView tvPnlRor, @NonNull TextView tvPosEndTime, @NonNull TextView tvPosStartTime,
      @NonNull TextView tvQty, @NonNull TextView tvQtyTips, @NonNull TextView tvSymbol,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAvgPrice = tvAvgPrice;
    this.tvCloseAvgPrice = tvCloseAvgPrice;
    this.tvLeverage = tvLeverage;
    this.tvOrderNum = tvOrderNum;
    this.tvPnl = tvPnl;
    this.tvPnlRor = tvPnlRor;
    this.tvPosEndTime = tvPosEndTime;
    this.tvPosStartTime = tvPosStartTime;
    this.tvQty = tvQty;
    this.tvQtyTips = tvQtyTips;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderPositionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching, so parent only determines the LayoutParams built for
    // the root.
    View root = inflater.inflate(R.layout.item_trader_position_history, parent, false);
    // True with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderPositionHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      // If the view under this id has a class other than TextView, the assignment throws
      // ClassCastException before the null check runs.
      id = R.id.tv_close_avg_price;
      TextView tvCloseAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_pnl_ror;
      TextView tvPnlRor = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlRor == null) {
        break missingId;
      }

      id = R.id.tv_pos_end_time;
      TextView tvPosEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPosEndTime == null) {
        break missingId;
      }

      // tv_pos_start_time is looked up after tv_pos_end_time. With both missing, the message names
      // tv_pos_end_time.
      id = R.id.tv_pos_start_time;
      TextView tvPosStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPosStartTime == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      // tv_qty and tv_qty_tips are both required. A layout that drops the tips view cannot be
      // bound.
      id = R.id.tv_qty_tips;
      TextView tvQtyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyTips == null) {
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
      return new ItemTraderPositionHistoryBinding((LinearLayout) rootView, tvAvgPrice,
          tvCloseAvgPrice, tvLeverage, tvOrderNum, tvPnl, tvPnlRor, tvPosEndTime, tvPosStartTime,
          tvQty, tvQtyTips, tvSymbol, tvType);
    }
    // Reached only after a break, with id still set to the failed lookup. The message then reads
    // like Missing required view with ID: package:id/tv_pnl_ror.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
