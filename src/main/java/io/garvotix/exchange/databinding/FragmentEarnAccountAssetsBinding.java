/*
 * Binds a layout whose LinearLayout root holds two ConstraintLayout Groups and three TextViews,
 * each as a final field. inflate builds the layout from its resource, adds it to parent if asked,
 * and calls bind. bind finds the five children by id. It either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_earn_account_assets that EarnAccountAssetsFragment reaches.
 */
public final class FragmentEarnAccountAssetsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * groupLogin and groupPrelogin are ConstraintLayout Groups, so setting either one's visibility
   * applies to every view it references. Which views each covers is set in the layout, not here.
   */
  @NonNull
  public final Group groupLogin;

  @NonNull
  public final Group groupPrelogin;

  @NonNull
  public final TextView tvTotalEarnBalanceSub;

  @NonNull
  public final TextView tvTotalRewardsSub;

  @NonNull
  public final TextView tvTotalRewardsTitle;

  public FragmentEarnAccountAssetsBinding(@NonNull LinearLayout rootView,
      @NonNull Group groupLogin, @NonNull Group groupPrelogin,
      @NonNull TextView tvTotalEarnBalanceSub, @NonNull TextView tvTotalRewardsSub,
      @NonNull TextView tvTotalRewardsTitle) {
    this.rootView = rootView;
    this.groupLogin = groupLogin;
    this.groupPrelogin = groupPrelogin;
    this.tvTotalEarnBalanceSub = tvTotalEarnBalanceSub;
    this.tvTotalRewardsSub = tvTotalRewardsSub;
    this.tvTotalRewardsTitle = tvTotalRewardsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is needed when attachToParent is true; parent.addView is called only in that
   * case.
   */
  @NonNull
  public static FragmentEarnAccountAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself, which is what bind expects. parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_earn_account_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarnAccountAssetsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run group_login, group_prelogin, then the three texts. A layout missing only
    // tv_total_rewards_title fails after four successful lookups and reports that id.
    missingId: {
      id = R.id.group_login;
      Group groupLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.group_prelogin;
      Group groupPrelogin = ViewBindings.findChildViewById(rootView, id);
      if (groupPrelogin == null) {
        break missingId;
      }

      id = R.id.tv_total_earn_balance_sub;
      TextView tvTotalEarnBalanceSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnBalanceSub == null) {
        break missingId;
      }

      id = R.id.tv_total_rewards_sub;
      TextView tvTotalRewardsSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRewardsSub == null) {
        break missingId;
      }

      id = R.id.tv_total_rewards_title;
      TextView tvTotalRewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRewardsTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentEarnAccountAssetsBinding((LinearLayout) rootView, groupLogin,
          groupPrelogin, tvTotalEarnBalanceSub, tvTotalRewardsSub, tvTotalRewardsTitle);
    }
    // Here id is always the last one assigned before the break, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
