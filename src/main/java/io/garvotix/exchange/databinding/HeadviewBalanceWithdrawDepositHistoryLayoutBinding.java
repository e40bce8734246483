/*
 * Binds an inflated headview_balance_withdraw_deposit_history_layout and exposes its LinearLayout
 * root, two ImageViews, an inner LinearLayout and six text views. The caller inflates the layout
 * and passes the root to bind, because this class has no inflate method. bind searches the nine
 * IDs in a fixed order. If one is absent it breaks out of the labelled block and throws a
 * NullPointerException naming that ID; otherwise it casts the root and constructs the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of headview_balance_withdraw_deposit_history_layout.
 */
public final class HeadviewBalanceWithdrawDepositHistoryLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivTip;

  /**
   * A LinearLayout found by ID under the root; it is a different view from rootView although both
   * share the type.
   */
  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEarlyIncome;

  @NonNull
  public final TextView tvFiatBalance;

  @NonNull
  public final TextView tvFiatTotalBalance;

  @NonNull
  public final TextView tvYesterdayIncome;

  /**
   * Copies the arguments into the final fields; no argument is checked, so the guarantees come
   * only from bind.
   */
  public HeadviewBalanceWithdrawDepositHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHint, @NonNull ImageView ivTip, @NonNull LinearLayout llIncome,
      @NonNull TextView tvAmount, @NonNull TextView tvBalance, @NonNull TextView tvEarlyIncome,
      @NonNull TextView tvFiatBalance, @NonNull TextView tvFiatTotalBalance,
      @NonNull TextView tvYesterdayIncome) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivTip = ivTip;
    this.llIncome = llIncome;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvEarlyIncome = tvEarlyIncome;
    this.tvFiatBalance = tvFiatBalance;
    this.tvFiatTotalBalance = tvFiatTotalBalance;
    this.tvYesterdayIncome = tvYesterdayIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root is returned on every call, so callers may compare it by reference.
    return rootView;
  }

  @NonNull
  public static HeadviewBalanceWithdrawDepositHistoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // If iv_tip and tv_balance are both absent, iv_hint is found, iv_tip ends the search, and only
    // iv_tip is named.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_income;
      // The generic lookup casts to LinearLayout on assignment, so another view type under
      // ll_income raises a ClassCastException rather than the missing-view message.
      LinearLayout llIncome = ViewBindings.findChildViewById(rootView, id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_early_income;
      TextView tvEarlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlyIncome == null) {
        break missingId;
      }

      id = R.id.tv_fiat_balance;
      TextView tvFiatBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatBalance == null) {
        break missingId;
      }

      id = R.id.tv_fiat_total_balance;
      TextView tvFiatTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatTotalBalance == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_income;
      TextView tvYesterdayIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayIncome == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HeadviewBalanceWithdrawDepositHistoryLayoutBinding((LinearLayout) rootView,
          ivHint, ivTip, llIncome, tvAmount, tvBalance, tvEarlyIncome, tvFiatBalance,
          tvFiatTotalBalance, tvYesterdayIncome);
    }
    // id is always assigned before its lookup, so after a break it names exactly the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
