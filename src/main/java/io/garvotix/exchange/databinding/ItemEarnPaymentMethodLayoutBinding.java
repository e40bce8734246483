package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds an already inflated payment method row; all six child views are required.
 */
public final class ItemEarnPaymentMethodLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bankLogoImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ShapeableImageView selectedBackgroundImage;

  @NonNull
  public final ImageView selectedMarkImage;

  @NonNull
  public final TextView tvBankCode;

  @NonNull
  public final TextView tvBankName;

  public ItemEarnPaymentMethodLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bankLogoImage, @NonNull ImageView deleteImage,
      @NonNull ShapeableImageView selectedBackgroundImage, @NonNull ImageView selectedMarkImage,
      @NonNull TextView tvBankCode, @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.bankLogoImage = bankLogoImage;
    this.deleteImage = deleteImage;
    this.selectedBackgroundImage = selectedBackgroundImage;
    this.selectedMarkImage = selectedMarkImage;
    this.tvBankCode = tvBankCode;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds an existing view without inflating or attaching it; the caller owns the view and its
   * parent.
   */
  @NonNull
  public static ItemEarnPaymentMethodLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception below names the first view that was not
    // found.
    missingId: {
      id = R.id.iv_bank_logo;
      ShapeableImageView bankLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (bankLogoImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_selected_bg;
      ShapeableImageView selectedBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_selected_mark;
      ImageView selectedMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarkImage == null) {
        break missingId;
      }

      id = R.id.tv_bank_code;
      TextView tvBankCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCode == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new ItemEarnPaymentMethodLayoutBinding((ConstraintLayout) rootView, bankLogoImage,
          deleteImage, selectedBackgroundImage, selectedMarkImage, tvBankCode, tvBankName);
    }
    // Reached only through a break, when one of the required child views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
