/*
 * Binds the 33 child views of the activity_buy_coin_with_bank_card layout, plus its LinearLayout
 * root, to typed final fields. These cover a title bar, a scroll view with a banner, pay and
 * receive sections that each hold an EditText, a rate row, a provider list, payment method, fee
 * and estimate rows, and a confirm button. inflate builds the tree and passes it to bind. bind
 * resolves each id in declaration order and either returns a fully populated binding or throws
 * naming the first missing view. Nothing here sets text, listeners or adapters; callers work
 * through the public fields.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_buy_coin_with_bank_card.
 */
public final class ActivityBuyCoinWithBankCardBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the object bind cast to LinearLayout, so the layout
   * root must be that type.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final NestedScrollView scrollView;

  public final LinearLayout content;

  public final LinearLayout activityBanner;

  public final TextView activityDescription;

  public final TextView tvPayTitle;

  public final LinearLayout payLayout;

  /**
   * This and receiveAmountInput are the only EditText fields. The other amount, rate, fee and
   * estimate views are plain TextViews, so user input can only come through these two.
   */
  public final EditText payAmountInput;

  public final TextView currencyText;

  public final TextView limitAmountText;

  public final TextView tvReceiveTitle;

  public final LinearLayout receiveLayout;

  public final EditText receiveAmountInput;

  public final TextView coinText;

  public final LinearLayout rateLayout;

  public final TextView payAmountText;

  public final TextView receiveAmountText;

  public final ImageView ivPriceQuestion;

  public final TextView tvProviderTitle;

  /**
   * The only list view on the screen. The binding finds it but sets no adapter or layout manager,
   * so the caller must provide both before items can show.
   */
  public final RecyclerView providerRecycler;

  public final LinearLayout paymentMethodLayout;

  public final TextView tvPaymentMethodTitle;

  public final TextView tvPaymentMethod;

  public final LinearLayout feeLayout;

  public final TextView tvFeeTitle;

  public final TextView feeView;

  public final LinearLayout estimateLayout;

  public final TextView tvEstimateTitle;

  public final TextView estimateView;

  public final TextView cryptoAmountView;

  /**
   * Typed as MaterialButton. The assignment from the generic lookup in bind therefore fails with
   * ClassCastException if confirm_button is declared as a plain Button or another type.
   */
  public final MaterialButton confirmButton;

  /**
   * Takes the root followed by the 33 views in field order. Many parameters share a type, so
   * swapping two of them (say feeView and estimateView) would still compile but bind the wrong
   * widgets. bind's argument list must match this order exactly.
   */
  private ActivityBuyCoinWithBankCardBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, NestedScrollView scrollView, LinearLayout content, LinearLayout activityBanner, TextView activityDescription, TextView tvPayTitle, LinearLayout payLayout, EditText payAmountInput, TextView currencyText, TextView limitAmountText, TextView tvReceiveTitle, LinearLayout receiveLayout, EditText receiveAmountInput, TextView coinText, LinearLayout rateLayout, TextView payAmountText, TextView receiveAmountText, ImageView ivPriceQuestion, TextView tvProviderTitle, RecyclerView providerRecycler, LinearLayout paymentMethodLayout, TextView tvPaymentMethodTitle, TextView tvPaymentMethod, LinearLayout feeLayout, TextView tvFeeTitle, TextView feeView, LinearLayout estimateLayout, TextView tvEstimateTitle, TextView estimateView, TextView cryptoAmountView, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.scrollView = scrollView;
    this.content = content;
    this.activityBanner = activityBanner;
    this.activityDescription = activityDescription;
    this.tvPayTitle = tvPayTitle;
    this.payLayout = payLayout;
    this.payAmountInput = payAmountInput;
    this.currencyText = currencyText;
    this.limitAmountText = limitAmountText;
    this.tvReceiveTitle = tvReceiveTitle;
    this.receiveLayout = receiveLayout;
    this.receiveAmountInput = receiveAmountInput;
    this.coinText = coinText;
    this.rateLayout = rateLayout;
    this.payAmountText = payAmountText;
    this.receiveAmountText = receiveAmountText;
    this.ivPriceQuestion = ivPriceQuestion;
    this.tvProviderTitle = tvProviderTitle;
    this.providerRecycler = providerRecycler;
    this.paymentMethodLayout = paymentMethodLayout;
    this.tvPaymentMethodTitle = tvPaymentMethodTitle;
    this.tvPaymentMethod = tvPaymentMethod;
    this.feeLayout = feeLayout;
    this.tvFeeTitle = tvFeeTitle;
    this.feeView = feeView;
    this.estimateLayout = estimateLayout;
    this.tvEstimateTitle = tvEstimateTitle;
    this.estimateView = estimateView;
    this.cryptoAmountView = cryptoAmountView;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBuyCoinWithBankCardBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityBuyCoinWithBankCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater even when attaching, so the parent only supplies layout params
    // and addView does the attach. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_buy_coin_with_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityBuyCoinWithBankCardBinding bind(View rootView) {
    int id;
    // Every null result breaks out of this block to the shared throw below. Because id is set
    // before each lookup, it still holds the id that failed.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // scroll_view and content are each looked up from the root rather than from one another,
      // since findChildViewById searches the whole subtree beneath rootView. The binding does not
      // check how these views are nested.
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

      id = R.id.activity_banner;
      LinearLayout activityBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityBanner == null) {
        break missingId;
      }

      id = R.id.activity_description;
      TextView activityDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityDescription == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      // Both editable amount fields are required. A layout variant without pay_amount_input or
      // receive_amount_input fails here when bound, not later when the field is first used.
      id = R.id.pay_amount_input;
      EditText payAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (payAmountInput == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.limit_amount_text;
      TextView limitAmountText = ViewBindings.findChildViewById(rootView, id);
      if (limitAmountText == null) {
        break missingId;
      }

      id = R.id.tv_receive_title;
      TextView tvReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTitle == null) {
        break missingId;
      }

      id = R.id.receive_layout;
      LinearLayout receiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.receive_amount_input;
      EditText receiveAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmountInput == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      // The rate row is matched by id only. Its two text views, pay_amount_text and
      // receive_amount_text, are separate required lookups, and bind does not check that they sit
      // inside rate_layout.
      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.pay_amount_text;
      TextView payAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payAmountText == null) {
        break missingId;
      }

      id = R.id.receive_amount_text;
      TextView receiveAmountText = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmountText == null) {
        break missingId;
      }

      id = R.id.iv_price_question;
      ImageView ivPriceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceQuestion == null) {
        break missingId;
      }

      id = R.id.tv_provider_title;
      TextView tvProviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderTitle == null) {
        break missingId;
      }

      // The lookup is generic, so a view at provider_recycler that is not a RecyclerView fails on
      // this assignment with ClassCastException rather than returning null.
      id = R.id.provider_recycler;
      RecyclerView providerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (providerRecycler == null) {
        break missingId;
      }

      id = R.id.payment_method_layout;
      LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_title;
      TextView tvPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // The fee and estimate rows each follow the same pattern: a container, a title text and a
      // value text, all required and checked in that order. So if fee_layout and fee_view are both
      // missing, fee_layout is named.
      id = R.id.fee_layout;
      LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.fee_view;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.estimate_layout;
      LinearLayout estimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimateLayout == null) {
        break missingId;
      }

      id = R.id.tv_estimate_title;
      TextView tvEstimateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTitle == null) {
        break missingId;
      }

      id = R.id.estimate_view;
      TextView estimateView = ViewBindings.findChildViewById(rootView, id);
      if (estimateView == null) {
        break missingId;
      }

      id = R.id.crypto_amount_view;
      TextView cryptoAmountView = ViewBindings.findChildViewById(rootView, id);
      if (cryptoAmountView == null) {
        break missingId;
      }

      // Checked last, so it is named in the exception only when all 32 earlier views were found.
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast is the only check on the root itself,
      // because the lookups above examine only its descendants.
      return new ActivityBuyCoinWithBankCardBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, scrollView, content, activityBanner, activityDescription, tvPayTitle, payLayout, payAmountInput, currencyText, limitAmountText, tvReceiveTitle, receiveLayout, receiveAmountInput, coinText, rateLayout, payAmountText, receiveAmountText, ivPriceQuestion, tvProviderTitle, providerRecycler, paymentMethodLayout, tvPaymentMethodTitle, tvPaymentMethod, feeLayout, tvFeeTitle, feeView, estimateLayout, tvEstimateTitle, estimateView, cryptoAmountView, confirmButton);
    }
    // Converts the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
