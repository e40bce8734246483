/*
 * Binds a confirm dialog for closing all positions under a LinearLayout root: a check box about
 * cancelling orders, cancel and OK buttons, a title and a divider view. inflate creates the tree
 * from dialog_confirm_close_all_position, attaches it on request, and passes the root to bind.
 * bind resolves five ids in order and throws on the first missing one. The state of the check box
 * is held by the CheckBox view and read from there.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_confirm_close_all_position that CloseAllClickListener reaches.
 */
public final class DialogConfirmCloseAllPositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox ckCancelAllOrder;

  @NonNull
  public final MaterialButton mbtCancel;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Stores views that bind has already resolved; no checks run here.
   */
  public DialogConfirmCloseAllPositionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckCancelAllOrder, @NonNull MaterialButton mbtCancel,
      @NonNull MaterialButton mbtOk, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ckCancelAllOrder = ckCancelAllOrder;
    this.mbtCancel = mbtCancel;
    this.mbtOk = mbtOk;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCloseAllPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the return value the layout root, which bind then casts to
    // LinearLayout. Requesting attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_confirm_close_all_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCloseAllPositionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The ids are tried as ck_cancel_all_order, mbt_cancel, mbt_ok, tv_title, v_line. If mbt_ok
    // and v_line are both absent, the break happens at mbt_ok and only that id is reported.
    missingId: {
      id = R.id.ck_cancel_all_order;
      CheckBox ckCancelAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (ckCancelAllOrder == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vLine is typed as plain View, so any view class under v_line passes; only its absence
      // fails.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogConfirmCloseAllPositionBinding((LinearLayout) rootView, ckCancelAllOrder,
          mbtCancel, mbtOk, tvTitle, vLine);
    }
    // id holds the failed id only because each assignment comes before its lookup; keep that order
    // if lookups are added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
