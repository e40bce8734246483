/*
 * Holds the two buttons of a margin-type change confirmation together with its LinearLayout root.
 * Only bind builds it, from a root the caller has already inflated. bind finds mbt_cancel and then
 * mbt_ok, and throws naming whichever is absent first.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_confirm_follower_change_margin_type that DialogFollowerChangeMarginType reaches.
 */
public final class DialogConfirmFollowerChangeMarginTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtOk;

  /**
   * Keeps the resolved root and buttons; no check is made here.
   */
  public DialogConfirmFollowerChangeMarginTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtOk) {
    this.rootView = rootView;
    this.mbtCancel = mbtCancel;
    this.mbtOk = mbtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both buttons are required. If mbt_cancel is absent the lookup stops there, so mbt_ok is not
   * checked and cannot be the one reported.
   */
  @NonNull
  public static DialogConfirmFollowerChangeMarginTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.mbt_cancel;
      MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancel == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogConfirmFollowerChangeMarginTypeBinding((LinearLayout) rootView, mbtCancel,
          mbtOk);
    }
    // Reached only by a break, with id equal to the button id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
