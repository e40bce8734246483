/*
 * Caches the LinearLayout root of item_follower_trade_info_layout, along with one
 * ShapeableImageView and eight TextViews, so the row's values can be set directly. inflate
 * inflates that layout and delegates to bind. bind resolves the nine children in declaration order
 * and builds the instance only once all are found; otherwise it throws with the name of the first
 * missing id. Field references are fixed at construction.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of item_follower_trade_info_layout that FollowerTradeInfoAdapter reaches.
 */
public final class ItemFollowerTradeInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind assigns the lookup result straight to this type. A view carrying this id that is of
   * another class therefore fails with ClassCastException, not with the missing-id exception.
   */
  @NonNull
  public final ShapeableImageView sivAvator;

  @NonNull
  public final TextView tvAssetSize;

  @NonNull
  public final TextView tvAssetSizeTitle;

  @NonNull
  public final TextView tvFollowNumTotal;

  @NonNull
  public final TextView tvMarginBalance;

  @NonNull
  public final TextView tvPositionNum;

  @NonNull
  public final TextView tvRewardToday;

  @NonNull
  public final TextView tvRewardTotal;

  @NonNull
  public final TextView tvTraderName;

  /**
   * Takes ten arguments in field order. bind calls this only after every lookup has succeeded, so
   * values passed from there are never null; other callers get no such check.
   */
  public ItemFollowerTradeInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView sivAvator, @NonNull TextView tvAssetSize,
      @NonNull TextView tvAssetSizeTitle, @NonNull TextView tvFollowNumTotal,
      @NonNull TextView tvMarginBalance, @NonNull TextView tvPositionNum,
      @NonNull TextView tvRewardToday, @NonNull TextView tvRewardTotal,
      @NonNull TextView tvTraderName) {
    this.rootView = rootView;
    this.sivAvator = sivAvator;
    this.tvAssetSize = tvAssetSize;
    this.tvAssetSizeTitle = tvAssetSizeTitle;
    this.tvFollowNumTotal = tvFollowNumTotal;
    this.tvMarginBalance = tvMarginBalance;
    this.tvPositionNum = tvPositionNum;
    this.tvRewardToday = tvRewardToday;
    this.tvRewardTotal = tvRewardTotal;
    this.tvTraderName = tvTraderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerTradeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the row root for bind; parent here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_follower_trade_info_layout, parent, false);
    // When the flag is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerTradeInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups start with the image view. Reordering these steps changes which id is reported
      // when several are missing, but not the outcome when all of them exist.
      id = R.id.siv_avator;
      ShapeableImageView sivAvator = ViewBindings.findChildViewById(rootView, id);
      if (sivAvator == null) {
        break missingId;
      }

      id = R.id.tv_asset_size;
      TextView tvAssetSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSize == null) {
        break missingId;
      }

      id = R.id.tv_asset_size_title;
      TextView tvAssetSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow_num_total;
      TextView tvFollowNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNumTotal == null) {
        break missingId;
      }

      id = R.id.tv_margin_balance;
      TextView tvMarginBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginBalance == null) {
        break missingId;
      }

      id = R.id.tv_position_num;
      TextView tvPositionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionNum == null) {
        break missingId;
      }

      id = R.id.tv_reward_today;
      TextView tvRewardToday = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardToday == null) {
        break missingId;
      }

      id = R.id.tv_reward_total;
      TextView tvRewardTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTotal == null) {
        break missingId;
      }

      id = R.id.tv_trader_name;
      TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemFollowerTradeInfoLayoutBinding((LinearLayout) rootView, sivAvator,
          tvAssetSize, tvAssetSizeTitle, tvFollowNumTotal, tvMarginBalance, tvPositionNum,
          tvRewardToday, tvRewardTotal, tvTraderName);
    }
    // Reached only by a break. For example, a layout missing both tv_margin_balance and
    // tv_reward_today reports tv_margin_balance, because its check comes first and ends the
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
