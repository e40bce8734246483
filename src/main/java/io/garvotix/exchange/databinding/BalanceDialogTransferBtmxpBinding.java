/*
 * Gives typed access to ten views of layout balance_dialog_transfer_btmxp plus its LinearLayout
 * root. inflate inflates the layout with no parent and hands the root straight to bind; bind can
 * also be called on a root that was inflated elsewhere. bind looks the ids up in a fixed order,
 * leaving a labeled block on the first null, and calls the constructor only after all ten are
 * found. amountInput is the only EditText among the fields.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of balance_dialog_transfer_btmxp that ResultObserver reaches.
 */
public final class BalanceDialogTransferBtmxpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * From amount_input; being an EditText, this is where typed input is read.
   */
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final ImageView ivClose;

  /**
   * From iv_switch; ivClose above comes from iv_close.
   */
  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFrom;

  /**
   * From tv_go_trade.
   */
  @NonNull
  public final TextView tvGoTrade;

  @NonNull
  public final TextView tvTo;

  public BalanceDialogTransferBtmxpBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountInput, @NonNull TextView availableText, @NonNull Button btnConfirm,
      @NonNull TextView feeText, @NonNull ImageView ivClose, @NonNull ImageView ivSwitch,
      @NonNull TextView tvAll, @NonNull TextView tvFrom, @NonNull TextView tvGoTrade,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.availableText = availableText;
    this.btnConfirm = btnConfirm;
    this.feeText = feeText;
    this.ivClose = ivClose;
    this.ivSwitch = ivSwitch;
    this.tvAll = tvAll;
    this.tvFrom = tvFrom;
    this.tvGoTrade = tvGoTrade;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceDialogTransferBtmxpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams, and the root is left
    // unattached for the caller.
    return bind(inflater.inflate(R.layout.balance_dialog_transfer_btmxp, null, false));
  }

  /**
   * Precondition: rootView is the root of this layout or of one with the same ids; each id is
   * searched for among the root's children, and the root itself must be a LinearLayout.
   */
  @NonNull
  public static BalanceDialogTransferBtmxpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // break missingId leaves only this labeled block and lands on the throw below; the return is
    // the only other way out.
    missingId: {
      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.available_text;
      TextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_go_trade;
      TextView tvGoTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTrade == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several are TextViews, so swapping two
      // would still compile and bind the wrong view.
      return new BalanceDialogTransferBtmxpBinding((LinearLayout) rootView, amountInput,
          availableText, btnConfirm, feeText, ivClose, ivSwitch, tvAll, tvFrom, tvGoTrade, tvTo);
    }
    // e.g. with amount_input through iv_switch found and tv_all absent, the message ends with
    // :id/tv_all and tv_from, tv_go_trade and tv_to are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
