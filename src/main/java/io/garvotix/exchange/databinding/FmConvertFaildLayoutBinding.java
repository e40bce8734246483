/*
 * Binds nine child views of an already inflated tree to final fields; bind is the only factory
 * here, so callers create the tree themselves and pass its root in. bind looks up each ID in a
 * fixed order and calls the constructor only if all nine are found; otherwise it throws naming the
 * first absent ID. Field names here do not follow the IDs, so the ID-to-field mapping exists only
 * in bind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of fm_convert_faild_layout that SwapFaildFragment reaches.
 */
public final class FmConvertFaildLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayoutCompat there; getRoot returns this object.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * Filled from the view with ID iv_close, despite the different field name.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ShapeableImageView convertFromLogo;

  @NonNull
  public final ShapeableImageView receiveLogo;

  /**
   * Filled from mbt_try_again; renaming the field leaves the lookup unchanged, and only editing
   * bind changes the ID.
   */
  @NonNull
  public final MaterialButton tryAgainButton;

  @NonNull
  public final TextView convertAssetInfo;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView receiveAndAmount;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView transactionValueText;

  /**
   * Stores the arguments without checks, and the order must match bind's return; two swapped
   * ShapeableImageView or TextView arguments would compile and wire the wrong views.
   */
  public FmConvertFaildLayoutBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ImageView closeImage, @NonNull ShapeableImageView convertFromLogo,
      @NonNull ShapeableImageView receiveLogo, @NonNull MaterialButton tryAgainButton,
      @NonNull TextView convertAssetInfo, @NonNull TextView priceText,
      @NonNull TextView receiveAndAmount, @NonNull TextView summaryText,
      @NonNull TextView transactionValueText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.convertFromLogo = convertFromLogo;
    this.receiveLogo = receiveLogo;
    this.tryAgainButton = tryAgainButton;
    this.convertAssetInfo = convertAssetInfo;
    this.priceText = priceText;
    this.receiveAndAmount = receiveAndAmount;
    this.summaryText = summaryText;
    this.transactionValueText = transactionValueText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FmConvertFaildLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break leaves this block with id still set to the lookup that failed; the block ends in a
    // return, so only a failure reaches the code after it.
    missingId: {
      // findChildViewById searches below rootView and yields a generic type, so a view of the
      // wrong class fails with ClassCastException at this assignment.
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_convert_from_logo;
      ShapeableImageView convertFromLogo = ViewBindings.findChildViewById(rootView, id);
      if (convertFromLogo == null) {
        break missingId;
      }

      id = R.id.iv_receive_logo;
      ShapeableImageView receiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (receiveLogo == null) {
        break missingId;
      }

      id = R.id.mbt_try_again;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.tv_convert_asset_info;
      TextView convertAssetInfo = ViewBindings.findChildViewById(rootView, id);
      if (convertAssetInfo == null) {
        break missingId;
      }

      // tv_price feeds priceText; if iv_close through tv_convert_asset_info are found and this one
      // is not, the message names tv_price and the last three IDs go unchecked.
      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_receive_and_amount;
      TextView receiveAndAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiveAndAmount == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.tv_transaction_value;
      TextView transactionValueText = ViewBindings.findChildViewById(rootView, id);
      if (transactionValueText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new FmConvertFaildLayoutBinding((LinearLayoutCompat) rootView, closeImage,
          convertFromLogo, receiveLogo, tryAgainButton, convertAssetInfo, priceText,
          receiveAndAmount, summaryText, transactionValueText);
    }
    // getResourceName converts the int into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at once, so no half-filled object ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
