/*
 * Holds typed references to 27 views under a LinearLayout root: seven ImageViews, four radio
 * buttons, a RadioGroup, a TabLayout and fourteen TextViews. bind looks each one up by id in field
 * order and throws a NullPointerException naming the first id it cannot find. When all 27 are
 * found, it passes them with the root to the constructor, which stores them in final fields, and
 * getRoot returns the root. Nothing here listens to or changes the views; callers read the fields
 * after bind returns.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_invite_info_layout that InviteClickListener2 reaches.
 */
public final class FragmentInviteInfoLayoutBinding implements ViewBinding {
  /**
   * This is the root passed to bind. It is final and public, so callers can read it directly as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The seven ImageView fields are looked up first in bind, so a missing image view is reported
   * before any missing text view.
   */
  @NonNull
  public final ImageView ivCashEdit;

  @NonNull
  public final ImageView ivCashRefundRatioTip;

  @NonNull
  public final ImageView ivFuturesEdit;

  @NonNull
  public final ImageView ivFuturesRefundRatioTip;

  @NonNull
  public final ImageView ivInviteCodeCopy;

  @NonNull
  public final ImageView ivInviteCodeEdit;

  @NonNull
  public final ImageView ivInviteLinkCopy;

  /**
   * The four radio buttons and rgPeriod are separate required lookups; none is derived from
   * another.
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

  /**
   * tabLayout is required by bind like every other field; no view in this holder is optional.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCashRebateRatio;

  @NonNull
  public final TextView tvCashRefundRatio;

  @NonNull
  public final TextView tvDepositCount;

  @NonNull
  public final TextView tvDepositCountTitle;

  @NonNull
  public final TextView tvFuturesLevel;

  @NonNull
  public final TextView tvFuturesRebateRatio;

  @NonNull
  public final TextView tvFuturesRefundRatio;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteLink;

  @NonNull
  public final TextView tvInviteReferrals;

  @NonNull
  public final TextView tvReferralsIncome;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalCountTitle;

  @NonNull
  public final TextView tvTradeCount;

  /**
   * Arguments are stored as passed, with no run-time null check, so code building one directly
   * must supply every one of the 27 views.
   */
  public FragmentInviteInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCashEdit, @NonNull ImageView ivCashRefundRatioTip,
      @NonNull ImageView ivFuturesEdit, @NonNull ImageView ivFuturesRefundRatioTip,
      @NonNull ImageView ivInviteCodeCopy, @NonNull ImageView ivInviteCodeEdit,
      @NonNull ImageView ivInviteLinkCopy, @NonNull AppCompatRadioButton rbAll,
      @NonNull AppCompatRadioButton rbMonth, @NonNull AppCompatRadioButton rbWeek,
      @NonNull AppCompatRadioButton rbYesterday, @NonNull RadioGroup rgPeriod,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCashRebateRatio,
      @NonNull TextView tvCashRefundRatio, @NonNull TextView tvDepositCount,
      @NonNull TextView tvDepositCountTitle, @NonNull TextView tvFuturesLevel,
      @NonNull TextView tvFuturesRebateRatio, @NonNull TextView tvFuturesRefundRatio,
      @NonNull TextView tvInviteCode, @NonNull TextView tvInviteLink,
      @NonNull TextView tvInviteReferrals, @NonNull TextView tvReferralsIncome,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalCountTitle,
      @NonNull TextView tvTradeCount) {
    // Each field takes the matching parameter. Swapping two same-typed arguments, such as
    // ivCashEdit and ivFuturesEdit, would compile and bind the wrong view.
    this.rootView = rootView;
    this.ivCashEdit = ivCashEdit;
    this.ivCashRefundRatioTip = ivCashRefundRatioTip;
    this.ivFuturesEdit = ivFuturesEdit;
    this.ivFuturesRefundRatioTip = ivFuturesRefundRatioTip;
    this.ivInviteCodeCopy = ivInviteCodeCopy;
    this.ivInviteCodeEdit = ivInviteCodeEdit;
    this.ivInviteLinkCopy = ivInviteLinkCopy;
    this.rbAll = rbAll;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rbYesterday = rbYesterday;
    this.rgPeriod = rgPeriod;
    this.tabLayout = tabLayout;
    this.tvCashRebateRatio = tvCashRebateRatio;
    this.tvCashRefundRatio = tvCashRefundRatio;
    this.tvDepositCount = tvDepositCount;
    this.tvDepositCountTitle = tvDepositCountTitle;
    this.tvFuturesLevel = tvFuturesLevel;
    this.tvFuturesRebateRatio = tvFuturesRebateRatio;
    this.tvFuturesRefundRatio = tvFuturesRefundRatio;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteLink = tvInviteLink;
    this.tvInviteReferrals = tvInviteReferrals;
    this.tvReferralsIncome = tvReferralsIncome;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalCountTitle = tvTotalCountTitle;
    this.tvTradeCount = tvTradeCount;
  }

  /**
   * Returns the root that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // This is a labeled block. A failed lookup breaks to the throw with id still set to the
    // failing id, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.iv_cash_edit;
      // findChildViewById searches beneath rootView, not rootView itself. With duplicate ids the
      // first match in child order is used, and a non-ImageView under this id throws
      // ClassCastException.
      ImageView ivCashEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCashEdit == null) {
        break missingId;
      }

      id = R.id.iv_cash_refund_ratio_tip;
      ImageView ivCashRefundRatioTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCashRefundRatioTip == null) {
        break missingId;
      }

      id = R.id.iv_futures_edit;
      ImageView ivFuturesEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivFuturesEdit == null) {
        break missingId;
      }

      id = R.id.iv_futures_refund_ratio_tip;
      ImageView ivFuturesRefundRatioTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFuturesRefundRatioTip == null) {
        break missingId;
      }

      // iv_invite_code_copy and iv_invite_code_edit are separate ids, looked up in that order.
      id = R.id.iv_invite_code_copy;
      ImageView ivInviteCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteCodeCopy == null) {
        break missingId;
      }

      id = R.id.iv_invite_code_edit;
      ImageView ivInviteCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteCodeEdit == null) {
        break missingId;
      }

      // This is the seventh and last ImageView lookup; after it come the radio buttons, the group
      // and the tab strip.
      id = R.id.iv_invite_link_copy;
      ImageView ivInviteLinkCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteLinkCopy == null) {
        break missingId;
      }

      // The id name rb_all is also used in another layout here, but lookups are scoped to this
      // rootView, so only views under it are matched.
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

      id = R.id.rg_period;
      RadioGroup rgPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rgPeriod == null) {
        break missingId;
      }

      // This is the thirteenth lookup; the fourteen TextView lookups that follow run in field
      // order.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This is the fourteenth lookup and the first TextView. A view of any TextView subclass
      // under this id is accepted by the cast.
      id = R.id.tv_cash_rebate_ratio;
      TextView tvCashRebateRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRebateRatio == null) {
        break missingId;
      }

      id = R.id.tv_cash_refund_ratio;
      TextView tvCashRefundRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvCashRefundRatio == null) {
        break missingId;
      }

      id = R.id.tv_deposit_count;
      TextView tvDepositCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositCount == null) {
        break missingId;
      }

      // tv_deposit_count_title is a distinct id from tv_deposit_count, and both must be present.
      id = R.id.tv_deposit_count_title;
      TextView tvDepositCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_futures_level;
      TextView tvFuturesLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesLevel == null) {
        break missingId;
      }

      id = R.id.tv_futures_rebate_ratio;
      TextView tvFuturesRebateRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesRebateRatio == null) {
        break missingId;
      }

      id = R.id.tv_futures_refund_ratio;
      TextView tvFuturesRefundRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesRefundRatio == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_link;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      id = R.id.tv_invite_referrals;
      TextView tvInviteReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteReferrals == null) {
        break missingId;
      }

      id = R.id.tv_referrals_income;
      TextView tvReferralsIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralsIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // tv_total_count_title likewise must exist alongside tv_total_count.
      id = R.id.tv_total_count_title;
      TextView tvTotalCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountTitle == null) {
        break missingId;
      }

      // This is the last of the 27 lookups. For example, if iv_futures_edit and tv_trade_count are
      // both absent, the break fires at iv_futures_edit, the third lookup, and tv_trade_count is
      // never searched.
      id = R.id.tv_trade_count;
      TextView tvTradeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentInviteInfoLayoutBinding((LinearLayout) rootView, ivCashEdit,
          ivCashRefundRatioTip, ivFuturesEdit, ivFuturesRefundRatioTip, ivInviteCodeCopy,
          ivInviteCodeEdit, ivInviteLinkCopy, rbAll, rbMonth, rbWeek, rbYesterday, rgPeriod,
          tabLayout, tvCashRebateRatio, tvCashRefundRatio, tvDepositCount, tvDepositCountTitle,
          tvFuturesLevel, tvFuturesRebateRatio, tvFuturesRefundRatio, tvInviteCode, tvInviteLink,
          tvInviteReferrals, tvReferralsIncome, tvTotalCount, tvTotalCountTitle, tvTradeCount);
    }
    // This is reached only after a break; getResourceName renders the failing id as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id appears in the message, however many views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
