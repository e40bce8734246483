/*
 * Binds the dialog_margin_info_layout under a LinearLayout root: a content LinearLayout, two more
 * LinearLayout rows, a MaterialButton, seventeen TextViews and one plain View. inflate creates the
 * tree and passes the root to bind. bind checks all 22 ids in a fixed order and throws a
 * NullPointerException naming the first one absent. Only when every lookup resolves does it cast
 * the root and call the constructor. The fields are public and final, so callers read them
 * directly and cannot swap a view after binding.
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
 * Views of dialog_margin_info_layout that SelectCallback reaches.
 */
public final class DialogMarginInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llLossDeduction;

  @NonNull
  public final LinearLayout llOpenPositionDeduction;

  /**
   * Typed as MaterialButton, so a plain Button under mbt_close makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton mbtClose;

  /**
   * Most TextViews come in pairs: a name and the same name with Value appended, such as
   * tvMarginRatio and tvMarginRatioValue. tvCrossIsolated, tvFuturesAssets and
   * tvReceiveLossDeduction have no such twin.
   */
  @NonNull
  public final TextView tvCollateralBalance;

  @NonNull
  public final TextView tvCollateralBalanceValue;

  @NonNull
  public final TextView tvCrossIsolated;

  @NonNull
  public final TextView tvFuturesAssets;

  @NonNull
  public final TextView tvLossDeduction;

  @NonNull
  public final TextView tvLossDeductionValue;

  @NonNull
  public final TextView tvMaintenanceMargin;

  @NonNull
  public final TextView tvMaintenanceMarginValue;

  @NonNull
  public final TextView tvMarginRatio;

  @NonNull
  public final TextView tvMarginRatioValue;

  @NonNull
  public final TextView tvOpenPositionDeduction;

  @NonNull
  public final TextView tvOpenPositionDeductionValue;

  /**
   * Bound from the id tv_pn_l, so the field name and the layout id differ in form; bind looks it
   * up by the id.
   */
  @NonNull
  public final TextView tvPnL;

  @NonNull
  public final TextView tvPnLValue;

  @NonNull
  public final TextView tvReceiveLossDeduction;

  @NonNull
  public final TextView tvTotalCollateral;

  @NonNull
  public final TextView tvTotalCollateralValue;

  /**
   * Declared as plain View, so any view type under v_line1 passes bind; this is the only lookup
   * that cannot fail with ClassCastException.
   */
  @NonNull
  public final View vLine1;

  /**
   * Takes the root followed by the 22 child views, in the same order bind finds them. It checks
   * none of them, so calling it directly with null yields null fields despite the annotations.
   */
  public DialogMarginInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout llLossDeduction,
      @NonNull LinearLayout llOpenPositionDeduction, @NonNull MaterialButton mbtClose,
      @NonNull TextView tvCollateralBalance, @NonNull TextView tvCollateralBalanceValue,
      @NonNull TextView tvCrossIsolated, @NonNull TextView tvFuturesAssets,
      @NonNull TextView tvLossDeduction, @NonNull TextView tvLossDeductionValue,
      @NonNull TextView tvMaintenanceMargin, @NonNull TextView tvMaintenanceMarginValue,
      @NonNull TextView tvMarginRatio, @NonNull TextView tvMarginRatioValue,
      @NonNull TextView tvOpenPositionDeduction, @NonNull TextView tvOpenPositionDeductionValue,
      @NonNull TextView tvPnL, @NonNull TextView tvPnLValue,
      @NonNull TextView tvReceiveLossDeduction, @NonNull TextView tvTotalCollateral,
      @NonNull TextView tvTotalCollateralValue, @NonNull View vLine1) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.llLossDeduction = llLossDeduction;
    this.llOpenPositionDeduction = llOpenPositionDeduction;
    this.mbtClose = mbtClose;
    this.tvCollateralBalance = tvCollateralBalance;
    this.tvCollateralBalanceValue = tvCollateralBalanceValue;
    this.tvCrossIsolated = tvCrossIsolated;
    this.tvFuturesAssets = tvFuturesAssets;
    this.tvLossDeduction = tvLossDeduction;
    this.tvLossDeductionValue = tvLossDeductionValue;
    this.tvMaintenanceMargin = tvMaintenanceMargin;
    this.tvMaintenanceMarginValue = tvMaintenanceMarginValue;
    this.tvMarginRatio = tvMarginRatio;
    this.tvMarginRatioValue = tvMarginRatioValue;
    this.tvOpenPositionDeduction = tvOpenPositionDeduction;
    this.tvOpenPositionDeductionValue = tvOpenPositionDeductionValue;
    this.tvPnL = tvPnL;
    this.tvPnLValue = tvPnLValue;
    this.tvReceiveLossDeduction = tvReceiveLossDeduction;
    this.tvTotalCollateral = tvTotalCollateral;
    this.tvTotalCollateralValue = tvTotalCollateralValue;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarginInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and the returned view stays
    // the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.dialog_margin_info_layout, parent, false);
    // attachToParent true requires a non-null parent; a null one throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarginInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Every failed check breaks out of this block past the return, so the first missing id in
    // lookup order is the one reported. For example, if both tv_pn_l and v_line1 are absent, the
    // message names tv_pn_l only.
    missingId: {
      // Checked first; if it is absent, none of the other 21 ids is looked up.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_loss_deduction;
      LinearLayout llLossDeduction = ViewBindings.findChildViewById(rootView, id);
      if (llLossDeduction == null) {
        break missingId;
      }

      id = R.id.ll_open_position_deduction;
      LinearLayout llOpenPositionDeduction = ViewBindings.findChildViewById(rootView, id);
      if (llOpenPositionDeduction == null) {
        break missingId;
      }

      id = R.id.mbt_close;
      // The lookup result is cast to MaterialButton on assignment; a view of a different type
      // throws ClassCastException before any later id is checked.
      MaterialButton mbtClose = ViewBindings.findChildViewById(rootView, id);
      if (mbtClose == null) {
        break missingId;
      }

      id = R.id.tv_collateral_balance;
      TextView tvCollateralBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralBalance == null) {
        break missingId;
      }

      id = R.id.tv_collateral_balance_value;
      TextView tvCollateralBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_cross_isolated;
      TextView tvCrossIsolated = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossIsolated == null) {
        break missingId;
      }

      id = R.id.tv_futures_assets;
      TextView tvFuturesAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesAssets == null) {
        break missingId;
      }

      id = R.id.tv_loss_deduction;
      TextView tvLossDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvLossDeduction == null) {
        break missingId;
      }

      id = R.id.tv_loss_deduction_value;
      TextView tvLossDeductionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLossDeductionValue == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_margin;
      TextView tvMaintenanceMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMargin == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_margin_value;
      TextView tvMaintenanceMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_margin_ratio;
      TextView tvMarginRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatio == null) {
        break missingId;
      }

      id = R.id.tv_margin_ratio_value;
      TextView tvMarginRatioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginRatioValue == null) {
        break missingId;
      }

      id = R.id.tv_open_position_deduction;
      TextView tvOpenPositionDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPositionDeduction == null) {
        break missingId;
      }

      id = R.id.tv_open_position_deduction_value;
      TextView tvOpenPositionDeductionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPositionDeductionValue == null) {
        break missingId;
      }

      // Uses the id tv_pn_l; renaming the id in the layout means changing this lookup, since the
      // field name alone is not used.
      id = R.id.tv_pn_l;
      TextView tvPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvPnL == null) {
        break missingId;
      }

      id = R.id.tv_pn_l_value;
      TextView tvPnLValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPnLValue == null) {
        break missingId;
      }

      id = R.id.tv_receive_loss_deduction;
      TextView tvReceiveLossDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveLossDeduction == null) {
        break missingId;
      }

      id = R.id.tv_total_collateral;
      TextView tvTotalCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCollateral == null) {
        break missingId;
      }

      id = R.id.tv_total_collateral_value;
      TextView tvTotalCollateralValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCollateralValue == null) {
        break missingId;
      }

      id = R.id.v_line1;
      // Final lookup; the return below runs only when all 22 views were found.
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogMarginInfoLayoutBinding((LinearLayout) rootView, layoutContent,
          llLossDeduction, llOpenPositionDeduction, mbtClose, tvCollateralBalance,
          tvCollateralBalanceValue, tvCrossIsolated, tvFuturesAssets, tvLossDeduction,
          tvLossDeductionValue, tvMaintenanceMargin, tvMaintenanceMarginValue, tvMarginRatio,
          tvMarginRatioValue, tvOpenPositionDeduction, tvOpenPositionDeductionValue, tvPnL,
          tvPnLValue, tvReceiveLossDeduction, tvTotalCollateral, tvTotalCollateralValue, vLine1);
    }
    // id still holds the failed lookup, so getResourceName gives its full name, for example one
    // ending in id/tv_margin_ratio_value.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException and a wrongly typed one as
    // ClassCastException, so callers see two different exception types for the two failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
