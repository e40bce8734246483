/*
 * Gives typed access to the 44 child views of the activity_follower_order_setting layout,
 * including text inputs, a tab strip, a switch and two widget classes from the app's own widget
 * package. Both inflate overloads build the view tree and pass its root to bind. Bind resolves
 * every id in a fixed order and calls the constructor only when none is missing. Binding fails
 * fast: the first absent id stops the lookups, is reported by resource name in a
 * NullPointerException, and no partial binding is returned.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import io.garvotix.exchange.widget.FollowLeverageControlView;
import io.garvotix.exchange.widget.FollowMarginControlView;

public final class ActivityFollowerOrderSettingBinding implements ViewBinding {
  /**
   * The layout's root, typed as LinearLayout because bind casts to it; getRoot returns this same
   * reference.
   */
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final ImageView ivAvatar;

  public final TextView tvTraderName;

  public final ImageView ivArrow;

  /**
   * layoutTraderDetail, layoutScaleCopy, layoutFixedAmount, layoutRadio, layoutFollowFutures,
   * layoutFuturesHeader, futuresContainer and layoutRiskControl are all typed LinearLayout, so
   * each of those ids must sit on a LinearLayout or a subclass for bind to succeed.
   */
  public final LinearLayout layoutTraderDetail;

  public final TextView tvTraderProfit;

  public final TextView tvTraderFollowers;

  public final TextView tvTraderShareRate;

  /**
   * Only the reference is kept; this class adds no tabs or listeners to the TabLayout.
   */
  public final TabLayout tabLayout;

  public final TextView tvSubTitle;

  public final LinearLayout layoutScaleCopy;

  /**
   * followRateInput, fixedAmountInput, rateInput, fundInput and followLimitInput are typed
   * EditText; this class holds only references, so reading or checking their text happens
   * elsewhere.
   */
  public final EditText followRateInput;

  public final TextView followRateText;

  /**
   * ivFollowRateTips, ivFundDisableTips, ivSpotTips, ivLeverageTips and ivRiskTips are ImageViews
   * held like the rest; nothing here attaches click handling to them.
   */
  public final ImageView ivFollowRateTips;

  public final LinearLayout layoutFixedAmount;

  public final EditText fixedAmountInput;

  public final TextView tvAmount;

  public final LinearLayout layoutRadio;

  public final EditText rateInput;

  public final LinearLayout layoutFollowFutures;

  public final LinearLayout layoutFuturesHeader;

  public final TextView tvFuturesSelected;

  public final ImageView ivFuturesExpand;

  public final LinearLayout futuresContainer;

  /**
   * Typed as plain View, so any widget class placed under line_follow_futures binds without a cast
   * error.
   */
  public final View lineFollowFutures;

  public final EditText fundInput;

  public final TextView tvFundTips;

  public final ImageView ivFundDisableTips;

  public final TextView availableAmountText;

  public final ImageView ivSpotTips;

  public final TextView tvSwapAccount;

  public final EditText followLimitInput;

  /**
   * FollowLeverageControlView and FollowMarginControlView come from the
   * io.garvotix.exchange.widget package, so the layout must declare sc_leverage_model and
   * sc_margin_model with those classes or subclasses of them.
   */
  public final FollowLeverageControlView scLeverageModel;

  public final ImageView ivLeverageTips;

  public final TextView leverageError;

  public final FollowMarginControlView scMarginModel;

  /**
   * Typed as the AppCompat SwitchCompat, so the view under entry_moment_switch must be of that
   * class.
   */
  public final SwitchCompat entryMomentSwitch;

  public final LinearLayout layoutRiskControl;

  public final TextView tvRiskControl;

  public final ImageView ivRiskTips;

  public final ImageView riskArrow;

  public final TextView tvRiskSubtitle;

  /**
   * Typed as the Material MaterialButton, so a plain Button under btn_confirm would fail the cast
   * in bind.
   */
  public final MaterialButton btnConfirm;

  /**
   * Takes the root and all 44 children in the same order bind finds them, and stores each without
   * checking. Calling it directly skips the non-null guarantee that bind provides.
   */
  public ActivityFollowerOrderSettingBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, ImageView ivAvatar, TextView tvTraderName, ImageView ivArrow, LinearLayout layoutTraderDetail, TextView tvTraderProfit, TextView tvTraderFollowers, TextView tvTraderShareRate, TabLayout tabLayout, TextView tvSubTitle, LinearLayout layoutScaleCopy, EditText followRateInput, TextView followRateText, ImageView ivFollowRateTips, LinearLayout layoutFixedAmount, EditText fixedAmountInput, TextView tvAmount, LinearLayout layoutRadio, EditText rateInput, LinearLayout layoutFollowFutures, LinearLayout layoutFuturesHeader, TextView tvFuturesSelected, ImageView ivFuturesExpand, LinearLayout futuresContainer, View lineFollowFutures, EditText fundInput, TextView tvFundTips, ImageView ivFundDisableTips, TextView availableAmountText, ImageView ivSpotTips, TextView tvSwapAccount, EditText followLimitInput, FollowLeverageControlView scLeverageModel, ImageView ivLeverageTips, TextView leverageError, FollowMarginControlView scMarginModel, SwitchCompat entryMomentSwitch, LinearLayout layoutRiskControl, TextView tvRiskControl, ImageView ivRiskTips, ImageView riskArrow, TextView tvRiskSubtitle, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivAvatar = ivAvatar;
    this.tvTraderName = tvTraderName;
    this.ivArrow = ivArrow;
    this.layoutTraderDetail = layoutTraderDetail;
    this.tvTraderProfit = tvTraderProfit;
    this.tvTraderFollowers = tvTraderFollowers;
    this.tvTraderShareRate = tvTraderShareRate;
    this.tabLayout = tabLayout;
    this.tvSubTitle = tvSubTitle;
    this.layoutScaleCopy = layoutScaleCopy;
    this.followRateInput = followRateInput;
    this.followRateText = followRateText;
    this.ivFollowRateTips = ivFollowRateTips;
    this.layoutFixedAmount = layoutFixedAmount;
    this.fixedAmountInput = fixedAmountInput;
    this.tvAmount = tvAmount;
    this.layoutRadio = layoutRadio;
    this.rateInput = rateInput;
    this.layoutFollowFutures = layoutFollowFutures;
    this.layoutFuturesHeader = layoutFuturesHeader;
    this.tvFuturesSelected = tvFuturesSelected;
    this.ivFuturesExpand = ivFuturesExpand;
    this.futuresContainer = futuresContainer;
    this.lineFollowFutures = lineFollowFutures;
    this.fundInput = fundInput;
    this.tvFundTips = tvFundTips;
    this.ivFundDisableTips = ivFundDisableTips;
    this.availableAmountText = availableAmountText;
    this.ivSpotTips = ivSpotTips;
    this.tvSwapAccount = tvSwapAccount;
    this.followLimitInput = followLimitInput;
    this.scLeverageModel = scLeverageModel;
    this.ivLeverageTips = ivLeverageTips;
    this.leverageError = leverageError;
    this.scMarginModel = scMarginModel;
    this.entryMomentSwitch = entryMomentSwitch;
    this.layoutRiskControl = layoutRiskControl;
    this.tvRiskControl = tvRiskControl;
    this.ivRiskTips = ivRiskTips;
    this.riskArrow = riskArrow;
    this.tvRiskSubtitle = tvRiskSubtitle;
    this.btnConfirm = btnConfirm;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout_width and layout_height
   * attributes get no LayoutParams from a parent.
   */
  public static ActivityFollowerOrderSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFollowerOrderSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout
    // root instead of the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_follower_order_setting, parent, false);
    // A true flag requires a non-null parent. The root is appended as the parent's last child
    // before any lookup, so a failing bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFollowerOrderSettingBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code below, with id still set to
    // the id just tried; nothing after a break inside the block runs.
    missingId: {
      id = R.id.iv_back;
      // Each lookup searches only the views below rootView and never matches the root itself. If
      // rootView is not a ViewGroup, every lookup returns null, so the error names iv_back, the
      // first id tried.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_trader_name;
      TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderName == null) {
        break missingId;
      }
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.layout_trader_detail;
      // findChildViewById is generic and the assignment casts its result, so a view of another
      // class under this id throws ClassCastException here instead of taking the missing-id path.
      LinearLayout layoutTraderDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTraderDetail == null) {
        break missingId;
      }
      id = R.id.tv_trader_profit;
      TextView tvTraderProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderProfit == null) {
        break missingId;
      }
      id = R.id.tv_trader_followers;
      TextView tvTraderFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderFollowers == null) {
        break missingId;
      }
      id = R.id.tv_trader_share_rate;
      TextView tvTraderShareRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderShareRate == null) {
        break missingId;
      }
      // Lookups run top to bottom, so if both tab_layout and btn_confirm are missing, only
      // tab_layout is reported, because it is tried tenth and btn_confirm forty-fourth.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.layout_scale_copy;
      LinearLayout layoutScaleCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutScaleCopy == null) {
        break missingId;
      }
      id = R.id.follow_rate_input;
      EditText followRateInput = ViewBindings.findChildViewById(rootView, id);
      if (followRateInput == null) {
        break missingId;
      }
      id = R.id.follow_rate_text;
      TextView followRateText = ViewBindings.findChildViewById(rootView, id);
      if (followRateText == null) {
        break missingId;
      }
      id = R.id.iv_follow_rate_tips;
      ImageView ivFollowRateTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowRateTips == null) {
        break missingId;
      }
      id = R.id.layout_fixed_amount;
      LinearLayout layoutFixedAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutFixedAmount == null) {
        break missingId;
      }
      id = R.id.fixed_amount_input;
      EditText fixedAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (fixedAmountInput == null) {
        break missingId;
      }
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.layout_radio;
      LinearLayout layoutRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadio == null) {
        break missingId;
      }
      id = R.id.rate_input;
      EditText rateInput = ViewBindings.findChildViewById(rootView, id);
      if (rateInput == null) {
        break missingId;
      }
      id = R.id.layout_follow_futures;
      LinearLayout layoutFollowFutures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowFutures == null) {
        break missingId;
      }
      id = R.id.layout_futures_header;
      LinearLayout layoutFuturesHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuturesHeader == null) {
        break missingId;
      }
      id = R.id.tv_futures_selected;
      TextView tvFuturesSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesSelected == null) {
        break missingId;
      }
      id = R.id.iv_futures_expand;
      ImageView ivFuturesExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivFuturesExpand == null) {
        break missingId;
      }
      id = R.id.futures_container;
      LinearLayout futuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (futuresContainer == null) {
        break missingId;
      }
      id = R.id.line_follow_futures;
      View lineFollowFutures = ViewBindings.findChildViewById(rootView, id);
      if (lineFollowFutures == null) {
        break missingId;
      }
      id = R.id.fund_input;
      EditText fundInput = ViewBindings.findChildViewById(rootView, id);
      if (fundInput == null) {
        break missingId;
      }
      id = R.id.tv_fund_tips;
      TextView tvFundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTips == null) {
        break missingId;
      }
      id = R.id.iv_fund_disable_tips;
      ImageView ivFundDisableTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFundDisableTips == null) {
        break missingId;
      }
      id = R.id.available_amount_text;
      TextView availableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (availableAmountText == null) {
        break missingId;
      }
      id = R.id.iv_spot_tips;
      ImageView ivSpotTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotTips == null) {
        break missingId;
      }
      id = R.id.tv_swap_account;
      TextView tvSwapAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSwapAccount == null) {
        break missingId;
      }
      id = R.id.follow_limit_input;
      EditText followLimitInput = ViewBindings.findChildViewById(rootView, id);
      if (followLimitInput == null) {
        break missingId;
      }
      id = R.id.sc_leverage_model;
      FollowLeverageControlView scLeverageModel = ViewBindings.findChildViewById(rootView, id);
      if (scLeverageModel == null) {
        break missingId;
      }
      id = R.id.iv_leverage_tips;
      ImageView ivLeverageTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLeverageTips == null) {
        break missingId;
      }
      id = R.id.leverage_error;
      TextView leverageError = ViewBindings.findChildViewById(rootView, id);
      if (leverageError == null) {
        break missingId;
      }
      id = R.id.sc_margin_model;
      FollowMarginControlView scMarginModel = ViewBindings.findChildViewById(rootView, id);
      if (scMarginModel == null) {
        break missingId;
      }
      id = R.id.entry_moment_switch;
      SwitchCompat entryMomentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (entryMomentSwitch == null) {
        break missingId;
      }
      id = R.id.layout_risk_control;
      LinearLayout layoutRiskControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutRiskControl == null) {
        break missingId;
      }
      id = R.id.tv_risk_control;
      TextView tvRiskControl = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskControl == null) {
        break missingId;
      }
      id = R.id.iv_risk_tips;
      ImageView ivRiskTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRiskTips == null) {
        break missingId;
      }
      id = R.id.risk_arrow;
      ImageView riskArrow = ViewBindings.findChildViewById(rootView, id);
      if (riskArrow == null) {
        break missingId;
      }
      id = R.id.tv_risk_subtitle;
      TextView tvRiskSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskSubtitle == null) {
        break missingId;
      }
      // btn_confirm is the last id checked, so it is reported only when all 43 earlier views were
      // found.
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Every argument is non-null by now; the root cast throws ClassCastException if the inflated
      // layout's top view is any other class.
      return new ActivityFollowerOrderSettingBinding((LinearLayout) rootView, ivBack, tvTitle, ivAvatar, tvTraderName, ivArrow, layoutTraderDetail, tvTraderProfit, tvTraderFollowers, tvTraderShareRate, tabLayout, tvSubTitle, layoutScaleCopy, followRateInput, followRateText, ivFollowRateTips, layoutFixedAmount, fixedAmountInput, tvAmount, layoutRadio, rateInput, layoutFollowFutures, layoutFuturesHeader, tvFuturesSelected, ivFuturesExpand, futuresContainer, lineFollowFutures, fundInput, tvFundTips, ivFundDisableTips, availableAmountText, ivSpotTips, tvSwapAccount, followLimitInput, scLeverageModel, ivLeverageTips, leverageError, scMarginModel, entryMomentSwitch, layoutRiskControl, tvRiskControl, ivRiskTips, riskArrow, tvRiskSubtitle, btnConfirm);
    }
    // getResourceName gives the package-qualified name of the failed id, so the message names the
    // view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the LinearLayout stored by the constructor, narrowing ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
