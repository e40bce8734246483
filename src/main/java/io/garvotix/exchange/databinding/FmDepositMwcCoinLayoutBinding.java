/*
 * Binds nine child views of an already inflated ConstraintLayout tree to final fields; bind is the
 * only factory, so the caller creates the tree and passes its root. bind checks each ID in a fixed
 * order and calls the constructor only when all are present, otherwise it throws naming the first
 * absent one. Several fields require AppCompat widget classes, so the layout's view types must
 * match or the assignments in bind fail.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fm_deposit_mwc_coin_layout that MultiTextWatcher reaches.
 */
public final class FmDepositMwcCoinLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to ConstraintLayout there; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeposit;

  /**
   * The view under et_slackpack must be an AppCompatEditText or subclass; a plain EditText would
   * fail in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etSlackpack;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final ImageView ivResponseCopy;

  @NonNull
  public final ImageView ivWalletAddressCopy;

  /**
   * Declared as plain TextView, so any TextView subclass passes here, unlike the three
   * AppCompatTextView fields, which need that class or a subclass.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final AppCompatTextView tvResponse;

  @NonNull
  public final AppCompatTextView tvTipsDetailLink;

  @NonNull
  public final AppCompatTextView tvWalletAddress;

  /**
   * Stores arguments without checks; order must match bind's return, since swapped ImageView or
   * AppCompatTextView arguments would compile and wire the wrong views.
   */
  public FmDepositMwcCoinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeposit, @NonNull AppCompatEditText etSlackpack,
      @NonNull ImageView ivPaste, @NonNull ImageView ivResponseCopy,
      @NonNull ImageView ivWalletAddressCopy, @NonNull TextView tvError,
      @NonNull AppCompatTextView tvResponse, @NonNull AppCompatTextView tvTipsDetailLink,
      @NonNull AppCompatTextView tvWalletAddress) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.etSlackpack = etSlackpack;
    this.ivPaste = ivPaste;
    this.ivResponseCopy = ivResponseCopy;
    this.ivWalletAddressCopy = ivWalletAddressCopy;
    this.tvError = tvError;
    this.tvResponse = tvResponse;
    this.tvTipsDetailLink = tvTipsDetailLink;
    this.tvWalletAddress = tvWalletAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDepositMwcCoinLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break exits with id set to the failed lookup; the block ends in a return, so only a miss
    // reaches the code after it.
    missingId: {
      // findChildViewById searches below rootView and returns a generic type, so a wrong view
      // class fails at this assignment, not as null.
      id = R.id.btn_deposit;
      MaterialButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.et_slackpack;
      AppCompatEditText etSlackpack = ViewBindings.findChildViewById(rootView, id);
      if (etSlackpack == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.iv_response_copy;
      ImageView ivResponseCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivResponseCopy == null) {
        break missingId;
      }

      id = R.id.iv_wallet_address_copy;
      ImageView ivWalletAddressCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletAddressCopy == null) {
        break missingId;
      }

      // Worked case: if the first five views exist and tv_error does not, id ends as R.id.tv_error
      // and the last three IDs go unchecked.
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_response;
      AppCompatTextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      id = R.id.tv_tips_detail_link;
      AppCompatTextView tvTipsDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDetailLink == null) {
        break missingId;
      }

      id = R.id.tv_wallet_address;
      AppCompatTextView tvWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAddress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FmDepositMwcCoinLayoutBinding((ConstraintLayout) rootView, btnDeposit,
          etSlackpack, ivPaste, ivResponseCopy, ivWalletAddressCopy, tvError, tvResponse,
          tvTipsDetailLink, tvWalletAddress);
    }
    // getResourceName converts the int into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails immediately, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
