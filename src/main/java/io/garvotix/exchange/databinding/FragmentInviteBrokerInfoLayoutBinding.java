/*
 * Holds typed references to 18 views under a LinearLayout root: a container, four radio buttons
 * with a RadioGroup, and twelve TextViews. bind looks each one up by id in the order the fields
 * are declared and throws at the first missing id. Only when all 18 are found does it call the
 * constructor, which stores them as given, and getRoot returns the root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_invite_broker_info_layout that BrokerInfoObserver reaches.
 */
public final class FragmentInviteBrokerInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInviteCode;

  /**
   * rbAll, rbMonth, rbWeek and rbYesterday are four separate fields. bind requires all of them
   * plus rgPeriod, so removing any one from the layout makes every bind call throw.
   */
  @NonNull
  public final AppCompatRadioButton rbAll;

  @NonNull
  public final AppCompatRadioButton rbMonth;

  @NonNull
  public final AppCompatRadioButton rbWeek;

  @NonNull
  public final AppCompatRadioButton rbYesterday;

  @NonNull
  public final RadioGroup rgPeriod;

  @NonNull
  public final TextView tvCashRebateRatioLevel1;

  @NonNull
  public final TextView tvCashRebateRatioLevel2;

  @NonNull
  public final TextView tvDepositCount;

  @NonNull
  public final TextView tvFuturesRebateRatioLevel1;

  @NonNull
  public final TextView tvFuturesRebateRatioLevel2;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvInviteCountL1;

  @NonNull
  public final TextView tvInviteCountL2;

  @NonNull
  public final TextView tvReferralsIncome;

  @NonNull
  public final TextView tvReferralsIncomeL1;

  @NonNull
  public final TextView tvReferralsIncomeL2;

  @NonNull
  public final TextView tvTraderCount;

  public FragmentInviteBrokerInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInviteCode, @NonNull AppCompatRadioButton rbAll,
      @NonNull AppCompatRadioButton rbMonth, @NonNull AppCompatRadioButton rbWeek,
      @NonNull AppCompatRadioButton rbYesterday, @NonNull RadioGroup rgPeriod,
      @NonNull TextView tvCashRebateRatioLevel1, @NonNull TextView tvCashRebateRatioLevel2,
      @NonNull TextView tvDepositCount, @NonNull TextView tvFuturesRebateRatioLevel1,
      @NonNull TextView tvFuturesRebateRatioLevel2, @NonNull TextView tvInviteCount,
      @NonNull TextView tvInviteCountL1, @NonNull TextView tvInviteCountL2,
      @NonNull TextView tvReferralsIncome, @NonNull TextView tvReferralsIncomeL1,
      @NonNull TextView tvReferralsIncomeL2, @NonNull TextView tvTraderCount) {
    // Assignment order mirrors the parameter list. The fields are final, so these views cannot be
    // swapped after construction.
    this.rootView = rootView;
    this.layoutInviteCode = layoutInviteCode;
    this.rbAll = rbAll;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rbYesterday = rbYesterday;
    this.rgPeriod = rgPeriod;
    this.tvCashRebateRatioLevel1 = tvCashRebateRatioLevel1;
    this.tvCashRebateRatioLevel2 = tvCashRebateRatioLevel2;
    this.tvDepositCount = tvDepositCount;
    this.tvFuturesRebateRatioLevel1 = tvFuturesRebateRatioLevel1;
    this.tvFuturesRebateRatioLevel2 = tvFuturesRebateRatioLevel2;
    this.tvInviteCount = tvInviteCount;
    this.tvInviteCountL1 = tvInviteCountL1;
    this.tvInviteCountL2 = tvInviteCountL2;
    this.tvReferralsIncome = tvReferralsIncome;
    this.tvReferralsIncomeL1 = tvReferralsIncomeL1;
    this.tvReferralsIncomeL2 = tvReferralsIncomeL2;
    this.tvTraderCount = tvTraderCount;
  }

  /**
   * Returns the same LinearLayout that bind was given, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBrokerInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // This is a labeled block. A break jumps past the return to the throw, and that return is the
    // only other way out of it.
    missingId: {
      id = R.id.layout_invite_code;
      // The search runs beneath rootView, not rootView itself. With duplicate ids the first match
      // in child order wins, and a view of another type under this id throws ClassCastException on
      // assignment.
      LinearLayout layoutInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteCode == null) {
        break missingId;
      }

      id = R.id.rb_all;
      AppCompatRadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_month;
      AppCompatRadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rb_week;
      AppCompatRadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      AppCompatRadioButton rbYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbYesterday == null) {
        break missingId;
      }

      // rg_period is looked up after the four radio buttons, so if both a button and the group are
      // absent, the message names the button.
      id = R.id.rg_period;
      RadioGroup rgPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rgPeriod == null) {
        break missingId;
      }

      // The twelve TextView lookups run in field order, with level 1 before level 2 for each pair.
      id = R.id.tv_cash_rebate_ratio_level_1;
      TextView tvCashRebateRatioLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRebateRatioLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_cash_rebate_ratio_level_2;
      TextView tvCashRebateRatioLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRebateRatioLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_deposit_count;
      TextView tvDepositCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositCount == null) {
        break missingId;
      }

      id = R.id.tv_futures_rebate_ratio_level_1;
      TextView tvFuturesRebateRatioLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesRebateRatioLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_futures_rebate_ratio_level_2;
      TextView tvFuturesRebateRatioLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesRebateRatioLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_invite_count_l1;
      TextView tvInviteCountL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCountL1 == null) {
        break missingId;
      }

      id = R.id.tv_invite_count_l2;
      TextView tvInviteCountL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCountL2 == null) {
        break missingId;
      }

      id = R.id.tv_referrals_income;
      TextView tvReferralsIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralsIncome == null) {
        break missingId;
      }

      // tv_referrals_income_l1 and tv_referrals_income_l2 are distinct ids from
      // tv_referrals_income, and all three must exist.
      id = R.id.tv_referrals_income_l1;
      TextView tvReferralsIncomeL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralsIncomeL1 == null) {
        break missingId;
      }

      id = R.id.tv_referrals_income_l2;
      TextView tvReferralsIncomeL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralsIncomeL2 == null) {
        break missingId;
      }

      // This is the last of the 18 lookups. For example, with rb_week and tv_trader_count both
      // absent, rb_all and rb_month are found, the break at rb_week fires, and tv_trader_count is
      // never searched.
      id = R.id.tv_trader_count;
      TextView tvTraderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentInviteBrokerInfoLayoutBinding((LinearLayout) rootView, layoutInviteCode,
          rbAll, rbMonth, rbWeek, rbYesterday, rgPeriod, tvCashRebateRatioLevel1,
          tvCashRebateRatioLevel2, tvDepositCount, tvFuturesRebateRatioLevel1,
          tvFuturesRebateRatioLevel2, tvInviteCount, tvInviteCountL1, tvInviteCountL2,
          tvReferralsIncome, tvReferralsIncomeL1, tvReferralsIncomeL2, tvTraderCount);
    }
    // getResourceName turns the stored id into package:type/name text; it is reached only through
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown whether one or several views are missing, and the message
    // carries only the first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
