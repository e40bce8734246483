/*
 * Binds the activity_trader_detail layout: an AppBarLayout, four ImageViews, eleven TextViews, a
 * TabLayout, a ViewPager2, a bottom LinearLayout and a MaterialButton, all under a LinearLayout
 * root. Both inflate overloads feed the inflated root into bind. bind resolves all nineteen
 * children in a fixed order and throws a NullPointerException for the first id it cannot find. The
 * public constructor and the public rootView let callers build or read the binding without going
 * through bind, in which case nothing checks the views.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTraderDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final ImageView ivShare;

  public final ImageView ivAvatar;

  public final TextView tvNickName;

  public final TextView tvSign;

  public final TextView tvFollowers;

  public final TextView tvTotalProfit;

  public final TextView tvYesterdayProfit;

  public final TextView tvShareRate;

  public final TextView tvBalance;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public final LinearLayout layoutBottom;

  public final TextView tvReminder;

  public final MaterialButton btnFollow;

  public final ImageView expandArrow;

  public final TextView expandLabel;

  /**
   * Argument order must match bind's final call exactly. Many parameters share the TextView or
   * ImageView type, so a swap still compiles but binds the wrong views.
   */
  public ActivityTraderDetailBinding(LinearLayout rootView, AppBarLayout appBarLayout, ImageView ivBack, TextView tvTitle, ImageView ivShare, ImageView ivAvatar, TextView tvNickName, TextView tvSign, TextView tvFollowers, TextView tvTotalProfit, TextView tvYesterdayProfit, TextView tvShareRate, TextView tvBalance, TabLayout tabLayout, ViewPager2 viewPager, LinearLayout layoutBottom, TextView tvReminder, MaterialButton btnFollow, ImageView expandArrow, TextView expandLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivShare = ivShare;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
    this.tvFollowers = tvFollowers;
    this.tvTotalProfit = tvTotalProfit;
    this.tvYesterdayProfit = tvYesterdayProfit;
    this.tvShareRate = tvShareRate;
    this.tvBalance = tvBalance;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.layoutBottom = layoutBottom;
    this.tvReminder = tvReminder;
    this.btnFollow = btnFollow;
    this.expandArrow = expandArrow;
    this.expandLabel = expandLabel;
  }

  public static ActivityTraderDetailBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityTraderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because otherwise the inflater would return the parent
    // instead of the inflated layout root that bind needs. Attachment is done separately by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trader_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTraderDetailBinding bind(View rootView) {
    // id tracks the current lookup. The labeled block lets any failed lookup jump past the
    // constructor call to the error path with that id intact.
    int id;
    missingId: {
      // Lookups run in the order below, and that order decides which view is reported when several
      // are missing. With iv_share and btn_follow both absent, the message names iv_share.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }
      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }
      id = R.id.tv_followers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }
      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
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
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      // Typed to ViewPager2. A view with this id of another class throws ClassCastException at
      // this assignment rather than reaching the break.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }
      id = R.id.btn_follow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }
      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.expand_label;
      TextView expandLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException, and only after all nineteen lookups succeed.
      return new ActivityTraderDetailBinding((LinearLayout) rootView, appBarLayout, ivBack, tvTitle, ivShare, ivAvatar, tvNickName, tvSign, tvFollowers, tvTotalProfit, tvYesterdayProfit, tvShareRate, tvBalance, tabLayout, viewPager, layoutBottom, tvReminder, btnFollow, expandArrow, expandLabel);
    }
    // getResourceName yields a package:id/entry name, so the error shows the layout id's name, not
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
