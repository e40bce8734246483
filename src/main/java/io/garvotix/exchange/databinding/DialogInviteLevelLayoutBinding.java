/*
 * Holds a LinearLayout root and three child views, found by id in an already inflated view. bind
 * returns the binding only when all three lookups succeed. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_invite_level_layout that ResultObserver reaches.
 */
public final class DialogInviteLevelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same LinearLayout type as the root, but a separate field filled from the layout_tier lookup.
   */
  @NonNull
  public final LinearLayout layoutTier;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Stores the root and three children without checks; bind is the caller that guarantees none is
   * null.
   */
  public DialogInviteLevelLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutTier, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutTier = layoutTier;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteLevelLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // iv_close is checked first, so a layout missing both iv_close and tv_confirm reports
      // iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_tier;
      LinearLayout layoutTier = ViewBindings.findChildViewById(rootView, id);
      if (layoutTier == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogInviteLevelLayoutBinding((LinearLayout) rootView, ivClose, layoutTier,
          tvConfirm);
    }
    // Reached only via break, with id set to the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
