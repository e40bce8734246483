/*
 * Connects the activity_earn_payment_method layout to code. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind finds eleven views by id in a fixed
 * order. If any one is absent, bind throws, naming the first gap; otherwise the constructor stores
 * the root and the views in final fields that getRoot and callers read. The binding reads no data
 * and keeps no other state; it only holds the references found at bind time.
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

public final class ActivityEarnPaymentMethodBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvKycTips;

  public final LinearLayout layoutMethods;

  public final LinearLayout layoutGooglePay;

  public final ImageView ivGoogleSelectedMark;

  public final LinearLayout layout3rdParty;

  public final ImageView iv3rdSelectedMark;

  public final LinearLayout layoutBank;

  public final TextView tvAddNewCard;

  public final TextView tvBalanceTitle;

  public final LinearLayout layoutBalance;

  /**
   * Takes the views in the order bind finds them and does no checks of its own. A caller passing
   * null directly gets a binding with that field null; only bind guarantees every field is set.
   */
  public ActivityEarnPaymentMethodBinding(LinearLayout rootView, ImageView ivBack, TextView tvKycTips, LinearLayout layoutMethods, LinearLayout layoutGooglePay, ImageView ivGoogleSelectedMark, LinearLayout layout3rdParty, ImageView iv3rdSelectedMark, LinearLayout layoutBank, TextView tvAddNewCard, TextView tvBalanceTitle, LinearLayout layoutBalance) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvKycTips = tvKycTips;
    this.layoutMethods = layoutMethods;
    this.layoutGooglePay = layoutGooglePay;
    this.ivGoogleSelectedMark = ivGoogleSelectedMark;
    this.layout3rdParty = layout3rdParty;
    this.iv3rdSelectedMark = iv3rdSelectedMark;
    this.layoutBank = layoutBank;
    this.tvAddNewCard = tvAddNewCard;
    this.tvBalanceTitle = tvBalanceTitle;
    this.layoutBalance = layoutBalance;
  }

  /**
   * Same as the three-argument form with no parent, so the root carries no layout parameters
   * derived from a container.
   */
  public static ActivityEarnPaymentMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEarnPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied by hand below. This way bind always
    // receives the layout's own root, not the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_earn_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEarnPaymentMethodBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_kyc_tips;
      TextView tvKycTips = ViewBindings.findChildViewById(rootView, id);
      if (tvKycTips == null) {
        break missingId;
      }
      id = R.id.layout_methods;
      LinearLayout layoutMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutMethods == null) {
        break missingId;
      }
      id = R.id.layout_google_pay;
      LinearLayout layoutGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePay == null) {
        break missingId;
      }
      id = R.id.iv_google_selected_mark;
      ImageView ivGoogleSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleSelectedMark == null) {
        break missingId;
      }
      id = R.id.layout_3rd_party;
      LinearLayout layout3rdParty = ViewBindings.findChildViewById(rootView, id);
      if (layout3rdParty == null) {
        break missingId;
      }
      id = R.id.iv_3rd_selected_mark;
      ImageView iv3rdSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (iv3rdSelectedMark == null) {
        break missingId;
      }
      id = R.id.layout_bank;
      LinearLayout layoutBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBank == null) {
        break missingId;
      }
      id = R.id.tv_add_new_card;
      TextView tvAddNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewCard == null) {
        break missingId;
      }
      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }
      id = R.id.layout_balance;
      LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }
      // The eleven views are passed in lookup order. Many share the types LinearLayout, ImageView
      // or TextView, so two arguments swapped here would still compile but bind the wrong view to
      // a field.
      return new ActivityEarnPaymentMethodBinding((LinearLayout) rootView, ivBack, tvKycTips, layoutMethods, layoutGooglePay, ivGoogleSelectedMark, layout3rdParty, iv3rdSelectedMark, layoutBank, tvAddNewCard, tvBalanceTitle, layoutBalance);
    }
    // Reached only through a break, with id naming the lookup that returned null. For example, if
    // the first seven views are found but layout_bank is not, id is R.id.layout_bank and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
