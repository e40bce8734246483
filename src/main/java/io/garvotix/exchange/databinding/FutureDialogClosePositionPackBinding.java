/*
 * Binds an inflated future_dialog_close_position_pack tree, keeping its ConstraintLayout root, an
 * inner ConstraintLayout, two ShapeableImageViews, six text views and a ViewPager. Callers inflate
 * the layout themselves and pass its root to bind, which performs ten lookups in a fixed order.
 * Each lookup stops the sequence on null and leads to a NullPointerException naming that ID;
 * otherwise every view is passed to the constructor with the cast root.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of future_dialog_close_position_pack that DeferredActionRunnable reaches.
 */
public final class FutureDialogClosePositionPackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found by ID under the root; it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clTab;

  /**
   * ivLimitCk and ivMarketCk are declared as ShapeableImageView, so a plain ImageView under either
   * ID would fail the cast on assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ivLimitCk;

  @NonNull
  public final ShapeableImageView ivMarketCk;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvAvgPriceTitle;

  @NonNull
  public final TextView tvCkLimit;

  @NonNull
  public final TextView tvCkMarket;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Uses the androidx.viewpager ViewPager class, not ViewPager2, and the view under view_pager
   * must match this type.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Keeps exactly the references it receives; the NonNull marks document the contract but are not
   * enforced at run time.
   */
  public FutureDialogClosePositionPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull ShapeableImageView ivLimitCk,
      @NonNull ShapeableImageView ivMarketCk, @NonNull TextView tvAvgPrice,
      @NonNull TextView tvAvgPriceTitle, @NonNull TextView tvCkLimit, @NonNull TextView tvCkMarket,
      @NonNull TextView tvLastPrice, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.ivLimitCk = ivLimitCk;
    this.ivMarketCk = ivMarketCk;
    this.tvAvgPrice = tvAvgPrice;
    this.tvAvgPriceTitle = tvAvgPriceTitle;
    this.tvCkLimit = tvCkLimit;
    this.tvCkMarket = tvCkMarket;
    this.tvLastPrice = tvLastPrice;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FutureDialogClosePositionPackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The ten lookups run in field order, so with cl_tab present and iv_limit_ck absent the
    // message names iv_limit_ck, and nothing after it is searched.
    missingId: {
      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.iv_limit_ck;
      ShapeableImageView ivLimitCk = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitCk == null) {
        break missingId;
      }

      id = R.id.iv_market_ck;
      ShapeableImageView ivMarketCk = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketCk == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_price_title;
      TextView tvAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_ck_limit;
      TextView tvCkLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCkLimit == null) {
        break missingId;
      }

      id = R.id.tv_ck_market;
      TextView tvCkMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvCkMarket == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last lookup, so reaching the return below means all ten views were found.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FutureDialogClosePositionPackBinding((ConstraintLayout) rootView, clTab,
          ivLimitCk, ivMarketCk, tvAvgPrice, tvAvgPriceTitle, tvCkLimit, tvCkMarket, tvLastPrice,
          tvTitle, viewPager);
    }
    // Converts the stored integer ID into its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
