/*
 * Binds the dialog_p2p_protocol layout: a close image, a plain View found as message, a
 * RadioButton and two text views under a LinearLayout root. This class offers only bind, with no
 * inflate, so callers must already have the inflated tree. bind throws a NullPointerException
 * naming the first id it cannot find, or returns an instance holding all five views.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_p2p_protocol that P2PProtocolDialogFragment reaches.
 */
public final class DialogP2pProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgreeProtocolClose;

  /**
   * Declared as View, so any view class at message is accepted, and callers need a cast to use
   * methods of a subclass.
   */
  @NonNull
  public final View message;

  /**
   * The checked state lives in the RadioButton itself; this field only points to it.
   */
  @NonNull
  public final RadioButton radioAgreeProtocol;

  @NonNull
  public final TextView tvAgreeProtocolConfirm;

  @NonNull
  public final TextView tvReadAgree;

  public DialogP2pProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAgreeProtocolClose, @NonNull View message,
      @NonNull RadioButton radioAgreeProtocol, @NonNull TextView tvAgreeProtocolConfirm,
      @NonNull TextView tvReadAgree) {
    this.rootView = rootView;
    this.ivAgreeProtocolClose = ivAgreeProtocolClose;
    this.message = message;
    this.radioAgreeProtocol = radioAgreeProtocol;
    this.tvAgreeProtocolConfirm = tvAgreeProtocolConfirm;
    this.tvReadAgree = tvReadAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate here, rootView must be the root of an already inflated dialog_p2p_protocol
   * tree, or the lookups or the LinearLayout cast can fail.
   */
  @NonNull
  public static DialogP2pProtocolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_agree_protocol_close;
      ImageView ivAgreeProtocolClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeProtocolClose == null) {
        break missingId;
      }

      id = R.id.message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.radio_agree_protocol;
      RadioButton radioAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (radioAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol_confirm;
      TextView tvAgreeProtocolConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocolConfirm == null) {
        break missingId;
      }

      id = R.id.tv_read_agree;
      TextView tvReadAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAgree == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogP2pProtocolBinding((LinearLayout) rootView, ivAgreeProtocolClose, message,
          radioAgreeProtocol, tvAgreeProtocolConfirm, tvReadAgree);
    }
    // For example, a tree without radio_agree_protocol gives a message ending in
    // id/radio_agree_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
