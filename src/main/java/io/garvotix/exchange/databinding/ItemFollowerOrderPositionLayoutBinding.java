/*
 * Keeps the LinearLayout root of item_follower_order_position_layout, plus one ImageView and
 * fourteen TextViews, as final fields so a row can be filled without searching the tree each time.
 * inflate creates the row from the layout, attaches it to parent if asked, and always returns
 * bind's result. bind walks fifteen ids in a fixed order and stops at the first one that is
 * absent. Otherwise it casts the root to LinearLayout and constructs the instance, and getRoot
 * hands back that same root.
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
 * Views of item_follower_order_position_layout that FollowerOrderAdapter reaches.
 */
public final class ItemFollowerOrderPositionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the only child that is not a TextView. Its lookup runs first in bind, so if it is
   * absent, none of the text views are searched.
   */
  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvHistoryPnl;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPositionAmount;

  @NonNull
  public final TextView tvPositionId;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTpSl;

  @NonNull
  public final TextView tvTpSlTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnrealizedPnl;

  /**
   * The parameters are positional and mostly share one type, so argument order must match field
   * order exactly. Swapping two TextViews still compiles and binds each label to the wrong field.
   */
  public ItemFollowerOrderPositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvator, @NonNull TextView tvAvgPrice, @NonNull TextView tvContract,
      @NonNull TextView tvHistoryPnl, @NonNull TextView tvLeverage,
      @NonNull TextView tvLiquidationPrice, @NonNull TextView tvName,
      @NonNull TextView tvPositionAmount, @NonNull TextView tvPositionId,
      @NonNull TextView tvPositionTitle, @NonNull TextView tvSymbol, @NonNull TextView tvTpSl,
      @NonNull TextView tvTpSlTitle, @NonNull TextView tvType, @NonNull TextView tvUnrealizedPnl) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.tvAvgPrice = tvAvgPrice;
    this.tvContract = tvContract;
    this.tvHistoryPnl = tvHistoryPnl;
    this.tvLeverage = tvLeverage;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvName = tvName;
    this.tvPositionAmount = tvPositionAmount;
    this.tvPositionId = tvPositionId;
    this.tvPositionTitle = tvPositionTitle;
    this.tvSymbol = tvSymbol;
    this.tvTpSl = tvTpSl;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvType = tvType;
    this.tvUnrealizedPnl = tvUnrealizedPnl;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root's concrete type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerOrderPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the row itself rather than parent.
    // parent only contributes layout params here, and the explicit addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.item_follower_order_position_layout, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerOrderPositionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_avator;
      // All fifteen checks follow this same pattern. A new view needs its own id assignment,
      // lookup and null check here, plus a matching field and constructor argument, or it is never
      // bound.
      ImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_history_pnl;
      TextView tvHistoryPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPnl == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position_amount;
      TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmount == null) {
        break missingId;
      }

      id = R.id.tv_position_id;
      TextView tvPositionId = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionId == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl;
      TextView tvTpSl = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSl == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl_title;
      TextView tvTpSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl;
      TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemFollowerOrderPositionLayoutBinding((LinearLayout) rootView, ivAvator,
          tvAvgPrice, tvContract, tvHistoryPnl, tvLeverage, tvLiquidationPrice, tvName,
          tvPositionAmount, tvPositionId, tvPositionTitle, tvSymbol, tvTpSl, tvTpSlTitle, tvType,
          tvUnrealizedPnl);
    }
    // Runs only after a break. For example, if tv_leverage is missing, the four earlier lookups
    // succeeded, id equals R.id.tv_leverage, and the thrown message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception rather than a null return, so callers never receive a
    // partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
