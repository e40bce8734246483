/*
 * Binds the activity_trader_profit layout: four ImageViews, four TextViews, a LinearLayout, a
 * TabLayout and a ViewPager2, all under a LinearLayout root. The two inflate overloads lead into
 * bind, which resolves the eleven children in declaration order and returns a binding only when
 * all of them are present. Otherwise it throws a NullPointerException naming the first missing id.
 * getRoot and the public rootView give the same LinearLayout.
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
import androidx.viewpager2.widget.ViewPager2;
import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTraderProfitBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivFuturesTips;

  public final ImageView ivTotalTips;

  public final TextView tvTotalProfit;

  public final ImageView ivYesterdayTips;

  public final TextView tvYesterdayProfit;

  public final TextView tvShareRate;

  public final LinearLayout layoutPreProfit;

  public final TextView tvPreProfit;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Four ImageView and four TextView parameters sit side by side, so the argument order must match
   * bind's call exactly. A swap still compiles but binds the wrong views.
   */
  public ActivityTraderProfitBinding(LinearLayout rootView, ImageView ivBack, ImageView ivFuturesTips, ImageView ivTotalTips, TextView tvTotalProfit, ImageView ivYesterdayTips, TextView tvYesterdayProfit, TextView tvShareRate, LinearLayout layoutPreProfit, TextView tvPreProfit, TabLayout tabLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFuturesTips = ivFuturesTips;
    this.ivTotalTips = ivTotalTips;
    this.tvTotalProfit = tvTotalProfit;
    this.ivYesterdayTips = ivYesterdayTips;
    this.tvYesterdayProfit = tvYesterdayProfit;
    this.tvShareRate = tvShareRate;
    this.layoutPreProfit = layoutPreProfit;
    this.tvPreProfit = tvPreProfit;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static ActivityTraderProfitBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root element's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityTraderProfitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind needs.
    // Attaching through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_trader_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTraderProfitBinding bind(View rootView) {
    // id is updated before each lookup so the error path after the block reports the missing view.
    // With iv_total_tips and tab_layout both absent, the message names iv_total_tips.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_futures_tips;
      ImageView ivFuturesTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFuturesTips == null) {
        break missingId;
      }
      id = R.id.iv_total_tips;
      ImageView ivTotalTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalTips == null) {
        break missingId;
      }
      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }
      id = R.id.iv_yesterday_tips;
      ImageView ivYesterdayTips = ViewBindings.findChildViewById(rootView, id);
      if (ivYesterdayTips == null) {
        break missingId;
      }
      id = R.id.tv_yesterday_profit;
      TextView tvYesterdayProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayProfit == null) {
        break missingId;
      }
      id = R.id.tv_share_rate;
      TextView tvShareRate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRate == null) {
        break missingId;
      }
      id = R.id.layout_pre_profit;
      LinearLayout layoutPreProfit = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreProfit == null) {
        break missingId;
      }
      id = R.id.tv_pre_profit;
      TextView tvPreProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvPreProfit == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The LinearLayout cast is the last check. A root of another type throws ClassCastException
      // here.
      return new ActivityTraderProfitBinding((LinearLayout) rootView, ivBack, ivFuturesTips, ivTotalTips, tvTotalProfit, ivYesterdayTips, tvYesterdayProfit, tvShareRate, layoutPreProfit, tvPreProfit, tabLayout, viewPager);
    }
    // getResourceName gives the failed id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
