/*
 * Binds eight child views whose parent layout has a ConstraintLayout root; the views include a
 * Group helper and a divider. bind finds each id under the root and casts the root to
 * ConstraintLayout only after all eight are present. getRoot returns that narrower type, so
 * callers can use ConstraintLayout methods without a cast. A missing id throws a
 * NullPointerException naming it.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of widget_investment_account_info_layout that InvestmentAccountInfoLayout reaches.
 */
public final class WidgetInvestmentAccountInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * The Group is found like any other child: it must carry the group_type_name id somewhere under
   * this root.
   */
  @NonNull
  public final Group groupTypeName;

  @NonNull
  public final ImageView ivMultiplication;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvAnnualizedRet;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvRedeeming;

  @NonNull
  public final TextView tvRewardAmount;

  public WidgetInvestmentAccountInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull Group groupTypeName, @NonNull ImageView ivMultiplication,
      @NonNull TextView tvAccountType, @NonNull TextView tvAnnualizedRet,
      @NonNull TextView tvDeposit, @NonNull TextView tvRedeeming, @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupTypeName = groupTypeName;
    this.ivMultiplication = ivMultiplication;
    this.tvAccountType = tvAccountType;
    this.tvAnnualizedRet = tvAnnualizedRet;
    this.tvDeposit = tvDeposit;
    this.tvRedeeming = tvRedeeming;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInvestmentAccountInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_type_name;
      Group groupTypeName = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeName == null) {
        break missingId;
      }

      id = R.id.iv_multiplication;
      ImageView ivMultiplication = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplication == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_annualized_ret;
      TextView tvAnnualizedRet = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualizedRet == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_redeeming;
      TextView tvRedeeming = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeeming == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new WidgetInvestmentAccountInfoLayoutBinding((ConstraintLayout) rootView, divider,
          groupTypeName, ivMultiplication, tvAccountType, tvAnnualizedRet, tvDeposit, tvRedeeming,
          tvRewardAmount);
    }
    // Reached only through a break, so the root's type has not yet been checked when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
