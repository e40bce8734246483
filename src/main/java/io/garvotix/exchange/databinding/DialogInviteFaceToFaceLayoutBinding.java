/*
 * Holds a ConstraintLayout root with three ImageView children and one TextView, looked up once in
 * an already inflated view. bind checks the four ids in order and returns the binding only if all
 * are found. The first miss ends the search and is reported by resource name in a
 * NullPointerException.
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
 * Views of dialog_invite_face_to_face_layout that InviteFaceToFaceDialogFragment reaches.
 */
public final class DialogInviteFaceToFaceLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivErCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvInviteCode;

  /**
   * Fields are final and filled only here, so a binding always refers to the views it was
   * constructed with.
   */
  public DialogInviteFaceToFaceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivErCode, @NonNull ImageView ivLogo,
      @NonNull TextView tvInviteCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivErCode = ivErCode;
    this.ivLogo = ivLogo;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteFaceToFaceLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Three of the four children are typed ImageView, so any ImageView subclass under these ids
      // satisfies the cast.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_er_code;
      ImageView ivErCode = ViewBindings.findChildViewById(rootView, id);
      if (ivErCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Last check; with iv_close present but tv_invite_code absent, bind gets this far before
      // breaking out.
      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogInviteFaceToFaceLayoutBinding((ConstraintLayout) rootView, ivClose,
          ivErCode, ivLogo, tvInviteCode);
    }
    // id still holds the constant assigned just before the failing lookup, giving a message ending
    // in, for example, :id/iv_er_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
