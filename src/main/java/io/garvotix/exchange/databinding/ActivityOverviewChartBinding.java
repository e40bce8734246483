/*
 * Binds the overview chart screen, with a chart view, five action texts, a back image, a wallet
 * text, five range selectors and seven value texts. inflate builds the layout and calls bind. bind
 * checks the twenty-one child ids one by one, then wraps them all in a new binding whose fields
 * never change afterwards. When any id has no view under the root, bind throws and no binding is
 * returned, so every field of a returned instance refers to a real view.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import io.garvotix.exchange.widget.BesselLineView;

public final class ActivityOverviewChartBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BesselLineView besselLineView;

  public final TextView btnBuy;

  public final TextView btnDeposit;

  public final TextView btnEarn;

  public final TextView btnSwap;

  public final TextView btnWithdraw;

  public final ImageView ivBack;

  public final TextView llWallet;

  public final TextView rangeAll;

  public final TextView rangeDay;

  public final TextView rangeMonth;

  public final TextView rangeWeek;

  public final TextView rangeYear;

  public final TextView tvChangeAmount;

  public final TextView tvChangeRate;

  public final TextView tvEndValue;

  public final TextView tvRangeTitle;

  public final TextView tvStartValue;

  public final TextView tvTitle;

  public final TextView tvTotalValue;

  /**
   * The parameter order must match the call in bind exactly. Several neighbours share the TextView
   * type, so swapping two of them would still compile but wire the wrong views.
   */
  public ActivityOverviewChartBinding(LinearLayout rootView, BesselLineView besselLineView,
      TextView btnBuy, TextView btnDeposit, TextView btnEarn, TextView btnSwap,
      TextView btnWithdraw, ImageView ivBack, TextView llWallet, TextView rangeAll,
      TextView rangeDay, TextView rangeMonth, TextView rangeWeek, TextView rangeYear,
      TextView tvChangeAmount, TextView tvChangeRate, TextView tvEndValue, TextView tvRangeTitle,
      TextView tvStartValue, TextView tvTitle, TextView tvTotalValue) {
    this.rootView = rootView;
    this.besselLineView = besselLineView;
    this.btnBuy = btnBuy;
    this.btnDeposit = btnDeposit;
    this.btnEarn = btnEarn;
    this.btnSwap = btnSwap;
    this.btnWithdraw = btnWithdraw;
    this.ivBack = ivBack;
    this.llWallet = llWallet;
    this.rangeAll = rangeAll;
    this.rangeDay = rangeDay;
    this.rangeMonth = rangeMonth;
    this.rangeWeek = rangeWeek;
    this.rangeYear = rangeYear;
    this.tvChangeAmount = tvChangeAmount;
    this.tvChangeRate = tvChangeRate;
    this.tvEndValue = tvEndValue;
    this.tvRangeTitle = tvRangeTitle;
    this.tvStartValue = tvStartValue;
    this.tvTitle = tvTitle;
    this.tvTotalValue = tvTotalValue;
  }

  /**
   * Produces a root with no parent and attaches nothing. The caller must place getRoot into a
   * window or container itself.
   */
  public static ActivityOverviewChartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOverviewChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_overview_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOverviewChartBinding bind(View rootView) {
    int id;
    // The ids are checked in field order: chart, action texts, back image, wallet, ranges, then
    // value texts. The exception always reports the earliest one missing in that order.
    missingId: {
      id = R.id.bessel_line_view;
      // The chart is the first lookup, so a layout without it fails before any other view is
      // checked.
      BesselLineView besselLineView = ViewBindings.findChildViewById(rootView, id);
      if (besselLineView == null) {
        break missingId;
      }
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      id = R.id.btn_deposit;
      TextView btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }
      id = R.id.btn_earn;
      TextView btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }
      id = R.id.btn_swap;
      TextView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }
      id = R.id.btn_withdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ll_wallet;
      // The declared TextView type is what findChildViewById casts to. If the view with this id is
      // not a TextView, the result is a ClassCastException rather than the missing-view message.
      TextView llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }
      id = R.id.range_all;
      TextView rangeAll = ViewBindings.findChildViewById(rootView, id);
      if (rangeAll == null) {
        break missingId;
      }
      id = R.id.range_day;
      TextView rangeDay = ViewBindings.findChildViewById(rootView, id);
      if (rangeDay == null) {
        break missingId;
      }
      id = R.id.range_month;
      TextView rangeMonth = ViewBindings.findChildViewById(rootView, id);
      if (rangeMonth == null) {
        break missingId;
      }
      id = R.id.range_week;
      TextView rangeWeek = ViewBindings.findChildViewById(rootView, id);
      if (rangeWeek == null) {
        break missingId;
      }
      id = R.id.range_year;
      TextView rangeYear = ViewBindings.findChildViewById(rootView, id);
      if (rangeYear == null) {
        break missingId;
      }
      id = R.id.tv_change_amount;
      TextView tvChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmount == null) {
        break missingId;
      }
      id = R.id.tv_change_rate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }
      id = R.id.tv_end_value;
      TextView tvEndValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValue == null) {
        break missingId;
      }
      id = R.id.tv_range_title;
      TextView tvRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTitle == null) {
        break missingId;
      }
      id = R.id.tv_start_value;
      TextView tvStartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValue == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }
      // Every local passed here was checked for null above, so the constructor receives only real
      // views. The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityOverviewChartBinding((LinearLayout) rootView, besselLineView, btnBuy,
          btnDeposit, btnEarn, btnSwap, btnWithdraw, ivBack, llWallet, rangeAll, rangeDay,
          rangeMonth, rangeWeek, rangeYear, tvChangeAmount, tvChangeRate, tvEndValue,
          tvRangeTitle, tvStartValue, tvTitle, tvTotalValue);
    }
    // id still holds the lookup that failed. For example, when everything through range_week
    // exists and range_year does not, the message ends with range_year's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Hands back the stored root unchanged, so callers can pass it straight to setContentView.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
