/*
 * Wraps a dialog_p2p_sell_order_receive_layout tree and exposes an image, a container, two buttons
 * and four text views as typed non-null fields. Only bind is offered, so the caller inflates the
 * layout itself and passes its root. bind looks each view up by id in a fixed order and builds the
 * binding only when all are found. A miss becomes a NullPointerException naming that id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_p2p_sell_order_receive_layout that P2PSellOrderReceiveDialogFragment reaches.
 */
public final class DialogP2pSellOrderReceiveLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names here do not follow the ids: closeIcon comes from ivAgreeProtocolClose,
   * payInfoLayout from layout_receive_payment_info, and the two buttons from mbt_cancel and
   * mbt_confirm. Search the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout payInfoLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Declared AppCompatTextView, a narrower type than the TextView used for receiveAmount, so the
   * views behind these three ids must be AppCompatTextView or a subclass for the lookup assignment
   * to succeed.
   */
  @NonNull
  public final AppCompatTextView payAmount;

  @NonNull
  public final AppCompatTextView payee;

  @NonNull
  public final AppCompatTextView paymentMethod;

  @NonNull
  public final TextView receiveAmount;

  public DialogP2pSellOrderReceiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout payInfoLayout,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull AppCompatTextView payAmount, @NonNull AppCompatTextView payee,
      @NonNull AppCompatTextView paymentMethod, @NonNull TextView receiveAmount) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.payInfoLayout = payInfoLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.payAmount = payAmount;
    this.payee = payee;
    this.paymentMethod = paymentMethod;
    this.receiveAmount = receiveAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, as the ConstraintLayout that the cast there required.
    return rootView;
  }

  @NonNull
  public static DialogP2pSellOrderReceiveLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ivAgreeProtocolClose;
      // First lookup; if the tree lacks ivAgreeProtocolClose, nothing else is searched and the
      // message names that id.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layout_receive_payment_info;
      LinearLayout payInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (payInfoLayout == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      // The assignment casts the found view, so a view under tv_pay_amount that is not an
      // AppCompatTextView throws ClassCastException here rather than taking the missing-view path.
      AppCompatTextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.tv_payee;
      AppCompatTextView payee = ViewBindings.findChildViewById(rootView, id);
      if (payee == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_receive_amount;
      TextView receiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogP2pSellOrderReceiveLayoutBinding((ConstraintLayout) rootView, closeIcon,
          payInfoLayout, cancelButton, confirmButton, payAmount, payee, paymentMethod,
          receiveAmount);
    }
    // id still holds the failed lookup, because break leaves the block right after that id was
    // assigned; any views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
