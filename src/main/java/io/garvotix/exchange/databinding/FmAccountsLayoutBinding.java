/*
 * Binds thirteen child views of fm_accounts_layout to its LinearLayout root: a BesselLineView, a
 * Button, three LinearLayouts, a RelativeLayout and seven TextViews. inflate inflates detached,
 * attaches by hand if asked, then calls bind. bind walks the ids in a fixed order and throws at
 * the first one absent. Only after all thirteen are found does it cast the root and call the
 * constructor. Fields are final, so a binding never switches to other views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.BesselLineView;

/**
 * Views of fm_accounts_layout that AccountsHomeFragment reaches.
 */
public final class FmAccountsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bessel_line_view must resolve to this project class or a subclass; a different view class
   * under that id throws ClassCastException in bind.
   */
  @NonNull
  public final BesselLineView besselLineView;

  @NonNull
  public final Button btnDepositFunds;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llEarn;

  @NonNull
  public final LinearLayout llSwap;

  @NonNull
  public final RelativeLayout rlNotFunds;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvH;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvPerformance;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalPortfolio;

  /**
   * Arguments are stored as given and must follow the order used in bind; seven of them are
   * TextView, so a swap among those still compiles and silently mislabels views.
   */
  public FmAccountsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BesselLineView besselLineView, @NonNull Button btnDepositFunds,
      @NonNull LinearLayout llBuy, @NonNull LinearLayout llEarn, @NonNull LinearLayout llSwap,
      @NonNull RelativeLayout rlNotFunds, @NonNull TextView tvChartTitle, @NonNull TextView tvDate,
      @NonNull TextView tvH, @NonNull TextView tvL, @NonNull TextView tvPerformance,
      @NonNull TextView tvTime, @NonNull TextView tvTotalPortfolio) {
    this.rootView = rootView;
    this.besselLineView = besselLineView;
    this.btnDepositFunds = btnDepositFunds;
    this.llBuy = llBuy;
    this.llEarn = llEarn;
    this.llSwap = llSwap;
    this.rlNotFunds = rlNotFunds;
    this.tvChartTitle = tvChartTitle;
    this.tvDate = tvDate;
    this.tvH = tvH;
    this.tvL = tvL;
    this.tvPerformance = tvPerformance;
    this.tvTime = tvTime;
    this.tvTotalPortfolio = tvTotalPortfolio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmAccountsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root, while parent still turns the root's
    // layout_ attributes into layout params.
    View root = inflater.inflate(R.layout.fm_accounts_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmAccountsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.bessel_line_view;
      // First in the chain: if bessel_line_view is absent, none of the other twelve ids is
      // searched.
      BesselLineView besselLineView = ViewBindings.findChildViewById(rootView, id);
      if (besselLineView == null) {
        break missingId;
      }

      id = R.id.btn_deposit_funds;
      Button btnDepositFunds = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositFunds == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_earn;
      LinearLayout llEarn = ViewBindings.findChildViewById(rootView, id);
      if (llEarn == null) {
        break missingId;
      }

      id = R.id.ll_swap;
      LinearLayout llSwap = ViewBindings.findChildViewById(rootView, id);
      if (llSwap == null) {
        break missingId;
      }

      id = R.id.rl_not_funds;
      // rl_not_funds is the only RelativeLayout looked up; another ViewGroup type under that id
      // throws ClassCastException rather than being reported missing.
      RelativeLayout rlNotFunds = ViewBindings.findChildViewById(rootView, id);
      if (rlNotFunds == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_h;
      // tv_h and tv_l are plain TextView lookups like the rest, so only their ids tell them apart.
      TextView tvH = ViewBindings.findChildViewById(rootView, id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tv_l;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_performance;
      TextView tvPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformance == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_portfolio;
      TextView tvTotalPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPortfolio == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmAccountsLayoutBinding((LinearLayout) rootView, besselLineView, btnDepositFunds,
          llBuy, llEarn, llSwap, rlNotFunds, tvChartTitle, tvDate, tvH, tvL, tvPerformance, tvTime,
          tvTotalPortfolio);
    }
    // Example: if only tv_total_portfolio is absent, twelve lookups succeed, the last breaks out,
    // and the message names tv_total_portfolio.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing before construction means a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
