/*
 * Binds the views of R.layout.fm_checkout_result_layout to final fields so a screen can fill and
 * toggle them without searching the tree again. inflate creates the tree, optionally attaches it
 * to a parent and passes the root to bind. bind runs twenty-two ID lookups in a fixed order and
 * reaches the constructor only when every one succeeds. If any lookup fails, bind throws an
 * exception naming that ID and no binding exists. The object holds no state beyond these
 * references, and each reference points into the single tree it was bound against.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fm_checkout_result_layout that CheckoutResultFragment reaches.
 */
public final class FmCheckoutResultLayoutBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to LinearLayout there; getRoot returns this exact object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field types are checked at the assignment in bind, so the view under iv_payment_method_logo
   * must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView ivPaymentMethodLogo;

  @NonNull
  public final ImageView ivTransactionLogo;

  /**
   * The view under layout_failed_contact_us must be a LinearLayout or subclass; a different
   * container class there makes bind fail with ClassCastException rather than report a missing ID.
   */
  @NonNull
  public final LinearLayout layoutFailedContactUs;

  @NonNull
  public final LinearLayout layoutNewBalance;

  @NonNull
  public final LinearLayout layoutSuccessBtn;

  @NonNull
  public final LinearLayout layoutWithdrawNote;

  /**
   * Every child field is non-null when built through bind, since a null lookup exits before
   * construction.
   */
  @NonNull
  public final MaterialButton mbtEarnMore;

  @NonNull
  public final MaterialButton mbtTryAgain;

  @NonNull
  public final MaterialButton mbtViewAssets;

  @NonNull
  public final TextView tvCheckoutSuccessTips;

  @NonNull
  public final TextView tvCompoundModeValue;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDepositPeriodValue;

  @NonNull
  public final TextView tvEstApyValue;

  @NonNull
  public final TextView tvInterestPaymentPeriodValue;

  @NonNull
  public final TextView tvPaymentMethodName;

  /**
   * The ID tv_price also appears in the convert bindings; R.id keeps one constant per name, which
   * causes no clash because each bind searches only the tree under its own root.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalTransactionValue;

  @NonNull
  public final TextView tvTransactionAmountValue;

  @NonNull
  public final TextView tvUnboundingPeriodValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  /**
   * Takes the views exactly as given with no checks; the long list of TextView parameters means a
   * reordered argument in bind would still compile, so the order here and in bind's return must
   * stay the same.
   */
  public FmCheckoutResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPaymentMethodLogo, @NonNull ImageView ivTransactionLogo,
      @NonNull LinearLayout layoutFailedContactUs, @NonNull LinearLayout layoutNewBalance,
      @NonNull LinearLayout layoutSuccessBtn, @NonNull LinearLayout layoutWithdrawNote,
      @NonNull MaterialButton mbtEarnMore, @NonNull MaterialButton mbtTryAgain,
      @NonNull MaterialButton mbtViewAssets, @NonNull TextView tvCheckoutSuccessTips,
      @NonNull TextView tvCompoundModeValue, @NonNull TextView tvContactUs,
      @NonNull TextView tvDepositPeriodValue, @NonNull TextView tvEstApyValue,
      @NonNull TextView tvInterestPaymentPeriodValue, @NonNull TextView tvPaymentMethodName,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvTotalTransactionValue, @NonNull TextView tvTransactionAmountValue,
      @NonNull TextView tvUnboundingPeriodValue, @NonNull TextView tvYieldGeneratorValue) {
    // Plain assignments only; the constructor never looks anything up, so a binding built directly
    // can point at views from any tree.
    this.rootView = rootView;
    this.ivPaymentMethodLogo = ivPaymentMethodLogo;
    this.ivTransactionLogo = ivTransactionLogo;
    this.layoutFailedContactUs = layoutFailedContactUs;
    this.layoutNewBalance = layoutNewBalance;
    this.layoutSuccessBtn = layoutSuccessBtn;
    this.layoutWithdrawNote = layoutWithdrawNote;
    this.mbtEarnMore = mbtEarnMore;
    this.mbtTryAgain = mbtTryAgain;
    this.mbtViewAssets = mbtViewAssets;
    this.tvCheckoutSuccessTips = tvCheckoutSuccessTips;
    this.tvCompoundModeValue = tvCompoundModeValue;
    this.tvContactUs = tvContactUs;
    this.tvDepositPeriodValue = tvDepositPeriodValue;
    this.tvEstApyValue = tvEstApyValue;
    this.tvInterestPaymentPeriodValue = tvInterestPaymentPeriodValue;
    this.tvPaymentMethodName = tvPaymentMethodName;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTotalTransactionValue = tvTotalTransactionValue;
    this.tvTransactionAmountValue = tvTransactionAmountValue;
    this.tvUnboundingPeriodValue = tvUnboundingPeriodValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, which is the view a caller attaches to or returns to the
    // framework.
    return rootView;
  }

  @NonNull
  public static FmCheckoutResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so parent only supplies layout
    // params here and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fm_checkout_result_layout, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind checks its children, so a lookup failure still
      // leaves the root attached.
      parent.addView(root);
    }
    // Both factories end in bind, so the ID checks are identical whether the tree was inflated
    // here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static FmCheckoutResultLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each null lookup breaks out of this block; since the block ends with a return, only a failed
    // lookup reaches the exception code after it.
    missingId: {
      // findChildViewById searches the views under rootView and returns a generic type, so a
      // mismatched class fails at this assignment with ClassCastException.
      id = R.id.iv_payment_method_logo;
      ImageView ivPaymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.iv_transaction_logo;
      ImageView ivTransactionLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionLogo == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if layout_failed_contact_us is absent, id ends as
      // R.id.layout_failed_contact_us and none of the nineteen later IDs are checked.
      id = R.id.layout_failed_contact_us;
      LinearLayout layoutFailedContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailedContactUs == null) {
        break missingId;
      }

      id = R.id.layout_new_balance;
      LinearLayout layoutNewBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewBalance == null) {
        break missingId;
      }

      id = R.id.layout_success_btn;
      LinearLayout layoutSuccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessBtn == null) {
        break missingId;
      }

      id = R.id.layout_withdraw_note;
      LinearLayout layoutWithdrawNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawNote == null) {
        break missingId;
      }

      id = R.id.mbt_earn_more;
      MaterialButton mbtEarnMore = ViewBindings.findChildViewById(rootView, id);
      if (mbtEarnMore == null) {
        break missingId;
      }

      id = R.id.mbt_try_again;
      MaterialButton mbtTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (mbtTryAgain == null) {
        break missingId;
      }

      id = R.id.mbt_view_assets;
      MaterialButton mbtViewAssets = ViewBindings.findChildViewById(rootView, id);
      if (mbtViewAssets == null) {
        break missingId;
      }

      id = R.id.tv_checkout_success_tips;
      TextView tvCheckoutSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckoutSuccessTips == null) {
        break missingId;
      }

      id = R.id.tv_compound_mode_value;
      TextView tvCompoundModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoundModeValue == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_deposit_period_value;
      TextView tvDepositPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_est_apy_value;
      TextView tvEstApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstApyValue == null) {
        break missingId;
      }

      // Each step reuses id, so after any break it still holds the ID of the step that failed.
      id = R.id.tv_interest_payment_period_value;
      TextView tvInterestPaymentPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestPaymentPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_name;
      TextView tvPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_transaction_value;
      TextView tvTotalTransactionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransactionValue == null) {
        break missingId;
      }

      id = R.id.tv_transaction_amount_value;
      TextView tvTransactionAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_unbounding_period_value;
      TextView tvUnboundingPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnboundingPeriodValue == null) {
        break missingId;
      }

      // Final lookup; only when it succeeds does control reach the constructor.
      id = R.id.tv_yield_generator_value;
      TextView tvYieldGeneratorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldGeneratorValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmCheckoutResultLayoutBinding((LinearLayout) rootView, ivPaymentMethodLogo,
          ivTransactionLogo, layoutFailedContactUs, layoutNewBalance, layoutSuccessBtn,
          layoutWithdrawNote, mbtEarnMore, mbtTryAgain, mbtViewAssets, tvCheckoutSuccessTips,
          tvCompoundModeValue, tvContactUs, tvDepositPeriodValue, tvEstApyValue,
          tvInterestPaymentPeriodValue, tvPaymentMethodName, tvPrice, tvStatus,
          tvTotalTransactionValue, tvTransactionAmountValue, tvUnboundingPeriodValue,
          tvYieldGeneratorValue);
    }
    // getResourceName turns the failed int into a readable package:type/entry string, so the
    // message shows the entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when binding, instead of later as a null field read elsewhere.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
