/*
 * Binds a view tree whose ConstraintLayout root holds two ShapeableImageViews, an ImageView and
 * five TextViews. Only bind is provided; the caller inflates the tree and hands bind its root.
 * bind looks up iv_crypto_logo, iv_selected_bg, iv_selected_mark and then the five TextView ids.
 * It returns a binding with all eight children or throws a NullPointerException naming the first
 * id not found.
 */
package io.garvotix.exchange.databinding;

import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ItemSelectCashBalanceLayoutBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Named root; the constructor copies its rootView argument here and getRoot returns it as a
   * plain View.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivCryptoLogo;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivSelectedBg;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivSelectedMark;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoAmount;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoAsset;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoAssetName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoNeed;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoPriceInUsd;

  /**
   * Argument order matches field order and the lookup order in bind, root first.
   */
  public ItemSelectCashBalanceLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivCryptoLogo,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivSelectedBg,
      @androidx.annotation.NonNull android.widget.ImageView ivSelectedMark,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAmount,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAsset,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAssetName,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoNeed,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoPriceInUsd) {
    this.root = rootView;
    this.ivCryptoLogo = ivCryptoLogo;
    this.ivSelectedBg = ivSelectedBg;
    this.ivSelectedMark = ivSelectedMark;
    this.tvCryptoAmount = tvCryptoAmount;
    this.tvCryptoAsset = tvCryptoAsset;
    this.tvCryptoAssetName = tvCryptoAssetName;
    this.tvCryptoNeed = tvCryptoNeed;
    this.tvCryptoPriceInUsd = tvCryptoPriceInUsd;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return root;
  }

  /**
   * The argument must be the top of the tree; each id is searched among its descendants, and the
   * result is never null.
   */
  @androidx.annotation.NonNull
  public static ItemSelectCashBalanceLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The label lets any failed check jump straight to the error path; falling through to the
    // return means all eight lookups found a view.
    missingId: {
      id = R.id.iv_crypto_logo;
      com.google.android.material.imageview.ShapeableImageView ivCryptoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCryptoLogo == null) {
        break missingId;
      }

      id = R.id.iv_selected_bg;
      com.google.android.material.imageview.ShapeableImageView ivSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBg == null) {
        break missingId;
      }

      id = R.id.iv_selected_mark;
      android.widget.ImageView ivSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMark == null) {
        break missingId;
      }

      id = R.id.tv_crypto_amount;
      android.widget.TextView tvCryptoAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAmount == null) {
        break missingId;
      }

      id = R.id.tv_crypto_asset;
      android.widget.TextView tvCryptoAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAsset == null) {
        break missingId;
      }

      id = R.id.tv_crypto_asset_name;
      android.widget.TextView tvCryptoAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAssetName == null) {
        break missingId;
      }

      id = R.id.tv_crypto_need;
      android.widget.TextView tvCryptoNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoNeed == null) {
        break missingId;
      }

      id = R.id.tv_crypto_price_in_usd;
      android.widget.TextView tvCryptoPriceInUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoPriceInUsd == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though every child was found.
      return new ItemSelectCashBalanceLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivCryptoLogo, ivSelectedBg, ivSelectedMark, tvCryptoAmount, tvCryptoAsset,
          tvCryptoAssetName, tvCryptoNeed, tvCryptoPriceInUsd);
    }
    // Example: a tree holding everything but tv_crypto_need fails the seventh check, so id is
    // R.id.tv_crypto_need and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
