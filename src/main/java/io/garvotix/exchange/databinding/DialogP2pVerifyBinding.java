package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_p2p_verify that P2PVerifyDialogFragment reaches.
 */
public final class DialogP2pVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivP2PVerifyBg;

  @NonNull
  public final ImageView ivP2PVerifyClose;

  @NonNull
  public final TextView tvP2PVerify;

  @NonNull
  public final TextView tvP2PVerifyContent;

  @NonNull
  public final TextView tvP2PVerifyTitle;

  public DialogP2pVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivP2PVerifyBg, @NonNull ImageView ivP2PVerifyClose,
      @NonNull TextView tvP2PVerify, @NonNull TextView tvP2PVerifyContent,
      @NonNull TextView tvP2PVerifyTitle) {
    this.rootView = rootView;
    this.ivP2PVerifyBg = ivP2PVerifyBg;
    this.ivP2PVerifyClose = ivP2PVerifyClose;
    this.tvP2PVerify = tvP2PVerify;
    this.tvP2PVerifyContent = tvP2PVerifyContent;
    this.tvP2PVerifyTitle = tvP2PVerifyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pVerifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ivP2PVerifyBg;
      ImageView ivP2PVerifyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivP2PVerifyBg == null) {
        break missingId;
      }

      id = R.id.ivP2PVerifyClose;
      ImageView ivP2PVerifyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivP2PVerifyClose == null) {
        break missingId;
      }

      id = R.id.tvP2PVerify;
      TextView tvP2PVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvP2PVerify == null) {
        break missingId;
      }

      id = R.id.tvP2PVerifyContent;
      TextView tvP2PVerifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvP2PVerifyContent == null) {
        break missingId;
      }

      id = R.id.tvP2PVerifyTitle;
      TextView tvP2PVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvP2PVerifyTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogP2pVerifyBinding((ConstraintLayout) rootView, ivP2PVerifyBg,
          ivP2PVerifyClose, tvP2PVerify, tvP2PVerifyContent, tvP2PVerifyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
