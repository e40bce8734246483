/*
 * Binds a header layout rooted at a LinearLayout that holds thirteen TextViews; two ids have a
 * matching _cny id and two have a matching _value id. BalanceFuturesFragmentBinding.bind calls
 * this bind on the view found under view_header_future, so this class also decides which ids that
 * outer layout needs. bind searches below the given root for each id in a fixed order and builds
 * the binding only once all are found. Otherwise it throws a NullPointerException naming the first
 * id it missed. The fields are final and set once in the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of balance_item_future_assets_header that BalanceFuturesFragment reaches.
 */
public final class BalanceItemFutureAssetsHeaderBinding implements ViewBinding {
  /**
   * When bound through BalanceFuturesFragmentBinding, this is the same view object as that
   * layout's view_header_future child, since that child is what gets passed in.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Unlike most fields, its id carries no tv_ prefix, so it is looked up under free_collateral,
   * and the layout id and this lookup must stay in step.
   */
  @NonNull
  public final TextView freeCollateral;

  @NonNull
  public final TextView freeCollateralCny;

  @NonNull
  public final TextView tvAppBalanceUnrealizedPnl;

  @NonNull
  public final TextView tvBalanceFuturesAssets;

  @NonNull
  public final TextView tvBalanceTotalMargin;

  @NonNull
  public final TextView tvFuturesAsset;

  @NonNull
  public final TextView tvFuturesAssetCny;

  @NonNull
  public final TextView tvLossDeduction;

  @NonNull
  public final TextView tvLossDeductionValue;

  @NonNull
  public final TextView tvOpenPositionDeduction;

  @NonNull
  public final TextView tvOpenPositionDeductionValue;

  @NonNull
  public final TextView tvOverrallPnl;

  @NonNull
  public final TextView tvPnlCny;

  public BalanceItemFutureAssetsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freeCollateral, @NonNull TextView freeCollateralCny,
      @NonNull TextView tvAppBalanceUnrealizedPnl, @NonNull TextView tvBalanceFuturesAssets,
      @NonNull TextView tvBalanceTotalMargin, @NonNull TextView tvFuturesAsset,
      @NonNull TextView tvFuturesAssetCny, @NonNull TextView tvLossDeduction,
      @NonNull TextView tvLossDeductionValue, @NonNull TextView tvOpenPositionDeduction,
      @NonNull TextView tvOpenPositionDeductionValue, @NonNull TextView tvOverrallPnl,
      @NonNull TextView tvPnlCny) {
    this.rootView = rootView;
    this.freeCollateral = freeCollateral;
    this.freeCollateralCny = freeCollateralCny;
    this.tvAppBalanceUnrealizedPnl = tvAppBalanceUnrealizedPnl;
    this.tvBalanceFuturesAssets = tvBalanceFuturesAssets;
    this.tvBalanceTotalMargin = tvBalanceTotalMargin;
    this.tvFuturesAsset = tvFuturesAsset;
    this.tvFuturesAssetCny = tvFuturesAssetCny;
    this.tvLossDeduction = tvLossDeduction;
    this.tvLossDeductionValue = tvLossDeductionValue;
    this.tvOpenPositionDeduction = tvOpenPositionDeduction;
    this.tvOpenPositionDeductionValue = tvOpenPositionDeductionValue;
    this.tvOverrallPnl = tvOverrallPnl;
    this.tvPnlCny = tvPnlCny;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When called through BalanceFuturesFragmentBinding.bind, an exception thrown here leaves that
   * outer bind too, so a gap in this header surfaces as a failure of the whole outer layout with
   * the inner id in the message.
   */
  @NonNull
  public static BalanceItemFutureAssetsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // free_collateral is checked first, so a header with none of its children reports that id.
      id = R.id.free_collateral;
      TextView freeCollateral = ViewBindings.findChildViewById(rootView, id);
      if (freeCollateral == null) {
        break missingId;
      }

      id = R.id.free_collateral_cny;
      TextView freeCollateralCny = ViewBindings.findChildViewById(rootView, id);
      if (freeCollateralCny == null) {
        break missingId;
      }

      id = R.id.tv_app_balance_unrealized_pnl;
      TextView tvAppBalanceUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBalanceUnrealizedPnl == null) {
        break missingId;
      }

      id = R.id.tv_balance_futures_assets;
      TextView tvBalanceFuturesAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceFuturesAssets == null) {
        break missingId;
      }

      id = R.id.tv_balance_total_margin;
      TextView tvBalanceTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTotalMargin == null) {
        break missingId;
      }

      id = R.id.tv_futures_asset;
      TextView tvFuturesAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesAsset == null) {
        break missingId;
      }

      id = R.id.tv_futures_asset_cny;
      TextView tvFuturesAssetCny = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesAssetCny == null) {
        break missingId;
      }

      id = R.id.tv_loss_deduction;
      TextView tvLossDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvLossDeduction == null) {
        break missingId;
      }

      // Each _value view is looked up right after its label view, so a layout missing a label
      // reports the label and never reaches its value.
      id = R.id.tv_loss_deduction_value;
      TextView tvLossDeductionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLossDeductionValue == null) {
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

      id = R.id.tv_overrall_pnl;
      TextView tvOverrallPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvOverrallPnl == null) {
        break missingId;
      }

      id = R.id.tv_pnl_cny;
      TextView tvPnlCny = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlCny == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BalanceItemFutureAssetsHeaderBinding((LinearLayout) rootView, freeCollateral,
          freeCollateralCny, tvAppBalanceUnrealizedPnl, tvBalanceFuturesAssets,
          tvBalanceTotalMargin, tvFuturesAsset, tvFuturesAssetCny, tvLossDeduction,
          tvLossDeductionValue, tvOpenPositionDeduction, tvOpenPositionDeductionValue,
          tvOverrallPnl, tvPnlCny);
    }
    // The id left in id is the one whose lookup failed; getResourceName turns it into
    // package:type/entry form, giving a message ending in id/tv_pnl_cny when only the last view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
