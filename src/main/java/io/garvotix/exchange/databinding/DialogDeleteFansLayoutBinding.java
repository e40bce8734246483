/*
 * Gives typed access to the cancel, confirm and ok buttons and the follow-content text of the
 * delete-fans layout. It is created only through bind, from a view tree the caller has already
 * inflated. The lookups run in field order, and the first one that fails ends bind with an
 * exception instead of a partly filled binding.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_delete_fans_layout that DialogDeleteTips reaches.
 */
public final class DialogDeleteFansLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtConfirm;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final TextView tvCancelFollowContent;

  public DialogDeleteFansLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtConfirm,
      @NonNull MaterialButton mbtOk, @NonNull TextView tvCancelFollowContent) {
    this.rootView = rootView;
    this.mbtCancel = mbtCancel;
    this.mbtConfirm = mbtConfirm;
    this.mbtOk = mbtOk;
    this.tvCancelFollowContent = tvCancelFollowContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteFansLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Only the first absent view is reported. If both mbt_ok and tv_cancel_follow_content are
    // absent, the break happens at mbt_ok, and the text view is not searched until mbt_ok exists
    // and bind runs again.
    missingId: {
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

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.id.tv_cancel_follow_content;
      TextView tvCancelFollowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFollowContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogDeleteFansLayoutBinding((LinearLayout) rootView, mbtCancel, mbtConfirm,
          mbtOk, tvCancelFollowContent);
    }
    // The id left over from the failed step is turned into its package:type/entry name, giving a
    // message such as "Missing required view with ID: <package>:id/mbt_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
