/*
 * Keeps typed references to the child views of one inflated layout. bind fills them once, and
 * callers then read them as public final fields. bind checks a fixed list of seventeen ids under
 * the given root and throws at the first id with no matching view. Otherwise it passes every view,
 * plus the root itself, to the constructor. No inflate method is declared here, so callers must
 * inflate the layout themselves and pass its root to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of fragment_earn_my_assets that EarnMyAssetsFragment reaches.
 */
public final class FragmentEarnMyAssetsBinding implements ViewBinding {
  /**
   * bind fills this by casting the same view it was given, so it is that very object and not a
   * copy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBuyEarn;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivFilterOptions;

  @NonNull
  public final ImageView ivMyAssetsTip;

  @NonNull
  public final LinearLayout layoutMyAssets;

  @NonNull
  public final LinearLayout layoutNotEligibleAssets;

  @NonNull
  public final LinearLayout layoutSwitchUsdCrypto;

  @NonNull
  public final LinearLayout layoutViewAllProduct;

  @NonNull
  public final MaterialButton mbnEarnOnAllAssets;

  @NonNull
  public final RadioButton rbAssetsFilter;

  @NonNull
  public final RadioButton rbCrypto;

  @NonNull
  public final RadioButton rbEstApyFilter;

  @NonNull
  public final RadioButton rbUsd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgDisplayMode;

  @NonNull
  public final TextView tvFilterCount;

  @NonNull
  public final TextView tvViewAllProduct;

  /**
   * Stores each reference exactly as given and checks nothing. Only the path through bind
   * guarantees that no argument is null.
   */
  public FragmentEarnMyAssetsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuyEarn,
      @NonNull EmptyLayout emptyLayout, @NonNull ImageView ivFilterOptions,
      @NonNull ImageView ivMyAssetsTip, @NonNull LinearLayout layoutMyAssets,
      @NonNull LinearLayout layoutNotEligibleAssets, @NonNull LinearLayout layoutSwitchUsdCrypto,
      @NonNull LinearLayout layoutViewAllProduct, @NonNull MaterialButton mbnEarnOnAllAssets,
      @NonNull RadioButton rbAssetsFilter, @NonNull RadioButton rbCrypto,
      @NonNull RadioButton rbEstApyFilter, @NonNull RadioButton rbUsd,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgDisplayMode,
      @NonNull TextView tvFilterCount, @NonNull TextView tvViewAllProduct) {
    this.rootView = rootView;
    this.btnBuyEarn = btnBuyEarn;
    this.emptyLayout = emptyLayout;
    this.ivFilterOptions = ivFilterOptions;
    this.ivMyAssetsTip = ivMyAssetsTip;
    this.layoutMyAssets = layoutMyAssets;
    this.layoutNotEligibleAssets = layoutNotEligibleAssets;
    this.layoutSwitchUsdCrypto = layoutSwitchUsdCrypto;
    this.layoutViewAllProduct = layoutViewAllProduct;
    this.mbnEarnOnAllAssets = mbnEarnOnAllAssets;
    this.rbAssetsFilter = rbAssetsFilter;
    this.rbCrypto = rbCrypto;
    this.rbEstApyFilter = rbEstApyFilter;
    this.rbUsd = rbUsd;
    this.recyclerView = recyclerView;
    this.rgDisplayMode = rgDisplayMode;
    this.tvFilterCount = tvFilterCount;
    this.tvViewAllProduct = tvViewAllProduct;
  }

  /**
   * Returns the stored root unchanged, so repeated calls give the same object. The LinearLayout
   * return type lets callers use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups below decides which id is reported when several views are missing.
   * With both btn_buy_earn and rb_usd absent, the first check fails and btn_buy_earn is the one
   * named.
   */
  @NonNull
  public static FragmentEarnMyAssetsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed check breaks out of this labelled block and skips the return, so control reaches
    // the lines after the block only when a view is missing.
    missingId: {
      id = R.id.btn_buy_earn;
      // findChildViewById is generic, so the declared local type acts as the cast. A view of
      // another class under this id ends bind with a ClassCastException instead of the
      // missing-view exception. The search looks only among the root's children and their
      // descendants.
      Button btnBuyEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyEarn == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_filter_options;
      ImageView ivFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterOptions == null) {
        break missingId;
      }

      id = R.id.iv_my_assets_tip;
      ImageView ivMyAssetsTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAssetsTip == null) {
        break missingId;
      }

      id = R.id.layout_my_assets;
      LinearLayout layoutMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAssets == null) {
        break missingId;
      }

      id = R.id.layout_not_eligible_assets;
      LinearLayout layoutNotEligibleAssets = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotEligibleAssets == null) {
        break missingId;
      }

      id = R.id.layout_switch_usd_crypto;
      LinearLayout layoutSwitchUsdCrypto = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchUsdCrypto == null) {
        break missingId;
      }

      id = R.id.layout_view_all_product;
      LinearLayout layoutViewAllProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAllProduct == null) {
        break missingId;
      }

      id = R.id.mbn_earn_on_all_assets;
      MaterialButton mbnEarnOnAllAssets = ViewBindings.findChildViewById(rootView, id);
      if (mbnEarnOnAllAssets == null) {
        break missingId;
      }

      // bind checks only that each of the four radio buttons exists under the root, not which
      // group holds it.
      id = R.id.rb_assets_filter;
      RadioButton rbAssetsFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbAssetsFilter == null) {
        break missingId;
      }

      id = R.id.rb_crypto;
      RadioButton rbCrypto = ViewBindings.findChildViewById(rootView, id);
      if (rbCrypto == null) {
        break missingId;
      }

      id = R.id.rb_est_apy_filter;
      RadioButton rbEstApyFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbEstApyFilter == null) {
        break missingId;
      }

      id = R.id.rb_usd;
      RadioButton rbUsd = ViewBindings.findChildViewById(rootView, id);
      if (rbUsd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_display_mode;
      RadioGroup rgDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (rgDisplayMode == null) {
        break missingId;
      }

      id = R.id.tv_filter_count;
      TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all seventeen child views were found and
      // the return below runs.
      id = R.id.tv_view_all_product;
      TextView tvViewAllProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllProduct == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentEarnMyAssetsBinding((LinearLayout) rootView, btnBuyEarn, emptyLayout,
          ivFilterOptions, ivMyAssetsTip, layoutMyAssets, layoutNotEligibleAssets,
          layoutSwitchUsdCrypto, layoutViewAllProduct, mbnEarnOnAllAssets, rbAssetsFilter,
          rbCrypto, rbEstApyFilter, rbUsd, recyclerView, rgDisplayMode, tvFilterCount,
          tvViewAllProduct);
    }
    // id still holds the value set just before the failed check. getResourceName turns it into the
    // full package:type/entry name, for example one ending in id/empty_layout when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure reaches the caller as a NullPointerException, so bind never returns a binding
    // with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
