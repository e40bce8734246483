/*
 * Collects twelve TextViews from a layout rooted at a ConstraintLayout; five of them pair with a
 * sibling whose id adds _cny, and two stand alone. bind looks up the ids below the root in a fixed
 * order and builds the binding only once every one is found, so callers can write to any field
 * without null checks. When one is absent, the labeled block is left early and a
 * NullPointerException names that id. The constructor only stores what bind passes in, and getRoot
 * returns the root unchanged.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of balance_item_financial_account_header that FinancialAccountListFragment reaches.
 */
public final class BalanceItemFinancialAccountHeaderBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; a root of another type makes bind fail with
   * ClassCastException after all twelve lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Standalone text view that bind checks first, so a copy of the layout with no children at all
   * reports tv_financial_record.
   */
  @NonNull
  public final TextView tvFinancialRecord;

  @NonNull
  public final TextView tvFuturesBalanceTotal;

  @NonNull
  public final TextView tvFuturesBalanceTotalCny;

  @NonNull
  public final TextView tvInvestmentBalanceTitle;

  @NonNull
  public final TextView tvMarginBalanceTotal;

  @NonNull
  public final TextView tvMarginBalanceTotalCny;

  @NonNull
  public final TextView tvRewardToday;

  @NonNull
  public final TextView tvRewardTodayCny;

  @NonNull
  public final TextView tvRewardTotalYear;

  @NonNull
  public final TextView tvRewardTotalYearCny;

  @NonNull
  public final TextView tvTotalSpot;

  @NonNull
  public final TextView tvTotalSpotCny;

  public BalanceItemFinancialAccountHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFinancialRecord, @NonNull TextView tvFuturesBalanceTotal,
      @NonNull TextView tvFuturesBalanceTotalCny, @NonNull TextView tvInvestmentBalanceTitle,
      @NonNull TextView tvMarginBalanceTotal, @NonNull TextView tvMarginBalanceTotalCny,
      @NonNull TextView tvRewardToday, @NonNull TextView tvRewardTodayCny,
      @NonNull TextView tvRewardTotalYear, @NonNull TextView tvRewardTotalYearCny,
      @NonNull TextView tvTotalSpot, @NonNull TextView tvTotalSpotCny) {
    this.rootView = rootView;
    this.tvFinancialRecord = tvFinancialRecord;
    this.tvFuturesBalanceTotal = tvFuturesBalanceTotal;
    this.tvFuturesBalanceTotalCny = tvFuturesBalanceTotalCny;
    this.tvInvestmentBalanceTitle = tvInvestmentBalanceTitle;
    this.tvMarginBalanceTotal = tvMarginBalanceTotal;
    this.tvMarginBalanceTotalCny = tvMarginBalanceTotalCny;
    this.tvRewardToday = tvRewardToday;
    this.tvRewardTodayCny = tvRewardTodayCny;
    this.tvRewardTotalYear = tvRewardTotalYear;
    this.tvRewardTotalYearCny = tvRewardTotalYearCny;
    this.tvTotalSpot = tvTotalSpot;
    this.tvTotalSpotCny = tvTotalSpotCny;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemFinancialAccountHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Breaking out of this block skips the return, so control reaches the resource-name lookup
    // below only when some id was not found; the block never ends normally because it finishes
    // with return.
    missingId: {
      id = R.id.tv_financial_record;
      TextView tvFinancialRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancialRecord == null) {
        break missingId;
      }

      id = R.id.tv_futures_balance_total;
      TextView tvFuturesBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesBalanceTotal == null) {
        break missingId;
      }

      id = R.id.tv_futures_balance_total_cny;
      TextView tvFuturesBalanceTotalCny = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesBalanceTotalCny == null) {
        break missingId;
      }

      id = R.id.tv_investment_balance_title;
      TextView tvInvestmentBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_margin_balance_total;
      TextView tvMarginBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginBalanceTotal == null) {
        break missingId;
      }

      id = R.id.tv_margin_balance_total_cny;
      TextView tvMarginBalanceTotalCny = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginBalanceTotalCny == null) {
        break missingId;
      }

      id = R.id.tv_reward_today;
      TextView tvRewardToday = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardToday == null) {
        break missingId;
      }

      id = R.id.tv_reward_today_cny;
      TextView tvRewardTodayCny = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTodayCny == null) {
        break missingId;
      }

      id = R.id.tv_reward_total_year;
      TextView tvRewardTotalYear = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTotalYear == null) {
        break missingId;
      }

      id = R.id.tv_reward_total_year_cny;
      TextView tvRewardTotalYearCny = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTotalYearCny == null) {
        break missingId;
      }

      // Lookups run in the constructor's parameter order, so if both tv_total_spot and
      // tv_total_spot_cny are missing, the exception names tv_total_spot and the later id is never
      // tried.
      id = R.id.tv_total_spot;
      TextView tvTotalSpot = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpot == null) {
        break missingId;
      }

      id = R.id.tv_total_spot_cny;
      TextView tvTotalSpotCny = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpotCny == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new BalanceItemFinancialAccountHeaderBinding((ConstraintLayout) rootView,
          tvFinancialRecord, tvFuturesBalanceTotal, tvFuturesBalanceTotalCny,
          tvInvestmentBalanceTitle, tvMarginBalanceTotal, tvMarginBalanceTotalCny, tvRewardToday,
          tvRewardTodayCny, tvRewardTotalYear, tvRewardTotalYearCny, tvTotalSpot, tvTotalSpotCny);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message reads
    // "Missing required view with ID: <package>:id/tv_reward_today" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
