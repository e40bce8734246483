/*
 * Binds a payment-method row from an already-inflated view; it offers bind only, with no inflate.
 * bind looks up six children by id, two of them as ShapeableImageView. It then either returns a
 * holder with the ConstraintLayout root or throws a NullPointerException naming the first id it
 * could not find.
 */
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

public final class ItemEarnPaymentMethodLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id iv_bank_logo.
   */
  @NonNull
  public final ShapeableImageView finVipWithdrawalIcon;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The view at iv_selected_bg must be a ShapeableImageView, or the typed assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivSelectedBg;

  @NonNull
  public final ImageView ivSelectedMark;

  /**
   * Holds the view with id tv_bank_code.
   */
  @NonNull
  public final TextView finDepositCode;

  /**
   * Holds the view with id tv_bank_name.
   */
  @NonNull
  public final TextView finVipWithdrawalBankName;

  /**
   * Stores the views without checks; bind calls it only after every lookup succeeds.
   */
  public ItemEarnPaymentMethodLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView finVipWithdrawalIcon, @NonNull ImageView ivDelete,
      @NonNull ShapeableImageView ivSelectedBg, @NonNull ImageView ivSelectedMark,
      @NonNull TextView finDepositCode, @NonNull TextView finVipWithdrawalBankName) {
    this.rootView = rootView;
    this.finVipWithdrawalIcon = finVipWithdrawalIcon;
    this.ivDelete = ivDelete;
    this.ivSelectedBg = ivSelectedBg;
    this.ivSelectedMark = ivSelectedMark;
    this.finDepositCode = finDepositCode;
    this.finVipWithdrawalBankName = finVipWithdrawalBankName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the layout root, a ConstraintLayout, containing all six ids.
   */
  @NonNull
  public static ItemEarnPaymentMethodLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic lookup casts its result on assignment, so a view at iv_bank_logo that is not a
      // ShapeableImageView throws ClassCastException instead of breaking out.
      id = R.id.iv_bank_logo;
      ShapeableImageView finVipWithdrawalIcon = ViewBindings.findChildViewById(rootView, id);
      if (finVipWithdrawalIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_selected_bg;
      ShapeableImageView ivSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBg == null) {
        break missingId;
      }

      id = R.id.iv_selected_mark;
      ImageView ivSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMark == null) {
        break missingId;
      }

      id = R.id.tv_bank_code;
      TextView finDepositCode = ViewBindings.findChildViewById(rootView, id);
      if (finDepositCode == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView finVipWithdrawalBankName = ViewBindings.findChildViewById(rootView, id);
      if (finVipWithdrawalBankName == null) {
        break missingId;
      }

      return new ItemEarnPaymentMethodLayoutBinding((ConstraintLayout) rootView, finVipWithdrawalIcon,
          ivDelete, ivSelectedBg, ivSelectedMark, finDepositCode, finVipWithdrawalBankName);
    }
    // id is left at the id that failed; if tv_bank_code is absent, its resource name is reported
    // even when tv_bank_name is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
