/*
 * Holds the root and seventeen child views of an already inflated undelegate layout, so callers
 * skip repeated lookups. bind searches below the given root for each child id in a fixed order. It
 * throws on the first one missing, naming it by resource name; otherwise it casts the root and
 * builds the binding. There is no inflate method, so the caller must inflate the layout first.
 * Fields and constructor parameters follow the same order, with rootView first.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_undelegate_layout that ActionDispatchConsumer reaches.
 */
public final class FragmentUndelegateLayoutBinding implements ViewBinding {
  /**
   * The same view that was passed to bind. It is public, and getRoot also returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUndelegate;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutAccountTypeBtmx;

  /**
   * The three radio buttons are stored flat beside the two RadioGroups. The binding does not
   * record which group holds which button, so selection logic has to work through the groups or
   * the buttons themselves.
   */
  @NonNull
  public final MaterialRadioButton rbInstant;

  @NonNull
  public final MaterialRadioButton rbMargin;

  @NonNull
  public final MaterialRadioButton rbRegular;

  /**
   * This group and rgUndelegationType are separate fields, each found by its own id, so either one
   * can be the missing view that is reported.
   */
  @NonNull
  public final RadioGroup rgAccountType;

  @NonNull
  public final RadioGroup rgUndelegationType;

  @NonNull
  public final RelativeLayout rlUndelegationAmount;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCashAccount;

  @NonNull
  public final TextView tvCoinAsset;

  @NonNull
  public final TextView tvDelegateTitle;

  @NonNull
  public final TextView tvEstAnnualizedRewardTip;

  @NonNull
  public final TextView tvFeeSub;

  @NonNull
  public final TextView tvRedeemAmountSub;

  /**
   * The argument order must match this signature exactly. Many arguments share a type, such as the
   * six TextViews at the end, so swapping two of them in a direct call would still compile but
   * bind the wrong views. bind passes them in the declared order.
   */
  public FragmentUndelegateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUndelegate, @NonNull TextInputEditText etAmount,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutAccountTypeBtmx,
      @NonNull MaterialRadioButton rbInstant, @NonNull MaterialRadioButton rbMargin,
      @NonNull MaterialRadioButton rbRegular, @NonNull RadioGroup rgAccountType,
      @NonNull RadioGroup rgUndelegationType, @NonNull RelativeLayout rlUndelegationAmount,
      @NonNull TextView tvAll, @NonNull TextView tvCashAccount, @NonNull TextView tvCoinAsset,
      @NonNull TextView tvDelegateTitle, @NonNull TextView tvEstAnnualizedRewardTip,
      @NonNull TextView tvFeeSub, @NonNull TextView tvRedeemAmountSub) {
    this.rootView = rootView;
    this.btnUndelegate = btnUndelegate;
    this.etAmount = etAmount;
    this.ivClose = ivClose;
    this.layoutAccountTypeBtmx = layoutAccountTypeBtmx;
    this.rbInstant = rbInstant;
    this.rbMargin = rbMargin;
    this.rbRegular = rbRegular;
    this.rgAccountType = rgAccountType;
    this.rgUndelegationType = rgUndelegationType;
    this.rlUndelegationAmount = rlUndelegationAmount;
    this.tvAll = tvAll;
    this.tvCashAccount = tvCashAccount;
    this.tvCoinAsset = tvCoinAsset;
    this.tvDelegateTitle = tvDelegateTitle;
    this.tvEstAnnualizedRewardTip = tvEstAnnualizedRewardTip;
    this.tvFeeSub = tvFeeSub;
    this.tvRedeemAmountSub = tvRedeemAmountSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches below rootView, not rootView itself. A view found under an expected id
   * but of another widget type fails with a ClassCastException at its assignment, rather than
   * going through the missing-id path.
   */
  @NonNull
  public static FragmentUndelegateLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break from this block skips the return, so the code after it runs only for a missing view.
    missingId: {
      // With seventeen lookups in sequence, the order decides what is reported. If only
      // tv_redeem_amount_sub is absent, all sixteen earlier lookups run first and the message
      // names tv_redeem_amount_sub. If rb_margin is absent as well, only rb_margin is named.
      id = R.id.btn_undelegate;
      MaterialButton btnUndelegate = ViewBindings.findChildViewById(rootView, id);
      if (btnUndelegate == null) {
        break missingId;
      }

      // Typed as TextInputEditText here. The withdraw binding looks up an id with the same name as
      // a plain EditText, which works because each bind declares the type it expects within its
      // own root.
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

      id = R.id.layout_account_type_btmx;
      ConstraintLayout layoutAccountTypeBtmx = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountTypeBtmx == null) {
        break missingId;
      }

      id = R.id.rb_instant;
      MaterialRadioButton rbInstant = ViewBindings.findChildViewById(rootView, id);
      if (rbInstant == null) {
        break missingId;
      }

      id = R.id.rb_margin;
      MaterialRadioButton rbMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbMargin == null) {
        break missingId;
      }

      id = R.id.rb_regular;
      MaterialRadioButton rbRegular = ViewBindings.findChildViewById(rootView, id);
      if (rbRegular == null) {
        break missingId;
      }

      id = R.id.rg_account_type;
      RadioGroup rgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rgAccountType == null) {
        break missingId;
      }

      id = R.id.rg_undelegation_type;
      RadioGroup rgUndelegationType = ViewBindings.findChildViewById(rootView, id);
      if (rgUndelegationType == null) {
        break missingId;
      }

      id = R.id.rl_undelegation_amount;
      RelativeLayout rlUndelegationAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlUndelegationAmount == null) {
        break missingId;
      }

      // tv_all is also looked up by the withdraw binding, but each search is limited to its own
      // rootView, so the two do not clash.
      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cash_account;
      TextView tvCashAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAccount == null) {
        break missingId;
      }

      id = R.id.tv_coin_asset;
      TextView tvCoinAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAsset == null) {
        break missingId;
      }

      id = R.id.tv_delegate_title;
      TextView tvDelegateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegateTitle == null) {
        break missingId;
      }

      id = R.id.tv_est_annualized_reward_tip;
      TextView tvEstAnnualizedRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEstAnnualizedRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_fee_sub;
      TextView tvFeeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeSub == null) {
        break missingId;
      }

      id = R.id.tv_redeem_amount_sub;
      TextView tvRedeemAmountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemAmountSub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentUndelegateLayoutBinding((LinearLayout) rootView, btnUndelegate, etAmount,
          ivClose, layoutAccountTypeBtmx, rbInstant, rbMargin, rbRegular, rgAccountType,
          rgUndelegationType, rlUndelegationAmount, tvAll, tvCashAccount, tvCoinAsset,
          tvDelegateTitle, tvEstAnnualizedRewardTip, tvFeeSub, tvRedeemAmountSub);
    }
    // Converts the int id that triggered the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so no binding with missing views is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
