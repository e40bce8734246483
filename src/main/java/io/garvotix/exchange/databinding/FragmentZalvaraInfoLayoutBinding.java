/*
 * Binds an already inflated fragment_zalvara_info_layout and collects its ConstraintLayout root, a
 * TabLayout, the binding of a nested deposit layout and ten text views into final fields. There is
 * no inflate here, so the caller supplies the view tree and calls bind. bind checks twelve IDs in
 * a fixed order and throws a NullPointerException naming the first one that is absent. The nested
 * binding is resolved first, so a missing nested root is reported before any other view is
 * examined.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_zalvara_info_layout that ZalvaraInfoConsumer reaches.
 */
public final class FragmentZalvaraInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding object rather than a View, so the nested layout's views are reached
   * through its fields and not through fields of this class.
   */
  @NonNull
  public final IncludeZalvaraDepositLayoutBinding includeDepositLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvDepositAmountDesc;

  @NonNull
  public final TextView tvDepositAmountLimitMax;

  @NonNull
  public final TextView tvDepositToken;

  @NonNull
  public final TextView tvEstApr;

  @NonNull
  public final TextView tvEstAprDesc;

  @NonNull
  public final TextView tvMiningCycle;

  @NonNull
  public final TextView tvRewardLimitAmount;

  @NonNull
  public final TextView tvRewardLimitAmountDesc;

  @NonNull
  public final TextView tvTotalMiningReward;

  /**
   * Stores the references as given: unlike bind it verifies nothing, and the NonNull marks are not
   * enforced at run time, so a direct caller must pass real views.
   */
  public FragmentZalvaraInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeZalvaraDepositLayoutBinding includeDepositLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvDepositAmount,
      @NonNull TextView tvDepositAmountDesc, @NonNull TextView tvDepositAmountLimitMax,
      @NonNull TextView tvDepositToken, @NonNull TextView tvEstApr, @NonNull TextView tvEstAprDesc,
      @NonNull TextView tvMiningCycle, @NonNull TextView tvRewardLimitAmount,
      @NonNull TextView tvRewardLimitAmountDesc, @NonNull TextView tvTotalMiningReward) {
    this.rootView = rootView;
    this.includeDepositLayout = includeDepositLayout;
    this.tabLayout = tabLayout;
    this.tvDepositAmount = tvDepositAmount;
    this.tvDepositAmountDesc = tvDepositAmountDesc;
    this.tvDepositAmountLimitMax = tvDepositAmountLimitMax;
    this.tvDepositToken = tvDepositToken;
    this.tvEstApr = tvEstApr;
    this.tvEstAprDesc = tvEstAprDesc;
    this.tvMiningCycle = tvMiningCycle;
    this.tvRewardLimitAmount = tvRewardLimitAmount;
    this.tvRewardLimitAmountDesc = tvRewardLimitAmountDesc;
    this.tvTotalMiningReward = tvTotalMiningReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, narrowed from ViewBinding's View to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentZalvaraInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Every failed lookup breaks to the statements after this block, so the only normal exit is
    // the return at its end, and reaching the code below always means id names a missing view.
    missingId: {
      id = R.id.include_deposit_layout;
      // Fetched as a plain View because only the nested binding's bind needs its concrete type.
      View includeDepositLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includeDepositLayoutView == null) {
        break missingId;
      }
      // This call comes after the null check, so it never receives null, and its result is stored
      // here without any further check.
      IncludeZalvaraDepositLayoutBinding includeDepositLayout = IncludeZalvaraDepositLayoutBinding.bind(includeDepositLayoutView);

      id = R.id.tab_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing carries the ID.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount_desc;
      TextView tvDepositAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount_limit_max;
      TextView tvDepositAmountLimitMax = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmountLimitMax == null) {
        break missingId;
      }

      id = R.id.tv_deposit_token;
      TextView tvDepositToken = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositToken == null) {
        break missingId;
      }

      id = R.id.tv_est_apr;
      TextView tvEstApr = ViewBindings.findChildViewById(rootView, id);
      if (tvEstApr == null) {
        break missingId;
      }

      id = R.id.tv_est_apr_desc;
      TextView tvEstAprDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEstAprDesc == null) {
        break missingId;
      }

      id = R.id.tv_mining_cycle;
      TextView tvMiningCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiningCycle == null) {
        break missingId;
      }

      id = R.id.tv_reward_limit_amount;
      TextView tvRewardLimitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardLimitAmount == null) {
        break missingId;
      }

      id = R.id.tv_reward_limit_amount_desc;
      TextView tvRewardLimitAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardLimitAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_total_mining_reward;
      TextView tvTotalMiningReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMiningReward == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentZalvaraInfoLayoutBinding((ConstraintLayout) rootView,
          includeDepositLayout, tabLayout, tvDepositAmount, tvDepositAmountDesc,
          tvDepositAmountLimitMax, tvDepositToken, tvEstApr, tvEstAprDesc, tvMiningCycle,
          tvRewardLimitAmount, tvRewardLimitAmountDesc, tvTotalMiningReward);
    }
    // With id still set to the failed lookup, getResourceName gives the view's resource name, for
    // example the name of tab_layout if the nested root was found but the tab layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
