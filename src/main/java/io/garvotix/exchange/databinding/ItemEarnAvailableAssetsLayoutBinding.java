/*
 * Binds one available-asset row. inflate builds item_earn_available_assets_layout, optionally
 * attaches it, and hands the root to bind. bind looks up three image views and four text views in
 * a fixed order and returns a holder only when all seven exist. Otherwise it throws a
 * NullPointerException naming the first absent id. The resulting object keeps the LinearLayout
 * root and all seven children in final fields.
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

/**
 * Views of item_earn_available_assets_layout that EarnAvailableAssetsFragment reaches.
 */
public final class ItemEarnAvailableAssetsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCryptoLogo;

  @NonNull
  public final ImageView ivSelectedBg;

  @NonNull
  public final ImageView ivSelectedMark;

  @NonNull
  public final TextView tvCryptoAsset;

  @NonNull
  public final TextView tvCryptoAssetName;

  @NonNull
  public final TextView tvCryptoAvailable;

  @NonNull
  public final TextView tvCryptoNeedAmountValue;

  /**
   * Stores the views as given without checking them; bind supplies them after its null checks.
   */
  public ItemEarnAvailableAssetsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCryptoLogo, @NonNull ImageView ivSelectedBg,
      @NonNull ImageView ivSelectedMark, @NonNull TextView tvCryptoAsset,
      @NonNull TextView tvCryptoAssetName, @NonNull TextView tvCryptoAvailable,
      @NonNull TextView tvCryptoNeedAmountValue) {
    this.rootView = rootView;
    this.ivCryptoLogo = ivCryptoLogo;
    this.ivSelectedBg = ivSelectedBg;
    this.ivSelectedMark = ivSelectedMark;
    this.tvCryptoAsset = tvCryptoAsset;
    this.tvCryptoAssetName = tvCryptoAssetName;
    this.tvCryptoAvailable = tvCryptoAvailable;
    this.tvCryptoNeedAmountValue = tvCryptoNeedAmountValue;
  }

  /**
   * Typed as LinearLayout rather than View, so callers get the concrete root type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null because addView is called on it directly.
   */
  @NonNull
  public static ItemEarnAvailableAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still passes parent, so the root can receive its layout params.
    View root = inflater.inflate(R.layout.item_earn_available_assets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the seven ids; the root itself must be a LinearLayout.
   */
  @NonNull
  public static ItemEarnAvailableAssetsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The three image views are checked first, then the four text views.
      id = R.id.iv_crypto_logo;
      ImageView ivCryptoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCryptoLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected_bg;
      ImageView ivSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBg == null) {
        break missingId;
      }

      id = R.id.iv_selected_mark;
      ImageView ivSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMark == null) {
        break missingId;
      }

      id = R.id.tv_crypto_asset;
      TextView tvCryptoAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAsset == null) {
        break missingId;
      }

      id = R.id.tv_crypto_asset_name;
      TextView tvCryptoAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAssetName == null) {
        break missingId;
      }

      id = R.id.tv_crypto_available;
      TextView tvCryptoAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAvailable == null) {
        break missingId;
      }

      id = R.id.tv_crypto_need_amount_value;
      TextView tvCryptoNeedAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoNeedAmountValue == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, even after all lookups
      // have passed.
      return new ItemEarnAvailableAssetsLayoutBinding((LinearLayout) rootView, ivCryptoLogo,
          ivSelectedBg, ivSelectedMark, tvCryptoAsset, tvCryptoAssetName, tvCryptoAvailable,
          tvCryptoNeedAmountValue);
    }
    // If tv_crypto_available and tv_crypto_need_amount_value are both absent, id still holds
    // tv_crypto_available, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
