/*
 * Binds an existing item_follow_balance_change_layout view, wrapping its LinearLayout root and
 * five TextViews for asset, futures name, time, total value and type name. bind looks each one up
 * in that order and throws a NullPointerException naming the first absent id. There is no inflate,
 * so the view must be created elsewhere.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of item_follow_balance_change_layout that FollowFinancialHistoryListAdapter reaches.
 */
public final class ItemFollowBalanceChangeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvFuturesName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Assigns only; it is public, so code that builds the views itself can skip bind and its checks.
   */
  public ItemFollowBalanceChangeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAsset, @NonNull TextView tvFuturesName, @NonNull TextView tvTime,
      @NonNull TextView tvTotalValue, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.tvAsset = tvAsset;
    this.tvFuturesName = tvFuturesName;
    this.tvTime = tvTime;
    this.tvTotalValue = tvTotalValue;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBalanceChangeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Leaving this block by break is the only way to reach the throw; success leaves through the
    // return.
    missingId: {
      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_futures_name;
      TextView tvFuturesName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesName == null) {
        break missingId;
      }

      // tv_time is also used by item_conversion_history, but findChildViewById searches only under
      // rootView, so it finds this layout's view.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemFollowBalanceChangeLayoutBinding((LinearLayout) rootView, tvAsset,
          tvFuturesName, tvTime, tvTotalValue, tvTypeName);
    }
    // For a layout lacking tv_total_value, four lookups run and the message ends in
    // id/tv_total_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
