/*
 * Wraps a dialog_p2p_verify tree whose ConstraintLayout root holds two image views and three text
 * views, and exposes them as typed non-null fields. Only bind is offered, so the caller inflates
 * the layout itself. bind looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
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

  /**
   * Field names are not the ids: background is ivP2PVerifyBg, closeView is ivP2PVerifyClose,
   * actionText is tvP2PVerify, contentText is tvP2PVerifyContent and titleText is
   * tvP2PVerifyTitle.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes views in the same order as the fields. The three TextView parameters share a type, so
   * swapping two of them still compiles but binds the wrong text view.
   */
  public DialogP2pVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ImageView closeView, @NonNull TextView actionText, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.background = background;
    this.closeView = closeView;
    this.actionText = actionText;
    this.contentText = contentText;
    this.titleText = titleText;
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
      // Lookups run in the written order, so if both ivP2PVerifyBg and tvP2PVerifyTitle are
      // missing, only ivP2PVerifyBg is reported.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivP2PVerifyClose;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.tvP2PVerify;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvP2PVerifyContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvP2PVerifyTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogP2pVerifyBinding((ConstraintLayout) rootView, background, closeView,
          actionText, contentText, titleText);
    }
    // Reached only by break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
