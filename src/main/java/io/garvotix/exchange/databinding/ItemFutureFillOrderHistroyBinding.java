/*
 * Holds the LinearLayout root of item_future_fill_order_histroy and its sixteen children, one
 * ImageView and fifteen TextViews, as public final fields. Both inflate overloads end in bind.
 * bind looks up each child id in turn and breaks out of a labeled block at the first missing one,
 * then throws naming it. When all are present, it casts the root and calls the constructor, and
 * getRoot returns the stored root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ItemFutureFillOrderHistroyBinding implements ViewBinding {
  /**
   * The fields carry no nullness annotations, but bind never passes null for any of them.
   */
  public final LinearLayout rootView;

  public final TextView tvTradeType;

  public final TextView tvTradeSymbol;

  public final TextView tvCpTradingType;

  public final TextView tvTradeTime;

  public final TextView tvTradeSide;

  public final TextView tvPositionId;

  public final TextView tvPnl;

  public final TextView tvPnlValue;

  public final TextView tvRorValue;

  public final ImageView ivShare;

  public final TextView tvPrice;

  public final TextView tvPriceValue;

  public final TextView tvOrderCount;

  public final TextView tvOrderCountValue;

  public final TextView tvFees;

  public final TextView tvFeesValue;

  /**
   * Public and unchecked: it stores seventeen references in the order given. A caller that
   * bypasses bind can supply nulls or swap same-typed TextViews without any error.
   */
  public ItemFutureFillOrderHistroyBinding(LinearLayout rootView, TextView tvTradeType, TextView tvTradeSymbol, TextView tvCpTradingType, TextView tvTradeTime, TextView tvTradeSide, TextView tvPositionId, TextView tvPnl, TextView tvPnlValue, TextView tvRorValue, ImageView ivShare, TextView tvPrice, TextView tvPriceValue, TextView tvOrderCount, TextView tvOrderCountValue, TextView tvFees, TextView tvFeesValue) {
    this.rootView = rootView;
    this.tvTradeType = tvTradeType;
    this.tvTradeSymbol = tvTradeSymbol;
    this.tvCpTradingType = tvCpTradingType;
    this.tvTradeTime = tvTradeTime;
    this.tvTradeSide = tvTradeSide;
    this.tvPositionId = tvPositionId;
    this.tvPnl = tvPnl;
    this.tvPnlValue = tvPnlValue;
    this.tvRorValue = tvRorValue;
    this.ivShare = ivShare;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderCountValue = tvOrderCountValue;
    this.tvFees = tvFees;
    this.tvFeesValue = tvFeesValue;
  }

  /**
   * Convenience form with no parent. The root gets no layout params from a parent and is never
   * attached, so the caller must add it somewhere.
   */
  public static ItemFutureFillOrderHistroyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFutureFillOrderHistroyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the inflated root itself rather than
    // parent. Attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.item_future_fill_order_histroy, parent, false);
    // Requires a non-null parent when true; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFutureFillOrderHistroyBinding bind(View rootView) {
    // Declared outside the labeled block so the failure path after it can read the last id tried.
    int id;
    // Each break jumps past the return to the failure path. Control never falls off the end of the
    // block, because the block ends in a return.
    missingId: {
      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }
      id = R.id.tv_trade_symbol;
      TextView tvTradeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSymbol == null) {
        break missingId;
      }
      id = R.id.tv_cp_trading_type;
      TextView tvCpTradingType = ViewBindings.findChildViewById(rootView, id);
      if (tvCpTradingType == null) {
        break missingId;
      }
      id = R.id.tv_trade_time;
      TextView tvTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTime == null) {
        break missingId;
      }
      id = R.id.tv_trade_side;
      TextView tvTradeSide = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSide == null) {
        break missingId;
      }
      id = R.id.tv_position_id;
      TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionId == null) {
        break missingId;
      }
      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }
      id = R.id.tv_pnl_value;
      TextView tvPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlValue == null) {
        break missingId;
      }
      id = R.id.tv_ror_value;
      TextView tvRorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRorValue == null) {
        break missingId;
      }
      // The one non-text child sits in the middle of the sequence, between tv_ror_value and
      // tv_price. It must be an ImageView, or the assignment fails with ClassCastException.
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }
      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }
      id = R.id.tv_order_count_value;
      TextView tvOrderCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCountValue == null) {
        break missingId;
      }
      id = R.id.tv_fees;
      TextView tvFees = ViewBindings.findChildViewById(rootView, id);
      if (tvFees == null) {
        break missingId;
      }
      id = R.id.tv_fees_value;
      TextView tvFeesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeesValue == null) {
        break missingId;
      }
      // The LinearLayout cast is reached only after all sixteen lookups succeed, so a wrong root
      // type is detected last, as a ClassCastException.
      return new ItemFutureFillOrderHistroyBinding((LinearLayout) rootView, tvTradeType, tvTradeSymbol, tvCpTradingType, tvTradeTime, tvTradeSide, tvPositionId, tvPnl, tvPnlValue, tvRorValue, ivShare, tvPrice, tvPriceValue, tvOrderCount, tvOrderCountValue, tvFees, tvFeesValue);
    }
    // Example: with tv_trade_symbol missing, only tv_trade_type was found, id is
    // R.id.tv_trade_symbol, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
