/*
 * Holds typed references to eleven views of balance_dialog_withdraw under a LinearLayout root.
 * They are a confirm MaterialButton, a close ImageButton, a layoutRegexAddress row with two text
 * views, and six TextViews for address, amount, arrival quantity, chain, fee and name. There is no
 * inflate method, so the root must already exist and bind is the only factory method. bind checks
 * each id in turn and throws on the first absent one. The constructor is public, so instances can
 * also be made directly.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of balance_dialog_withdraw that WithdrawConfirmDialogFragment reaches.
 */
public final class BalanceDialogWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout layoutRegexAddress;

  @NonNull
  public final TextView tvRegexAddress;

  @NonNull
  public final TextView tvRegexAddressTitle;

  @NonNull
  public final TextView tvWithdrawAddress;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawArrivalQuantity;

  @NonNull
  public final TextView tvWithdrawChain;

  @NonNull
  public final TextView tvWithdrawFee;

  @NonNull
  public final TextView tvWithdrawName;

  /**
   * Parameters follow the fields in alphabetical order of their names, with a run of TextViews
   * from tvRegexAddress to tvWithdrawName; exchanging two of them compiles and binds each field to
   * the other view.
   */
  public BalanceDialogWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageButton ibClose,
      @NonNull LinearLayout layoutRegexAddress, @NonNull TextView tvRegexAddress,
      @NonNull TextView tvRegexAddressTitle, @NonNull TextView tvWithdrawAddress,
      @NonNull TextView tvWithdrawAmount, @NonNull TextView tvWithdrawArrivalQuantity,
      @NonNull TextView tvWithdrawChain, @NonNull TextView tvWithdrawFee,
      @NonNull TextView tvWithdrawName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ibClose = ibClose;
    this.layoutRegexAddress = layoutRegexAddress;
    this.tvRegexAddress = tvRegexAddress;
    this.tvRegexAddressTitle = tvRegexAddressTitle;
    this.tvWithdrawAddress = tvWithdrawAddress;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawArrivalQuantity = tvWithdrawArrivalQuantity;
    this.tvWithdrawChain = tvWithdrawChain;
    this.tvWithdrawFee = tvWithdrawFee;
    this.tvWithdrawName = tvWithdrawName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the root of an already inflated balance_dialog_withdraw; nothing here inflates it.
   */
  @NonNull
  public static BalanceDialogWithdrawBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both btn_confirm and tv_withdraw_fee are absent, the
      // exception names btn_confirm.
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Required like every other view: the layoutRegexAddress row and both its TextViews must be
      // in the layout for bind to succeed.
      id = R.id.layout_regex_address;
      LinearLayout layoutRegexAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegexAddress == null) {
        break missingId;
      }

      id = R.id.tv_regex_address;
      TextView tvRegexAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRegexAddress == null) {
        break missingId;
      }

      id = R.id.tv_regex_address_title;
      TextView tvRegexAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegexAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_address;
      TextView tvWithdrawAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAddress == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_arrival_quantity;
      // findChildViewById's generic result is cast on assignment, so a view under this id that is
      // not a TextView throws ClassCastException here.
      TextView tvWithdrawArrivalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawArrivalQuantity == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_chain;
      TextView tvWithdrawChain = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawChain == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_fee;
      TextView tvWithdrawFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawFee == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_name;
      TextView tvWithdrawName = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new BalanceDialogWithdrawBinding((LinearLayout) rootView, btnConfirm, ibClose,
          layoutRegexAddress, tvRegexAddress, tvRegexAddressTitle, tvWithdrawAddress,
          tvWithdrawAmount, tvWithdrawArrivalQuantity, tvWithdrawChain, tvWithdrawFee,
          tvWithdrawName);
    }
    // getResourceName returns the "package:type/entry" form, so a missing close button gives a
    // message ending in ":id/ib_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null keeps every binding built by bind free of null
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
