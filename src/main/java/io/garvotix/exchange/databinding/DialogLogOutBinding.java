/*
 * Binds the dialog_log_out layout: a title TextView, an action LinearLayout and two
 * MaterialButtons under a LinearLayout root. inflate builds the tree and hands its root to bind,
 * which resolves the four ids in order and throws on the first one absent. The constructor is
 * private and only bind calls it, so a returned binding has every field set.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Account information: UID, nickname and signature, and the log-out button.
 */
public final class DialogLogOutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final LinearLayout actionLayout;

  public final MaterialButton btnCancel;

  public final MaterialButton btnConfirm;

  /**
   * Private, so outside code cannot build a binding with null or mismatched views; instances come
   * from bind.
   */
  private DialogLogOutBinding(LinearLayout rootView, TextView tvTitle, LinearLayout actionLayout, MaterialButton btnCancel, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.actionLayout = actionLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static DialogLogOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLogOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout params. Attaching happens separately below, so
    // bind always receives the inflated layout root rather than the parent that inflate would
    // return with attachToRoot set.
    View root = inflater.inflate(R.layout.dialog_log_out, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogLogOutBinding bind(View rootView) {
    int id;
    missingId: {
      // tv_title is checked first, then action_layout and the two buttons; that order decides
      // which id the exception names when several are missing.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all four
      // lookups have already passed.
      return new DialogLogOutBinding((LinearLayout) rootView, tvTitle, actionLayout, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
