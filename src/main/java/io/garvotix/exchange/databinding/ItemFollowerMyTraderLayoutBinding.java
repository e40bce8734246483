/*
 * Holds direct references to the LinearLayout root of item_follower_my_trader_layout and five of
 * its children, so callers can set values without searching the tree again. inflate builds the
 * view tree from the layout and hands its root to bind. bind looks up each child id in a fixed
 * order and either returns a filled instance or throws naming the first id it could not find. The
 * field references never change after construction, and getRoot returns the same LinearLayout that
 * bind received.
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
 * Views of item_follower_my_trader_layout that MyFollowerTraderAdapter reaches.
 */
public final class ItemFollowerMyTraderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAssetSize;

  @NonNull
  public final TextView tvAssetSize;

  @NonNull
  public final TextView tvTotalFollowNum;

  @NonNull
  public final TextView tvTotalReward;

  @NonNull
  public final TextView tvTraderName;

  /**
   * Stores the views exactly as given, with no checks. bind only calls this after every lookup has
   * succeeded, so its arguments are never null; other callers get no such check.
   */
  public ItemFollowerMyTraderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAssetSize, @NonNull TextView tvAssetSize,
      @NonNull TextView tvTotalFollowNum, @NonNull TextView tvTotalReward,
      @NonNull TextView tvTraderName) {
    this.rootView = rootView;
    this.layoutAssetSize = layoutAssetSize;
    this.tvAssetSize = tvAssetSize;
    this.tvTotalFollowNum = tvTotalFollowNum;
    this.tvTotalReward = tvTotalReward;
    this.tvTraderName = tvTraderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerMyTraderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent. The inflated row itself is returned rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.item_follower_my_trader_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerMyTraderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.layout_asset_size;
      LinearLayout layoutAssetSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssetSize == null) {
        break missingId;
      }

      id = R.id.tv_asset_size;
      TextView tvAssetSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSize == null) {
        break missingId;
      }

      id = R.id.tv_total_follow_num;
      TextView tvTotalFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_total_reward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      id = R.id.tv_trader_name;
      TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemFollowerMyTraderLayoutBinding((LinearLayout) rootView, layoutAssetSize,
          tvAssetSize, tvTotalFollowNum, tvTotalReward, tvTraderName);
    }
    // Reached only through a break, with id left at the failed lookup. For example, a layout
    // lacking tv_total_reward passes three checks and then throws with a message ending in a name
    // of the form package:id/tv_total_reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
