/*
 * Holds the views of the activity_follow_order_detail_layout layout: a LinearLayout root plus
 * seventeen child views, made up of layout containers, three MaterialButtons, a TabLayout, a
 * Toolbar, several TextViews and a ViewPager2. inflate builds the tree with no parent and passes
 * it to bind. bind looks up each child by id and, only if every lookup succeeds, calls the public
 * constructor. All fields are public and final, so the views are fixed once the binding is built,
 * and getRoot returns the same rootView field that callers can also read directly.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_follow_order_detail_layout that FollowOrderDetailActivity reaches.
 */
public final class ActivityFollowOrderDetailLayoutBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers may use either; both give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each container field is its own lookup, so bind fails if any one is absent, even when the
   * views inside it exist.
   */
  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final LinearLayout layoutDailyProfit;

  @NonNull
  public final LinearLayout layoutTotalReward;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final MaterialButton mbtAdjustBalance;

  @NonNull
  public final MaterialButton mbtCancelFollow;

  @NonNull
  public final MaterialButton mbtFollowSetting;

  /**
   * tabLayout and viewPager2 are looked up independently; nothing in this class links the tabs to
   * the pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAssetSize;

  @NonNull
  public final TextView tvAssetSizeTitle;

  @NonNull
  public final TextView tvCollateralBalance;

  @NonNull
  public final TextView tvDailyProfit;

  @NonNull
  public final TextView tvTotalFollowNum;

  @NonNull
  public final TextView tvTotalReward;

  @NonNull
  public final TextView tvTraderName;

  /**
   * Named viewPager2 because it maps the view_pager2 id, which differs from the view_pager id used
   * by the financial records binding.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityFollowOrderDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCenter, @NonNull LinearLayout layoutDailyProfit,
      @NonNull LinearLayout layoutTotalReward, @NonNull LinearLayout llBtn,
      @NonNull MaterialButton mbtAdjustBalance, @NonNull MaterialButton mbtCancelFollow,
      @NonNull MaterialButton mbtFollowSetting, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolBar, @NonNull TextView tvAssetSize, @NonNull TextView tvAssetSizeTitle,
      @NonNull TextView tvCollateralBalance, @NonNull TextView tvDailyProfit,
      @NonNull TextView tvTotalFollowNum, @NonNull TextView tvTotalReward,
      @NonNull TextView tvTraderName, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clCenter = clCenter;
    this.layoutDailyProfit = layoutDailyProfit;
    this.layoutTotalReward = layoutTotalReward;
    this.llBtn = llBtn;
    this.mbtAdjustBalance = mbtAdjustBalance;
    this.mbtCancelFollow = mbtCancelFollow;
    this.mbtFollowSetting = mbtFollowSetting;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvAssetSize = tvAssetSize;
    this.tvAssetSizeTitle = tvAssetSizeTitle;
    this.tvCollateralBalance = tvCollateralBalance;
    this.tvDailyProfit = tvDailyProfit;
    this.tvTotalFollowNum = tvTotalFollowNum;
    this.tvTotalReward = tvTotalReward;
    this.tvTraderName = tvTraderName;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowOrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the only inflate here; it has no parent or attach flag, so the root comes back
    // detached, its layout_ attributes are not turned into params, and the caller must attach it.
    return bind(inflater.inflate(R.layout.activity_follow_order_detail_layout, null, false));
  }

  @NonNull
  public static ActivityFollowOrderDetailLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The lookups run in alphabetical id order, from cl_center to view_pager2. When several
      // views are missing, the earliest one in this order is reported. For example, if
      // layout_total_reward and tv_trader_name are both absent, the block breaks at
      // layout_total_reward, and tv_trader_name is never checked.
      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.layout_daily_profit;
      LinearLayout layoutDailyProfit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyProfit == null) {
        break missingId;
      }

      id = R.id.layout_total_reward;
      LinearLayout layoutTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalReward == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // Each button lookup also casts to MaterialButton, so a plain Button under one of these ids
      // throws ClassCastException at the assignment instead of reaching the missing-view path.
      id = R.id.mbt_adjust_balance;
      MaterialButton mbtAdjustBalance = ViewBindings.findChildViewById(rootView, id);
      if (mbtAdjustBalance == null) {
        break missingId;
      }

      id = R.id.mbt_cancel_follow;
      MaterialButton mbtCancelFollow = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancelFollow == null) {
        break missingId;
      }

      id = R.id.mbt_follow_setting;
      MaterialButton mbtFollowSetting = ViewBindings.findChildViewById(rootView, id);
      if (mbtFollowSetting == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This layout uses the tool_bar id, whereas some other bindings here use toolbar; both are
      // looked up the same way.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_asset_size;
      TextView tvAssetSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSize == null) {
        break missingId;
      }

      id = R.id.tv_asset_size_title;
      TextView tvAssetSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_collateral_balance;
      TextView tvCollateralBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralBalance == null) {
        break missingId;
      }

      id = R.id.tv_daily_profit;
      TextView tvDailyProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_follow_num;
      TextView tvTotalFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_total_reward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      id = R.id.tv_trader_name;
      TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderName == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityFollowOrderDetailLayoutBinding((LinearLayout) rootView, clCenter,
          layoutDailyProfit, layoutTotalReward, llBtn, mbtAdjustBalance, mbtCancelFollow,
          mbtFollowSetting, tabLayout, toolBar, tvAssetSize, tvAssetSizeTitle, tvCollateralBalance,
          tvDailyProfit, tvTotalFollowNum, tvTotalReward, tvTraderName, viewPager2);
    }
    // The id is still set to the lookup that returned null, because each assignment to id comes
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
