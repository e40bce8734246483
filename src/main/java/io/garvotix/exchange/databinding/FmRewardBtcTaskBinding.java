/*
 * Holds typed references to the views of fm_reward_btc_task: a LinearLayout root and thirteen
 * children, which are a ConstraintLayout, a second LinearLayout, two MaterialButtons and nine text
 * views. inflate produces the view tree and always routes it through bind. bind looks up the
 * thirteen ids in a fixed order and fills the constructor from the results. A missing id stops
 * bind with a NullPointerException naming that id, so bind never returns a binding with a null
 * field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fm_reward_btc_task that RewardClickListener reaches.
 */
public final class FmRewardBtcTaskBinding implements ViewBinding {
  /**
   * Same class as layoutInvite, but this one is the view passed to bind, not the result of an id
   * lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final LinearLayout layoutInvite;

  @NonNull
  public final MaterialButton mbtCopy;

  @NonNull
  public final MaterialButton mbtStart;

  @NonNull
  public final TextView tvInviteLink;

  @NonNull
  public final TextView tvMyPoints;

  @NonNull
  public final TextView tvPointsExpiredMonthCurrent;

  @NonNull
  public final TextView tvPointsMall;

  @NonNull
  public final TextView tvPointsNum;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskSubTips;

  @NonNull
  public final TextView tvViewTaskAll;

  /**
   * Takes fourteen parameters, nine of them TextView in a row, so a wrong argument order compiles
   * and only shows up as text landing in the wrong view; bind passes them in field order.
   */
  public FmRewardBtcTaskBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTask,
      @NonNull LinearLayout layoutInvite, @NonNull MaterialButton mbtCopy,
      @NonNull MaterialButton mbtStart, @NonNull TextView tvInviteLink,
      @NonNull TextView tvMyPoints, @NonNull TextView tvPointsExpiredMonthCurrent,
      @NonNull TextView tvPointsMall, @NonNull TextView tvPointsNum, @NonNull TextView tvReward,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskSubTips,
      @NonNull TextView tvViewTaskAll) {
    this.rootView = rootView;
    this.clTask = clTask;
    this.layoutInvite = layoutInvite;
    this.mbtCopy = mbtCopy;
    this.mbtStart = mbtStart;
    this.tvInviteLink = tvInviteLink;
    this.tvMyPoints = tvMyPoints;
    this.tvPointsExpiredMonthCurrent = tvPointsExpiredMonthCurrent;
    this.tvPointsMall = tvPointsMall;
    this.tvPointsNum = tvPointsNum;
    this.tvReward = tvReward;
    this.tvTaskName = tvTaskName;
    this.tvTaskSubTips = tvTaskSubTips;
    this.tvViewTaskAll = tvViewTaskAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmRewardBtcTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. When the caller passes true, the root is added on the
    // next line, so the method returns the root either way instead of the parent.
    View root = inflater.inflate(R.layout.fm_reward_btc_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so an inflated layout missing any of the
    // thirteen ids fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static FmRewardBtcTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run from cl_task to tv_view_task_all, so when several ids are missing only the
    // earliest in this order is reported, and fixing it can reveal the next.
    missingId: {
      id = R.id.cl_task;
      ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.layout_invite;
      LinearLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.mbt_copy;
      MaterialButton mbtCopy = ViewBindings.findChildViewById(rootView, id);
      if (mbtCopy == null) {
        break missingId;
      }

      id = R.id.mbt_start;
      MaterialButton mbtStart = ViewBindings.findChildViewById(rootView, id);
      if (mbtStart == null) {
        break missingId;
      }

      id = R.id.tv_invite_link;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      id = R.id.tv_my_points;
      TextView tvMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_expired_month_current;
      // Assigning the generic result to TextView inserts a cast, so a non-TextView at this id
      // throws ClassCastException instead of breaking out.
      TextView tvPointsExpiredMonthCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsExpiredMonthCurrent == null) {
        break missingId;
      }

      id = R.id.tv_points_mall;
      TextView tvPointsMall = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsMall == null) {
        break missingId;
      }

      id = R.id.tv_points_num;
      TextView tvPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsNum == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_sub_tips;
      TextView tvTaskSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSubTips == null) {
        break missingId;
      }

      id = R.id.tv_view_task_all;
      TextView tvViewTaskAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTaskAll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmRewardBtcTaskBinding((LinearLayout) rootView, clTask, layoutInvite, mbtCopy,
          mbtStart, tvInviteLink, tvMyPoints, tvPointsExpiredMonthCurrent, tvPointsMall,
          tvPointsNum, tvReward, tvTaskName, tvTaskSubTips, tvViewTaskAll);
    }
    // With the first nine lookups passing and tv_reward absent, for example, id is R.id.tv_reward
    // and the message reads "Missing required view with ID: " followed by <package>:id/tv_reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
