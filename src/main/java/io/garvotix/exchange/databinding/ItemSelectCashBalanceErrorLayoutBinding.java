/*
 * Binds a view tree with a FrameLayout root holding a ShapeableImageView, a LinearLayoutCompat,
 * two MaterialButtons and seven TextViews. Only bind is provided, so the caller inflates the tree
 * and passes its root. bind resolves each id in a fixed order and builds the binding when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id that came back
 * null. All references are final and set once in the constructor.
 */
package io.garvotix.exchange.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ItemSelectCashBalanceErrorLayoutBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as FrameLayout; bind fills it by casting its argument, so the tree's top view must be a
   * FrameLayout or the cast throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout root;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivCryptoLogo;

  /**
   * Found under ll_action_button; it and the two MaterialButtons are separate lookups across the
   * whole tree, so the buttons need not be its children for bind to succeed.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llActionButton;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton mbtFundBuy;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton mbtUserMax;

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

  @androidx.annotation.NonNull
  public final android.widget.TextView tvErrorContent;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvErrorTitle;

  /**
   * Twelve views in the order rootView, ivCryptoLogo, llActionButton, mbtFundBuy, mbtUserMax, then
   * the seven TextViews; bind passes them in exactly this order.
   */
  public ItemSelectCashBalanceErrorLayoutBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivCryptoLogo,
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat llActionButton,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton mbtFundBuy,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton mbtUserMax,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAmount,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAsset,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoAssetName,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoNeed,
      @androidx.annotation.NonNull android.widget.TextView tvCryptoPriceInUsd,
      @androidx.annotation.NonNull android.widget.TextView tvErrorContent,
      @androidx.annotation.NonNull android.widget.TextView tvErrorTitle) {
    this.root = rootView;
    this.ivCryptoLogo = ivCryptoLogo;
    this.llActionButton = llActionButton;
    this.mbtFundBuy = mbtFundBuy;
    this.mbtUserMax = mbtUserMax;
    this.tvCryptoAmount = tvCryptoAmount;
    this.tvCryptoAsset = tvCryptoAsset;
    this.tvCryptoAssetName = tvCryptoAssetName;
    this.tvCryptoNeed = tvCryptoNeed;
    this.tvCryptoPriceInUsd = tvCryptoPriceInUsd;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return root;
  }

  /**
   * rootView and all of its nested children are searched for each id; the method never returns
   * null, it either returns a full binding or throws.
   */
  @androidx.annotation.NonNull
  public static ItemSelectCashBalanceErrorLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every lookup sets id first, so a break leaves the failed id in place for the message below;
    // the order of the checks decides which id is reported when several are absent.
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

      id = R.id.ll_action_button;
      androidx.appcompat.widget.LinearLayoutCompat llActionButton = ViewBindings.findChildViewById(rootView, id);
      if (llActionButton == null) {
        break missingId;
      }

      id = R.id.mbt_fund_buy;
      com.google.android.material.button.MaterialButton mbtFundBuy = ViewBindings.findChildViewById(rootView, id);
      if (mbtFundBuy == null) {
        break missingId;
      }

      id = R.id.mbt_user_max;
      com.google.android.material.button.MaterialButton mbtUserMax = ViewBindings.findChildViewById(rootView, id);
      if (mbtUserMax == null) {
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

      // The two error TextViews are checked last, so a tree lacking both reports tv_error_content,
      // the earlier of them.
      id = R.id.tv_error_content;
      android.widget.TextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      android.widget.TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Reached only if no break fired; the arguments follow the constructor's order, with
      // rootView cast to FrameLayout.
      return new ItemSelectCashBalanceErrorLayoutBinding((android.widget.FrameLayout) rootView,
          ivCryptoLogo, llActionButton, mbtFundBuy, mbtUserMax, tvCryptoAmount, tvCryptoAsset,
          tvCryptoAssetName, tvCryptoNeed, tvCryptoPriceInUsd, tvErrorContent, tvErrorTitle);
    }
    // Example: if mbt_user_max is absent, the lookups up to mbt_fund_buy succeed, id holds
    // R.id.mbt_user_max, and getResourceName gives the package:id/mbt_user_max form shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
