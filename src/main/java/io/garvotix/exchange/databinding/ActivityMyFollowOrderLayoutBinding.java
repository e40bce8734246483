/*
 * Wraps the activity_my_follow_order_layout layout: a LinearLayout root holding a TabLayout, a
 * Toolbar, eight TextViews and a ViewPager2, all exposed as final fields. inflate builds the view
 * tree, attaches it only on request, and passes its root to bind, which looks up the ten children
 * in a fixed order. bind returns a holder only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id it could not resolve. There is no one-argument inflate,
 * so callers pass a parent, or null, and the attach flag themselves.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_my_follow_order_layout that MyFollowOrderActivity reaches.
 */
public final class ActivityMyFollowOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAllMarginBalance;

  @NonNull
  public final TextView tvFirmOfferFunds;

  @NonNull
  public final TextView tvFirmOfferFundsTitle;

  @NonNull
  public final TextView tvMinTotal;

  @NonNull
  public final TextView tvMinUsd;

  @NonNull
  public final TextView tvTotalPrincipal;

  @NonNull
  public final TextView tvTotalPrincipalTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores its arguments unchecked, so holders built here directly rather than through bind may
   * carry nulls.
   */
  public ActivityMyFollowOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull TextView tvAllMarginBalance,
      @NonNull TextView tvFirmOfferFunds, @NonNull TextView tvFirmOfferFundsTitle,
      @NonNull TextView tvMinTotal, @NonNull TextView tvMinUsd, @NonNull TextView tvTotalPrincipal,
      @NonNull TextView tvTotalPrincipalTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvAllMarginBalance = tvAllMarginBalance;
    this.tvFirmOfferFunds = tvFirmOfferFunds;
    this.tvFirmOfferFundsTitle = tvFirmOfferFundsTitle;
    this.tvMinTotal = tvMinTotal;
    this.tvMinUsd = tvMinUsd;
    this.tvTotalPrincipal = tvTotalPrincipal;
    this.tvTotalPrincipalTitle = tvTotalPrincipalTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null, but then attachToParent must be false, since addView is called on it. With
   * a parent and false, the root takes that parent's layout parameters yet stays detached.
   */
  @NonNull
  public static ActivityMyFollowOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_follow_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFollowOrderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below without flags
    // or nested ifs.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_all_margin_balance;
      TextView tvAllMarginBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMarginBalance == null) {
        break missingId;
      }

      id = R.id.tv_firm_offer_funds;
      TextView tvFirmOfferFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmOfferFunds == null) {
        break missingId;
      }

      id = R.id.tv_firm_offer_funds_title;
      TextView tvFirmOfferFundsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmOfferFundsTitle == null) {
        break missingId;
      }

      id = R.id.tv_min_total;
      TextView tvMinTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTotal == null) {
        break missingId;
      }

      id = R.id.tv_min_usd;
      TextView tvMinUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUsd == null) {
        break missingId;
      }

      id = R.id.tv_total_principal;
      TextView tvTotalPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrincipal == null) {
        break missingId;
      }

      id = R.id.tv_total_principal_title;
      TextView tvTotalPrincipalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrincipalTitle == null) {
        break missingId;
      }

      // The pager is checked last, so a layout missing both tab_layout and view_pager2 reports
      // tab_layout.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMyFollowOrderLayoutBinding((LinearLayout) rootView, tabLayout, toolBar,
          tvAllMarginBalance, tvFirmOfferFunds, tvFirmOfferFundsTitle, tvMinTotal, tvMinUsd,
          tvTotalPrincipal, tvTotalPrincipalTitle, viewPager2);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
