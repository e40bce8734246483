/*
 * Binds an inflated dialog_cancel_follow_layout tree: a ConstraintLayout root with two
 * MaterialButtons and a TextView. Callers pass the root to bind. bind finds the three children in
 * order and returns them together, or throws, naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_cancel_follow_layout that CancelFollowBottomDialog reaches.
 */
public final class DialogCancelFollowLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type comes from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final TextView tvCancelFollowContent;

  /**
   * Stores the four references as given, without checking them.
   */
  public DialogCancelFollowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtConfirm,
      @NonNull TextView tvCancelFollowContent) {
    this.rootView = rootView;
    this.mbtCancel = mbtCancel;
    this.mbtConfirm = mbtConfirm;
    this.tvCancelFollowContent = tvCancelFollowContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelFollowLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // With mbt_cancel present but mbt_confirm absent, the second check breaks and the message
      // names mbt_confirm.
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

      // The last lookup; once it succeeds, only the root cast can still fail.
      id = R.id.tv_cancel_follow_content;
      TextView tvCancelFollowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFollowContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogCancelFollowLayoutBinding((ConstraintLayout) rootView, mbtCancel,
          mbtConfirm, tvCancelFollowContent);
    }
    // Runs only after a break; converts id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
