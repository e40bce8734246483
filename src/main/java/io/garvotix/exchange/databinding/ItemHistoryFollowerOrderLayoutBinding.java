/*
 * Keeps the LinearLayout root of item_history_follower_order_layout together with a
 * ConstraintLayout, an ImageView and sixteen TextViews as final fields, so a row can be filled by
 * field access. inflate builds the layout and passes its root to bind. bind searches for all
 * eighteen ids in a fixed order, then either builds the instance or throws with the first missing
 * id's resource name. Nothing in the class changes after construction, and getRoot simply returns
 * the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_history_follower_order_layout that HistoryFollowerOrderAdapter reaches.
 */
public final class ItemHistoryFollowerOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested container held alongside its own children. bind searches from the root, so those
   * children resolve whether or not they sit inside this container.
   */
  @NonNull
  public final ConstraintLayout cl;

  /**
   * Declared as ImageView, so the view carrying svg_arrow must be an ImageView or a subclass.
   * Otherwise bind fails with ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final ImageView svgArrow;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvClosePrice;

  @NonNull
  public final TextView tvCollateralInUse;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvExpandStatus;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvNetAsset;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPnlRor;

  @NonNull
  public final TextView tvPositionId;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvQtyTips;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  /**
   * Nineteen positional arguments, sixteen of them TextViews, so the order must match the fields
   * exactly. A swap still compiles and binds labels to the wrong fields.
   */
  public ItemHistoryFollowerOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView svgArrow, @NonNull TextView tvAvgPrice,
      @NonNull TextView tvClosePrice, @NonNull TextView tvCollateralInUse,
      @NonNull TextView tvEndTime, @NonNull TextView tvExpandStatus, @NonNull TextView tvLeverage,
      @NonNull TextView tvNetAsset, @NonNull TextView tvPnl, @NonNull TextView tvPnlRor,
      @NonNull TextView tvPositionId, @NonNull TextView tvProfit, @NonNull TextView tvQty,
      @NonNull TextView tvQtyTips, @NonNull TextView tvStartTime, @NonNull TextView tvSymbol,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cl = cl;
    this.svgArrow = svgArrow;
    this.tvAvgPrice = tvAvgPrice;
    this.tvClosePrice = tvClosePrice;
    this.tvCollateralInUse = tvCollateralInUse;
    this.tvEndTime = tvEndTime;
    this.tvExpandStatus = tvExpandStatus;
    this.tvLeverage = tvLeverage;
    this.tvNetAsset = tvNetAsset;
    this.tvPnl = tvPnl;
    this.tvPnlRor = tvPnlRor;
    this.tvPositionId = tvPositionId;
    this.tvProfit = tvProfit;
    this.tvQty = tvQty;
    this.tvQtyTips = tvQtyTips;
    this.tvStartTime = tvStartTime;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
  }

  /**
   * Returns the root passed at construction, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryFollowerOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself, which bind needs. parent
    // here only provides layout params.
    View root = inflater.inflate(R.layout.item_history_follower_order_layout, parent, false);
    // When true, parent cannot be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryFollowerOrderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The container is checked first, so a layout without cl fails here before any other child
      // is searched.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.svg_arrow;
      ImageView svgArrow = ViewBindings.findChildViewById(rootView, id);
      if (svgArrow == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_close_price;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_collateral_in_use;
      TextView tvCollateralInUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralInUse == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_expand_status;
      TextView tvExpandStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandStatus == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_net_asset;
      TextView tvNetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAsset == null) {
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

      id = R.id.tv_position_id;
      TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionId == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_qty_tips;
      TextView tvQtyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyTips == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // This is the last check. Getting past it means all eighteen ids were found, and only the
      // root cast remains that can fail.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemHistoryFollowerOrderLayoutBinding((LinearLayout) rootView, cl, svgArrow,
          tvAvgPrice, tvClosePrice, tvCollateralInUse, tvEndTime, tvExpandStatus, tvLeverage,
          tvNetAsset, tvPnl, tvPnlRor, tvPositionId, tvProfit, tvQty, tvQtyTips, tvStartTime,
          tvSymbol, tvType);
    }
    // Example: if only tv_qty_tips is missing, fourteen lookups succeed, id holds
    // R.id.tv_qty_tips, and the message ends with its resource name. Later ids such as
    // tv_start_time are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
