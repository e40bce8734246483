/*
 * Resolves a ConstraintLayout root and ten child views from an already inflated view, including a
 * TextInputEditText, a MaterialButton and the project's RoundCornerTextView. bind tries the ids in
 * field order and returns a binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first id it could not find. Nothing else is computed or
 * cached.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.garvotix.exchange.widget.textview.RoundCornerTextView;

/**
 * Views of dialog_fragment_zalvara_redeem_layout that ZalvaraRedeemConsumer reaches.
 */
public final class DialogFragmentZalvaraRedeemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRedeem;

  /**
   * Looked up by et_amount, an id the deposit binding also uses. The lookup is made under this
   * rootView only.
   */
  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final ImageView ivClose;

  /**
   * Shares the layout_deposit_amount id with the deposit binding. bind here only needs some
   * RelativeLayout with that id under this root.
   */
  @NonNull
  public final RelativeLayout layoutDepositAmount;

  @NonNull
  public final RoundCornerTextView rtvTip;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvInputError;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvRedeemTitle;

  @NonNull
  public final TextView tvTokenRewardHour;

  /**
   * Five parameters share the TextView type, so swapping arguments among them compiles silently.
   * bind fills them in declaration order.
   */
  public DialogFragmentZalvaraRedeemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRedeem, @NonNull TextInputEditText etAmount,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutDepositAmount,
      @NonNull RoundCornerTextView rtvTip, @NonNull TextView tvAvailableAmount,
      @NonNull TextView tvInputError, @NonNull TextView tvMax, @NonNull TextView tvRedeemTitle,
      @NonNull TextView tvTokenRewardHour) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.etAmount = etAmount;
    this.ivClose = ivClose;
    this.layoutDepositAmount = layoutDepositAmount;
    this.rtvTip = rtvTip;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvInputError = tvInputError;
    this.tvMax = tvMax;
    this.tvRedeemTitle = tvRedeemTitle;
    this.tvTokenRewardHour = tvTokenRewardHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentZalvaraRedeemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Checks run top to bottom, so if btn_redeem and tv_max are both absent, only btn_redeem
      // appears in the exception.
      id = R.id.btn_redeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_deposit_amount;
      RelativeLayout layoutDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepositAmount == null) {
        break missingId;
      }

      // The cast in this assignment needs a RoundCornerTextView or subclass under rtv_tip. Any
      // other class throws ClassCastException before the null check runs.
      id = R.id.rtv_tip;
      RoundCornerTextView rtvTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvTip == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_input_error;
      TextView tvInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputError == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_redeem_title;
      TextView tvRedeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemTitle == null) {
        break missingId;
      }

      // Last check; after it every local is non-null, and the constructor receives all ten.
      id = R.id.tv_token_reward_hour;
      TextView tvTokenRewardHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenRewardHour == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogFragmentZalvaraRedeemLayoutBinding((ConstraintLayout) rootView, btnRedeem,
          etAmount, ivClose, layoutDepositAmount, rtvTip, tvAvailableAmount, tvInputError, tvMax,
          tvRedeemTitle, tvTokenRewardHour);
    }
    // Example: with every id present except tv_redeem_title, id holds that id here, and the
    // message ends in :id/tv_redeem_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
