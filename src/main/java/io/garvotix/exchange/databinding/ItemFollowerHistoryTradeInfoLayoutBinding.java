/*
 * Wraps the item_follower_history_trade_info_layout view: the outer LinearLayout root, an inner
 * LinearLayout with id layout_root, a ShapeableImageView and three TextViews. inflate builds the
 * tree and passes its root to bind. bind resolves the five children in order and throws a
 * NullPointerException naming the first absent id.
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
 * Views of item_follower_history_trade_info_layout that HistoryFollowerTradeInfoAdapter reaches.
 */
public final class ItemFollowerHistoryTradeInfoLayoutBinding implements ViewBinding {
  /**
   * The outer root of the inflated layout, distinct from layoutRoot, which is a child found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ShapeableImageView sivAvator;

  @NonNull
  public final TextView tvFollowNumTotal;

  @NonNull
  public final TextView tvRewardTotal;

  @NonNull
  public final TextView tvTraderName;

  /**
   * Stores the views as given; the two LinearLayout parameters are separate objects, the root and
   * the inner layout_root.
   */
  public ItemFollowerHistoryTradeInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull ShapeableImageView sivAvator,
      @NonNull TextView tvFollowNumTotal, @NonNull TextView tvRewardTotal,
      @NonNull TextView tvTraderName) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.sivAvator = sivAvator;
    this.tvFollowNumTotal = tvFollowNumTotal;
    this.tvRewardTotal = tvRewardTotal;
    this.tvTraderName = tvTraderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerHistoryTradeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent, if
    // given, still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_follower_history_trade_info_layout, parent, false);
    if (attachToParent) {
      // Added only when asked; the binding wraps the same root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerHistoryTradeInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // layout_root is searched among rootView's descendants, so it names an inner LinearLayout
      // rather than the root itself.
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // ShapeableImageView is looked up like any child; a view of another class at siv_avator
      // would make this assignment throw ClassCastException.
      id = R.id.siv_avator;
      ShapeableImageView sivAvator = ViewBindings.findChildViewById(rootView, id);
      if (sivAvator == null) {
        break missingId;
      }

      id = R.id.tv_follow_num_total;
      TextView tvFollowNumTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNumTotal == null) {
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
      return new ItemFollowerHistoryTradeInfoLayoutBinding((LinearLayout) rootView, layoutRoot,
          sivAvator, tvFollowNumTotal, tvRewardTotal, tvTraderName);
    }
    // Example: with siv_avator absent, layout_root is found, the second step breaks, and the
    // message ends in id/siv_avator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
