/*
 * Wraps a view tree with a ConstraintLayout root holding one ShapeableImageView and four
 * TextViews. Only bind is provided, so the caller must inflate the tree itself and pass its root
 * in. bind looks up each child by id in a fixed order. It returns a binding with all five, or
 * throws a NullPointerException naming the first id that is absent.
 */
package io.garvotix.exchange.databinding;

import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ItemNewBalanceLayoutBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Named root rather than rootView; the constructor stores its rootView argument here and getRoot
   * returns it typed as View.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivNewBalanceLogo;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoAmount;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoAssetCode;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoAssetCodeName;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvCryptoUsd;

  public ItemNewBalanceLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivNewBalanceLogo,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAmount,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAssetCode,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAssetCodeName,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoUsd) {
    this.root = rootView;
    this.ivNewBalanceLogo = ivNewBalanceLogo;
    this.tvCryptoAmount = tvCryptoAmount;
    this.tvCryptoAssetCode = tvCryptoAssetCode;
    this.tvCryptoAssetCodeName = tvCryptoAssetCodeName;
    this.tvCryptoUsd = tvCryptoUsd;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return root;
  }

  /**
   * rootView must be the ConstraintLayout at the top of the tree; the children are searched
   * beneath it by id.
   */
  @androidx.annotation.NonNull
  public static ItemNewBalanceLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run iv_new_balance_logo, tv_crypto_amount, tv_crypto_asset_code,
    // tv_crypto_asset_code_name, then tv_crypto_usd; a break from any of them jumps past the
    // return to the error path.
    missingId: {
      id = R.id.iv_new_balance_logo;
      com.google.android.material.imageview.ShapeableImageView ivNewBalanceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBalanceLogo == null) {
        break missingId;
      }

      id = R.id.tv_crypto_amount;
      android.widget.TextView tvCryptoAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAmount == null) {
        break missingId;
      }

      id = R.id.tv_crypto_asset_code;
      android.widget.TextView tvCryptoAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_crypto_asset_code_name;
      android.widget.TextView tvCryptoAssetCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAssetCodeName == null) {
        break missingId;
      }

      id = R.id.tv_crypto_usd;
      android.widget.TextView tvCryptoUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoUsd == null) {
        break missingId;
      }

      // Reached only when all five lookups were non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemNewBalanceLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivNewBalanceLogo, tvCryptoAmount, tvCryptoAssetCode, tvCryptoAssetCodeName, tvCryptoUsd);
    }
    // Example: with tv_crypto_usd absent, four lookups succeed, id holds R.id.tv_crypto_usd, and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
