/*
 * Holds a RelativeLayout root and seventeen views under it: a LinearLayout, a RelativeLayout and
 * fifteen text views. bind is given an already-inflated root, resolves each id below it in the
 * written order, and stops at a single throw on the first id with no view. Only when all seventeen
 * resolve does it cast the root and call the constructor, which stores the references unchanged.
 * getRoot returns that root typed as RelativeLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of borrow_detail_head_view that BorrowDetailObserver reaches.
 */
public final class BorrowDetailHeadViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtmxView;

  /**
   * findChildViewById searches the root's descendants, not the root itself, so this is a nested
   * RelativeLayout distinct from rootView even though both share the class.
   */
  @NonNull
  public final RelativeLayout rlInformationPayable;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBorrowLabel;

  @NonNull
  public final TextView tvBorrowingAssets;

  @NonNull
  public final TextView tvCirculatingAssets;

  @NonNull
  public final TextView tvDailyInterestRate;

  @NonNull
  public final TextView tvInformationPayable;

  @NonNull
  public final TextView tvInterestPayable;

  @NonNull
  public final TextView tvLockingAssets;

  @NonNull
  public final TextView tvMoreRecord;

  @NonNull
  public final TextView tvNetAssets;

  @NonNull
  public final TextView tvNetAssetsCny;

  @NonNull
  public final TextView tvPayBack;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCny;

  /**
   * Parameters are stored in the order given; fifteen of them share the TextView type, so a caller
   * constructing this directly can swap two without a compile error. No runtime null check backs
   * the NonNull marks.
   */
  public BorrowDetailHeadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBtmxView, @NonNull RelativeLayout rlInformationPayable,
      @NonNull TextView tvAvailable, @NonNull TextView tvBorrowLabel,
      @NonNull TextView tvBorrowingAssets, @NonNull TextView tvCirculatingAssets,
      @NonNull TextView tvDailyInterestRate, @NonNull TextView tvInformationPayable,
      @NonNull TextView tvInterestPayable, @NonNull TextView tvLockingAssets,
      @NonNull TextView tvMoreRecord, @NonNull TextView tvNetAssets,
      @NonNull TextView tvNetAssetsCny, @NonNull TextView tvPayBack, @NonNull TextView tvTips,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalCny) {
    this.rootView = rootView;
    this.llBtmxView = llBtmxView;
    this.rlInformationPayable = rlInformationPayable;
    this.tvAvailable = tvAvailable;
    this.tvBorrowLabel = tvBorrowLabel;
    this.tvBorrowingAssets = tvBorrowingAssets;
    this.tvCirculatingAssets = tvCirculatingAssets;
    this.tvDailyInterestRate = tvDailyInterestRate;
    this.tvInformationPayable = tvInformationPayable;
    this.tvInterestPayable = tvInterestPayable;
    this.tvLockingAssets = tvLockingAssets;
    this.tvMoreRecord = tvMoreRecord;
    this.tvNetAssets = tvNetAssets;
    this.tvNetAssetsCny = tvNetAssetsCny;
    this.tvPayBack = tvPayBack;
    this.tvTips = tvTips;
    this.tvTotal = tvTotal;
    this.tvTotalCny = tvTotalCny;
  }

  /**
   * Returns the root with its RelativeLayout type instead of the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowDetailHeadViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break passes over the return straight to the throw; the String declared later may reuse
    // the name missingId because labels have a namespace of their own.
    missingId: {
      id = R.id.ll_btmx_view;
      LinearLayout llBtmxView = ViewBindings.findChildViewById(rootView, id);
      if (llBtmxView == null) {
        break missingId;
      }

      id = R.id.rl_information_payable;
      RelativeLayout rlInformationPayable = ViewBindings.findChildViewById(rootView, id);
      if (rlInformationPayable == null) {
        break missingId;
      }

      // tv_available is also looked up by BalanceOptionsFragmentBinding; each binding searches
      // only the tree under its own root, so the view returned here depends on the tree under
      // rootView alone.
      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_borrow_label;
      TextView tvBorrowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowLabel == null) {
        break missingId;
      }

      id = R.id.tv_borrowing_assets;
      TextView tvBorrowingAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowingAssets == null) {
        break missingId;
      }

      id = R.id.tv_circulating_assets;
      TextView tvCirculatingAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculatingAssets == null) {
        break missingId;
      }

      id = R.id.tv_daily_interest_rate;
      TextView tvDailyInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyInterestRate == null) {
        break missingId;
      }

      // Lookups run strictly in written order, so reordering them changes which id the exception
      // names when several views are missing; for example, tv_information_payable is reported
      // before tv_interest_payable.
      id = R.id.tv_information_payable;
      TextView tvInformationPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationPayable == null) {
        break missingId;
      }

      id = R.id.tv_interest_payable;
      TextView tvInterestPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestPayable == null) {
        break missingId;
      }

      id = R.id.tv_locking_assets;
      TextView tvLockingAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvLockingAssets == null) {
        break missingId;
      }

      id = R.id.tv_more_record;
      TextView tvMoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRecord == null) {
        break missingId;
      }

      id = R.id.tv_net_assets;
      TextView tvNetAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAssets == null) {
        break missingId;
      }

      id = R.id.tv_net_assets_cny;
      TextView tvNetAssetsCny = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAssetsCny == null) {
        break missingId;
      }

      id = R.id.tv_pay_back;
      TextView tvPayBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBack == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_cny;
      // This is the seventeenth and last lookup; reaching the return means every field of the new
      // object will be non-null.
      TextView tvTotalCny = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCny == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new BorrowDetailHeadViewBinding((RelativeLayout) rootView, llBtmxView,
          rlInformationPayable, tvAvailable, tvBorrowLabel, tvBorrowingAssets, tvCirculatingAssets,
          tvDailyInterestRate, tvInformationPayable, tvInterestPayable, tvLockingAssets,
          tvMoreRecord, tvNetAssets, tvNetAssetsCny, tvPayBack, tvTips, tvTotal, tvTotalCny);
    }
    // Example: if only tv_net_assets_cny is absent, the twelve lookups before it succeed,
    // tv_pay_back and the three after it never run, and the message names tv_net_assets_cny.
    // getResourceName itself throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
