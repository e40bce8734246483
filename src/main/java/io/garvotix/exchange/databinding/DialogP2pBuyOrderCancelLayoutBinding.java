/*
 * Binds the dialog_p2p_buy_order_cancel_layout layout to seven typed views: a close image, a
 * nested LinearLayout, two MaterialButtons and three text views. Instances come from inflate,
 * which creates the tree and calls bind, or from bind called directly on a view that already holds
 * that tree. bind checks the ids one after another and throws a NullPointerException naming the
 * first one that is absent. Otherwise it casts the root and builds the instance.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_p2p_buy_order_cancel_layout that P2PBuyOrderCancelDialogFragment reaches.
 */
public final class DialogP2pBuyOrderCancelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Also a LinearLayout, but it is found by its own id below the root, so it is a different view
   * from rootView.
   */
  @NonNull
  public final LinearLayout layoutReceivePaymentInfo;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayee;

  @NonNull
  public final TextView tvPaymentMethod;

  /**
   * Accepts any views in this order; nothing here ties them to one tree, and bind ensures that by
   * finding all of them under the same root.
   */
  public DialogP2pBuyOrderCancelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutReceivePaymentInfo,
      @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtConfirm,
      @NonNull TextView tvPayAmount, @NonNull TextView tvPayee, @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutReceivePaymentInfo = layoutReceivePaymentInfo;
    this.mbtCancel = mbtCancel;
    this.mbtConfirm = mbtConfirm;
    this.tvPayAmount = tvPayAmount;
    this.tvPayee = tvPayee;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pBuyOrderCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which is the view bind needs; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_p2p_buy_order_cancel_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null; the root is added as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pBuyOrderCancelLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The block label has the same name as the String declared after the block; Java keeps labels
    // and local variables in separate namespaces, so the two do not clash.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_receive_payment_info;
      LinearLayout layoutReceivePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceivePaymentInfo == null) {
        break missingId;
      }

      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_confirm;
      MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (mbtConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_payee;
      TextView tvPayee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayee == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogP2pBuyOrderCancelLayoutBinding((LinearLayout) rootView, ivClose,
          layoutReceivePaymentInfo, mbtCancel, mbtConfirm, tvPayAmount, tvPayee, tvPaymentMethod);
    }
    // For example, a tree lacking tv_payee produces a message ending in id/tv_payee, because that
    // id was the last one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
