/*
 * Holds the views of the activity_electricity_payment layout, whose root is a CoordinatorLayout.
 * The constructor is private, so bind is the only way to build an instance. bind resolves
 * twenty-five views by id in a fixed order and throws, naming the first one absent. The
 * constructor also stores the root a second time as clContent and layoutFee a second time as
 * chainSelector, so two fields point at one view and a change made through either name shows on
 * the same widget. getRoot returns the private rootView, the same object the public clContent
 * holds.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_electricity_payment.
 */
public final class ActivityElectricityPaymentBinding implements ViewBinding {
  /**
   * Private, unlike the other fields. Outside code reaches the root through getRoot or clContent,
   * which hold the same reference.
   */
  private final CoordinatorLayout rootView;

  /**
   * Found by the id cl_content_inner below the root. Despite the similar name, it is a different
   * view from clContent, which is the root itself.
   */
  public final LinearLayout clContentInner;

  /** The root, the anchor the asset popup is shown in. */
  public final CoordinatorLayout clContent;

  /** The same view as layoutFee: the picked paying asset is kept in its tag. */
  public final LinearLayout chainSelector;

  public final Toolbar toolbar;

  public final NestedScrollView scrollView;

  /**
   * Looked up with findChildViewById under this layout's root. It resolves to the view with this
   * app's content id inside the inflated tree, not to any view outside it.
   */
  public final LinearLayout content;

  public final LinearLayout billLayout;

  public final TextView tvBillTitle;

  public final TextView tvBillAmount;

  public final TextView tvPayWith;

  /**
   * Holds the same view as chainSelector because both are assigned from one constructor argument.
   * Changing either assignment alone would make the two fields point at different views.
   */
  public final LinearLayout layoutFee;

  public final TextView chainName;

  public final ImageView ivDropdown;

  public final TextView availableText;

  public final LinearLayout payingLayout;

  public final TextView tvPayingTitle;

  public final ImageView ivEstimatedTip;

  public final TextView payingText;

  public final LinearLayout receivingView;

  public final TextView tvReceivingTitle;

  public final TextView receivingText;

  public final LinearLayout rateView;

  public final TextView tvRateTitle;

  public final ImageView ivRateTip;

  public final TextView rateText;

  public final TextView notEnoughText;

  public final MaterialButton confirmButton;

  /**
   * clContent and chainSelector are not parameters but copies of rootView and layoutFee. That is
   * why the class has twenty-eight view fields but only twenty-six parameters.
   */
  private ActivityElectricityPaymentBinding(CoordinatorLayout rootView, LinearLayout clContentInner, Toolbar toolbar, NestedScrollView scrollView, LinearLayout content, LinearLayout billLayout, TextView tvBillTitle, TextView tvBillAmount, TextView tvPayWith, LinearLayout layoutFee, TextView chainName, ImageView ivDropdown, TextView availableText, LinearLayout payingLayout, TextView tvPayingTitle, ImageView ivEstimatedTip, TextView payingText, LinearLayout receivingView, TextView tvReceivingTitle, TextView receivingText, LinearLayout rateView, TextView tvRateTitle, ImageView ivRateTip, TextView rateText, TextView notEnoughText, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.clContent = rootView;
    this.chainSelector = layoutFee;
    this.clContentInner = clContentInner;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.content = content;
    this.billLayout = billLayout;
    this.tvBillTitle = tvBillTitle;
    this.tvBillAmount = tvBillAmount;
    this.tvPayWith = tvPayWith;
    this.layoutFee = layoutFee;
    this.chainName = chainName;
    this.ivDropdown = ivDropdown;
    this.availableText = availableText;
    this.payingLayout = payingLayout;
    this.tvPayingTitle = tvPayingTitle;
    this.ivEstimatedTip = ivEstimatedTip;
    this.payingText = payingText;
    this.receivingView = receivingView;
    this.tvReceivingTitle = tvReceivingTitle;
    this.receivingText = receivingText;
    this.rateView = rateView;
    this.tvRateTitle = tvRateTitle;
    this.ivRateTip = ivRateTip;
    this.rateText = rateText;
    this.notEnoughText = notEnoughText;
    this.confirmButton = confirmButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityElectricityPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflation, so parent must be
   * non-null then. Inflating with attach false means bind receives the CoordinatorLayout, not the
   * parent.
   */
  public static ActivityElectricityPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_electricity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityElectricityPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      // First of twenty-five lookups. They run in the same order as the constructor arguments, and
      // a break leaves id set to the one that failed.
      id = R.id.cl_content_inner;
      LinearLayout clContentInner = ViewBindings.findChildViewById(rootView, id);
      if (clContentInner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.bill_layout;
      LinearLayout billLayout = ViewBindings.findChildViewById(rootView, id);
      if (billLayout == null) {
        break missingId;
      }

      id = R.id.tv_bill_title;
      TextView tvBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillTitle == null) {
        break missingId;
      }

      id = R.id.tv_bill_amount;
      TextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_with;
      TextView tvPayWith = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWith == null) {
        break missingId;
      }

      // If layout_fee is absent, bind stops after eight successful lookups and throws naming
      // layout_fee. No instance is created, so neither layoutFee nor chainSelector is ever set.
      id = R.id.layout_fee;
      LinearLayout layoutFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.chain_name;
      TextView chainName = ViewBindings.findChildViewById(rootView, id);
      if (chainName == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.available_text;
      TextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.paying_layout;
      LinearLayout payingLayout = ViewBindings.findChildViewById(rootView, id);
      if (payingLayout == null) {
        break missingId;
      }

      id = R.id.tv_paying_title;
      TextView tvPayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayingTitle == null) {
        break missingId;
      }

      id = R.id.iv_estimated_tip;
      ImageView ivEstimatedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivEstimatedTip == null) {
        break missingId;
      }

      id = R.id.paying_text;
      TextView payingText = ViewBindings.findChildViewById(rootView, id);
      if (payingText == null) {
        break missingId;
      }

      id = R.id.receiving_view;
      LinearLayout receivingView = ViewBindings.findChildViewById(rootView, id);
      if (receivingView == null) {
        break missingId;
      }

      id = R.id.tv_receiving_title;
      TextView tvReceivingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivingTitle == null) {
        break missingId;
      }

      id = R.id.receiving_text;
      TextView receivingText = ViewBindings.findChildViewById(rootView, id);
      if (receivingText == null) {
        break missingId;
      }

      id = R.id.rate_view;
      LinearLayout rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.iv_rate_tip;
      ImageView ivRateTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRateTip == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.not_enough_text;
      TextView notEnoughText = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughText == null) {
        break missingId;
      }

      // Twenty-fifth and last lookup. Reaching the return below means every required id resolved.
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. A layout whose root is another ViewGroup passes
      // every lookup yet fails this cast with ClassCastException.
      return new ActivityElectricityPaymentBinding((CoordinatorLayout) rootView, clContentInner, toolbar, scrollView, content, billLayout, tvBillTitle, tvBillAmount, tvPayWith, layoutFee, chainName, ivDropdown, availableText, payingLayout, tvPayingTitle, ivEstimatedTip, payingText, receivingView, tvReceivingTitle, receivingText, rateView, tvRateTitle, ivRateTip, rateText, notEnoughText, confirmButton);
    }
    // Builds the full package:id/name string for the last id tried. For example, if rate_view and
    // tv_rate_title were found but rate_text was not, the name ends in id/rate_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
