/*
 * Binds the activity_follow_trader_share_paper layout: a LinearLayout root holding three
 * LinearLayouts, a ShapeableImageView and four TextViews. inflate creates the tree with no parent
 * and calls bind. bind checks the eight children in a fixed order and passes them all to the
 * public constructor. The binding only stores references; it sets no text and no listeners.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of activity_follow_trader_share_paper that ActivityCallback reaches.
 */
public final class ActivityFollowTraderSharePaperBinding implements ViewBinding {
  /**
   * Public and final, and also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSave;

  @NonNull
  public final LinearLayout layoutWechat;

  /**
   * sivAvator and tvCancle are named exactly after their ids, siv_avator and tv_cancle, so
   * renaming either field means changing the layout id as well.
   */
  @NonNull
  public final ShapeableImageView sivAvator;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvFollowingName;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvTotalReward;

  /**
   * The constructor validates nothing, so when it is called outside bind, the caller must supply
   * eight non-null views to honour the annotations.
   */
  public ActivityFollowTraderSharePaperBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSave,
      @NonNull LinearLayout layoutWechat, @NonNull ShapeableImageView sivAvator,
      @NonNull TextView tvCancle, @NonNull TextView tvFollowingName, @NonNull TextView tvPnl,
      @NonNull TextView tvTotalReward) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutSave = layoutSave;
    this.layoutWechat = layoutWechat;
    this.sivAvator = sivAvator;
    this.tvCancle = tvCancle;
    this.tvFollowingName = tvFollowingName;
    this.tvPnl = tvPnl;
    this.tvTotalReward = tvTotalReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowTraderSharePaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is detached, and layout_ attributes on it are not
    // turned into params until the caller adds it to a parent.
    return bind(inflater.inflate(R.layout.activity_follow_trader_share_paper, null, false));
  }

  @NonNull
  public static ActivityFollowTraderSharePaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The order here sets which missing view is reported. For example, if layout_save is found
      // but both layout_wechat and tv_pnl are absent, the exception names layout_wechat.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_save;
      LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      // The assignment casts to ShapeableImageView, so a plain ImageView with this id throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.siv_avator;
      ShapeableImageView sivAvator = ViewBindings.findChildViewById(rootView, id);
      if (sivAvator == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_following_name;
      TextView tvFollowingName = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingName == null) {
        break missingId;
      }

      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_total_reward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityFollowTraderSharePaperBinding((LinearLayout) rootView, layoutContent,
          layoutSave, layoutWechat, sivAvator, tvCancle, tvFollowingName, tvPnl, tvTotalReward);
    }
    // Resolves the integer id to its resource name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals that a required view is missing; it is not a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
