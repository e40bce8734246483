/*
 * Gathers the LinearLayout root of fm_multi_asset_result_layout and twenty-one child views: five
 * LinearLayouts, three MaterialButtons, twelve TextViews and one plain View. inflate creates the
 * tree and calls bind. bind looks the children up one by one, in the same order as the fields and
 * constructor parameters. It either returns a fully populated binding or throws a
 * NullPointerException naming the first ID absent. No child is optional, so the inflated layout
 * must contain all twenty-one for bind to succeed.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fm_multi_asset_result_layout that MultiAssetsResultFragment reaches.
 */
public final class FmMultiAssetResultLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The five LinearLayout fields have a fixed type. If the view under one of these IDs is another
   * class, bind throws ClassCastException at that lookup rather than reporting a missing view.
   */
  @NonNull
  public final LinearLayout layoutFailedContactUs;

  @NonNull
  public final LinearLayout layoutNewBalance;

  @NonNull
  public final LinearLayout layoutNotKycAfter7Days;

  @NonNull
  public final LinearLayout layoutNotKycFirstTime;

  @NonNull
  public final LinearLayout layoutSuccessBtn;

  /**
   * Nothing in this class attaches listeners or sets text. The button and text fields are bare
   * references for the holder to configure.
   */
  @NonNull
  public final MaterialButton mbtEarnMore;

  @NonNull
  public final MaterialButton mbtTryAgain;

  @NonNull
  public final MaterialButton mbtViewAssets;

  /**
   * Each of the twelve TextViews is checked on its own in bind, so a missing one puts its own ID
   * in the message.
   */
  @NonNull
  public final TextView tvApy;

  @NonNull
  public final TextView tvApyTitle;

  @NonNull
  public final TextView tvAsset1Amount;

  @NonNull
  public final TextView tvAsset2Amount;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvInterestPaymentPeriodValue;

  @NonNull
  public final TextView tvNotKycInWindow;

  @NonNull
  public final TextView tvNotKycOutWindow;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalTransactionValue;

  @NonNull
  public final TextView tvUnboundingPeriodValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  /**
   * Typed as plain View, so the view under this ID may be any widget class without a cast failing.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Takes twenty-two parameters and assigns them in declaration order. Several share the TextView
   * type, so a swapped pair compiles and points fields at the wrong views.
   */
  public FmMultiAssetResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFailedContactUs, @NonNull LinearLayout layoutNewBalance,
      @NonNull LinearLayout layoutNotKycAfter7Days, @NonNull LinearLayout layoutNotKycFirstTime,
      @NonNull LinearLayout layoutSuccessBtn, @NonNull MaterialButton mbtEarnMore,
      @NonNull MaterialButton mbtTryAgain, @NonNull MaterialButton mbtViewAssets,
      @NonNull TextView tvApy, @NonNull TextView tvApyTitle, @NonNull TextView tvAsset1Amount,
      @NonNull TextView tvAsset2Amount, @NonNull TextView tvContactUs,
      @NonNull TextView tvInterestPaymentPeriodValue, @NonNull TextView tvNotKycInWindow,
      @NonNull TextView tvNotKycOutWindow, @NonNull TextView tvStatus,
      @NonNull TextView tvTotalTransactionValue, @NonNull TextView tvUnboundingPeriodValue,
      @NonNull TextView tvYieldGeneratorValue, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.layoutFailedContactUs = layoutFailedContactUs;
    this.layoutNewBalance = layoutNewBalance;
    this.layoutNotKycAfter7Days = layoutNotKycAfter7Days;
    this.layoutNotKycFirstTime = layoutNotKycFirstTime;
    this.layoutSuccessBtn = layoutSuccessBtn;
    this.mbtEarnMore = mbtEarnMore;
    this.mbtTryAgain = mbtTryAgain;
    this.mbtViewAssets = mbtViewAssets;
    this.tvApy = tvApy;
    this.tvApyTitle = tvApyTitle;
    this.tvAsset1Amount = tvAsset1Amount;
    this.tvAsset2Amount = tvAsset2Amount;
    this.tvContactUs = tvContactUs;
    this.tvInterestPaymentPeriodValue = tvInterestPaymentPeriodValue;
    this.tvNotKycInWindow = tvNotKycInWindow;
    this.tvNotKycOutWindow = tvNotKycOutWindow;
    this.tvStatus = tvStatus;
    this.tvTotalTransactionValue = tvTotalTransactionValue;
    this.tvUnboundingPeriodValue = tvUnboundingPeriodValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent's layout params shape the root even when it is not attached. With attachToParent
   * true, the root is added as the parent's last child before bind runs, so a failing bind leaves
   * it attached.
   */
  @NonNull
  public static FmMultiAssetResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_multi_asset_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmMultiAssetResultLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups follow field order, so the first absent ID in that sequence is the one reported.
    // With tv_apy and view_status both missing, for example, the message names tv_apy, the ninth
    // lookup, and view_status, the twenty-first, is never searched.
    missingId: {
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

      id = R.id.layout_not_kyc_after7_days;
      LinearLayout layoutNotKycAfter7Days = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotKycAfter7Days == null) {
        break missingId;
      }

      id = R.id.layout_not_kyc_first_time;
      LinearLayout layoutNotKycFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotKycFirstTime == null) {
        break missingId;
      }

      // layout_success_btn is the fifth lookup, so an absence among the first four stops bind
      // before this one is searched.
      id = R.id.layout_success_btn;
      LinearLayout layoutSuccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessBtn == null) {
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

      id = R.id.tv_apy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.tv_apy_title;
      TextView tvApyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApyTitle == null) {
        break missingId;
      }

      // Digits in the entry name, as in tv_asset1_amount, appear as tvAsset1Amount in the field,
      // but the lookup itself uses only the R.id constant.
      id = R.id.tv_asset1_amount;
      TextView tvAsset1Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset1Amount == null) {
        break missingId;
      }

      id = R.id.tv_asset2_amount;
      TextView tvAsset2Amount = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset2Amount == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_interest_payment_period_value;
      TextView tvInterestPaymentPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestPaymentPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_not_kyc_in_window;
      TextView tvNotKycInWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotKycInWindow == null) {
        break missingId;
      }

      id = R.id.tv_not_kyc_out_window;
      TextView tvNotKycOutWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotKycOutWindow == null) {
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

      id = R.id.tv_unbounding_period_value;
      TextView tvUnboundingPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnboundingPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_yield_generator_value;
      TextView tvYieldGeneratorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldGeneratorValue == null) {
        break missingId;
      }

      id = R.id.view_status;
      // With a plain View target the generic lookup needs no narrowing cast, so only a missing
      // view can fail here.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmMultiAssetResultLayoutBinding((LinearLayout) rootView, layoutFailedContactUs,
          layoutNewBalance, layoutNotKycAfter7Days, layoutNotKycFirstTime, layoutSuccessBtn,
          mbtEarnMore, mbtTryAgain, mbtViewAssets, tvApy, tvApyTitle, tvAsset1Amount,
          tvAsset2Amount, tvContactUs, tvInterestPaymentPeriodValue, tvNotKycInWindow,
          tvNotKycOutWindow, tvStatus, tvTotalTransactionValue, tvUnboundingPeriodValue,
          tvYieldGeneratorValue, viewStatus);
    }
    // Each break above leaves id set to the ID just searched, so this resolves the failing view's
    // name. Callers that want to handle a missing view must catch NullPointerException rather than
    // a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
