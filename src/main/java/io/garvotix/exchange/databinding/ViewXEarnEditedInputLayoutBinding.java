/*
 * Binds seventeen child views of one inflated layout to final fields, with the root kept
 * alongside: one AppCompatEditText, two image views, four linear containers and ten TextViews.
 * bind is the only path that checks them. It resolves each id under the root in the order written,
 * and it stops at the first absent id and throws a NullPointerException naming it. Otherwise it
 * passes all seventeen views to the constructor. The fields are set once and never looked up
 * again, so the binding stays tied to the view objects present at bind time.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of view_x_earn_edited_input_layout, which XEarnEditedInputLayout inflates into itself.
 */
public final class ViewXEarnEditedInputLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind passes its argument through without a cast and accepts any root
   * class.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatEditText edContent;

  /**
   * Any ImageView subclass found under ib_earn_change_max satisfies this field's type.
   */
  @NonNull
  public final ImageView ibEarnChangeMax;

  /**
   * ShapeableImageView is stricter than ImageView. The view with iv_logo in this layout must be
   * that Material class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llBalanceView;

  /**
   * The one container typed LinearLayout rather than LinearLayoutCompat. A LinearLayoutCompat with
   * this id would fail the cast, since LinearLayoutCompat does not extend LinearLayout.
   */
  @NonNull
  public final LinearLayout llInputMax;

  @NonNull
  public final LinearLayoutCompat llInputMenu;

  @NonNull
  public final LinearLayoutCompat llMinDeposit;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvAssetName;

  @NonNull
  public final TextView tvEarnMax;

  @NonNull
  public final TextView tvInputBalancePrice;

  @NonNull
  public final TextView tvInputHelpContent;

  @NonNull
  public final TextView tvInputMenuTitle;

  @NonNull
  public final TextView tvInputMinDeposit;

  @NonNull
  public final TextView tvInputMinDepositValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsd;

  /**
   * Eighteen parameters in the same order as the fields. Ten of them are TextViews side by side,
   * so a direct caller who swaps two still compiles and gets fields holding the wrong views.
   */
  public ViewXEarnEditedInputLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatEditText edContent, @NonNull ImageView ibEarnChangeMax,
      @NonNull ShapeableImageView ivLogo, @NonNull LinearLayoutCompat llBalanceView,
      @NonNull LinearLayout llInputMax, @NonNull LinearLayoutCompat llInputMenu,
      @NonNull LinearLayoutCompat llMinDeposit, @NonNull TextView tvAssetCode,
      @NonNull TextView tvAssetName, @NonNull TextView tvEarnMax,
      @NonNull TextView tvInputBalancePrice, @NonNull TextView tvInputHelpContent,
      @NonNull TextView tvInputMenuTitle, @NonNull TextView tvInputMinDeposit,
      @NonNull TextView tvInputMinDepositValue, @NonNull TextView tvTitle, @NonNull TextView tvUsd) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.ibEarnChangeMax = ibEarnChangeMax;
    this.ivLogo = ivLogo;
    this.llBalanceView = llBalanceView;
    this.llInputMax = llInputMax;
    this.llInputMenu = llInputMenu;
    this.llMinDeposit = llMinDeposit;
    this.tvAssetCode = tvAssetCode;
    this.tvAssetName = tvAssetName;
    this.tvEarnMax = tvEarnMax;
    this.tvInputBalancePrice = tvInputBalancePrice;
    this.tvInputHelpContent = tvInputHelpContent;
    this.tvInputMenuTitle = tvInputMenuTitle;
    this.tvInputMinDeposit = tvInputMinDeposit;
    this.tvInputMinDepositValue = tvInputMinDepositValue;
    this.tvTitle = tvTitle;
    this.tvUsd = tvUsd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Seventeen lookups run before any binding exists. On a layout missing only tv_usd, all sixteen
   * earlier lookups succeed, and their results are discarded when the throw happens.
   */
  @NonNull
  public static ViewXEarnEditedInputLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_content;
      // The target type comes from this declaration, so the view found for ed_content must be an
      // AppCompatEditText or a subclass.
      AppCompatEditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.ib_earn_change_max;
      ImageView ibEarnChangeMax = ViewBindings.findChildViewById(rootView, id);
      if (ibEarnChangeMax == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_balance_view;
      LinearLayoutCompat llBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (llBalanceView == null) {
        break missingId;
      }

      id = R.id.ll_input_max;
      LinearLayout llInputMax = ViewBindings.findChildViewById(rootView, id);
      if (llInputMax == null) {
        break missingId;
      }

      id = R.id.ll_input_menu;
      LinearLayoutCompat llInputMenu = ViewBindings.findChildViewById(rootView, id);
      if (llInputMenu == null) {
        break missingId;
      }

      id = R.id.ll_min_deposit;
      LinearLayoutCompat llMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.tv_earn_max;
      TextView tvEarnMax = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMax == null) {
        break missingId;
      }

      id = R.id.tv_input_balance_price;
      TextView tvInputBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBalancePrice == null) {
        break missingId;
      }

      id = R.id.tv_input_help_content;
      TextView tvInputHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHelpContent == null) {
        break missingId;
      }

      // tv_input_menu_title is also looked up by other bindings in this package. The search stays
      // beneath rootView, so only a view inside this root can match.
      id = R.id.tv_input_menu_title;
      TextView tvInputMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_min_deposit;
      TextView tvInputMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_input_min_deposit_value;
      TextView tvInputMinDepositValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputMinDepositValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_usd;
      TextView tvUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvUsd == null) {
        break missingId;
      }

      return new ViewXEarnEditedInputLayoutBinding(rootView, edContent, ibEarnChangeMax, ivLogo,
          llBalanceView, llInputMax, llInputMenu, llMinDeposit, tvAssetCode, tvAssetName,
          tvEarnMax, tvInputBalancePrice, tvInputHelpContent, tvInputMenuTitle, tvInputMinDeposit,
          tvInputMinDepositValue, tvTitle, tvUsd);
    }
    // id still holds the last value assigned before the break. For example, it is
    // R.id.ll_min_deposit if the six lookups before it succeeded, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
