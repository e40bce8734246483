/*
 * Gives the twelve child views of fm_all_asset_result_layout typed final fields, so callers need
 * no id searches of their own. inflate builds the tree from the layout resource, optionally adds
 * it to a parent, then passes the root to bind. bind finds each required child by id in a fixed
 * order and either returns a binding holding all of them or throws naming the first id it could
 * not find.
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
 * Views of fm_all_asset_result_layout that AllAssetsResultFragment reaches.
 */
public final class FmAllAssetResultLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFailedContactUs;

  @NonNull
  public final MaterialButton mbtDone;

  @NonNull
  public final MaterialButton mbtTryAgain;

  @NonNull
  public final TextView tvAvgEstApyValue;

  @NonNull
  public final TextView tvCompoundModeValue;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvInterestPaymentPeriodValue;

  @NonNull
  public final TextView tvPayAssetNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalDepositValue;

  @NonNull
  public final TextView tvUnboundingPeriodValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  public FmAllAssetResultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFailedContactUs, @NonNull MaterialButton mbtDone,
      @NonNull MaterialButton mbtTryAgain, @NonNull TextView tvAvgEstApyValue,
      @NonNull TextView tvCompoundModeValue, @NonNull TextView tvContactUs,
      @NonNull TextView tvInterestPaymentPeriodValue, @NonNull TextView tvPayAssetNum,
      @NonNull TextView tvStatus, @NonNull TextView tvTotalDepositValue,
      @NonNull TextView tvUnboundingPeriodValue, @NonNull TextView tvYieldGeneratorValue) {
    this.rootView = rootView;
    this.layoutFailedContactUs = layoutFailedContactUs;
    this.mbtDone = mbtDone;
    this.mbtTryAgain = mbtTryAgain;
    this.tvAvgEstApyValue = tvAvgEstApyValue;
    this.tvCompoundModeValue = tvCompoundModeValue;
    this.tvContactUs = tvContactUs;
    this.tvInterestPaymentPeriodValue = tvInterestPaymentPeriodValue;
    this.tvPayAssetNum = tvPayAssetNum;
    this.tvStatus = tvStatus;
    this.tvTotalDepositValue = tvTotalDepositValue;
    this.tvUnboundingPeriodValue = tvUnboundingPeriodValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with a LinearLayout return, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while inflating with attachToRoot false lets LayoutInflater give the root
   * layout params made by that parent without adding it. When attachToParent is true, parent must
   * not be null, since addView is called on it.
   */
  @NonNull
  public static FmAllAssetResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_all_asset_result_layout, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById infers its result type from the assignment, so a view found under the right
   * id but of the wrong class throws ClassCastException there instead of taking the missing-id
   * path.
   */
  @NonNull
  public static FmAllAssetResultLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this labeled block, so the code after it runs only when a
    // view is missing; success leaves through the return inside. For example, if
    // layout_failed_contact_us and mbt_done are found but mbt_try_again is not, id still holds
    // R.id.mbt_try_again at the break and the nine later lookups never run.
    missingId: {
      // Lookups run in alphabetical order of id name, which decides which id is reported when
      // several are missing.
      id = R.id.layout_failed_contact_us;
      LinearLayout layoutFailedContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailedContactUs == null) {
        break missingId;
      }

      id = R.id.mbt_done;
      MaterialButton mbtDone = ViewBindings.findChildViewById(rootView, id);
      if (mbtDone == null) {
        break missingId;
      }

      id = R.id.mbt_try_again;
      MaterialButton mbtTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (mbtTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_avg_est_apy_value;
      TextView tvAvgEstApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgEstApyValue == null) {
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

      id = R.id.tv_interest_payment_period_value;
      TextView tvInterestPaymentPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestPaymentPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_pay_asset_num;
      TextView tvPayAssetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAssetNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_deposit_value;
      TextView tvTotalDepositValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDepositValue == null) {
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

      // The cast requires the layout root to be a LinearLayout.
      return new FmAllAssetResultLayoutBinding((LinearLayout) rootView, layoutFailedContactUs,
          mbtDone, mbtTryAgain, tvAvgEstApyValue, tvCompoundModeValue, tvContactUs,
          tvInterestPaymentPeriodValue, tvPayAssetNum, tvStatus, tvTotalDepositValue,
          tvUnboundingPeriodValue, tvYieldGeneratorValue);
    }
    // getResourceName turns the int id into its full name, type and entry included, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
