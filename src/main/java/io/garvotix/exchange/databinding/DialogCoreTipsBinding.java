/*
 * Binds the notice dialog's title, message, check box and two buttons under a LinearLayout root.
 * inflate creates the tree from dialog_core_tips, attaches it only on request, and hands the root
 * to bind. bind walks the ids through nested null checks and returns from the innermost one; any
 * null falls through to the throw, with id still naming the lookup that failed.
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
 * Views of dialog_core_tips, the notice dialogs of the home screen: title, message, an optional
 * "don't remind me" box and up to two buttons.
 */
public final class DialogCoreTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final CheckBox cbNoTips;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Stores views resolved by bind; the two buttons share a type, so keeping btnCancel before
   * btnConfirm in the argument list is what ties each to its id.
   */
  public DialogCoreTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvMessage, @NonNull CheckBox cbNoTips, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.cbNoTips = cbNoTips;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate: parent is null and attachToParent is false, so addView is
   * never reached.
   */
  @NonNull
  public static DialogCoreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the layout root. Attaching then happens by
    // hand, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_core_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoreTipsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a check fails it still holds that id. For
    // example, if tv_title is found but tv_message is not, the throw names tv_message and the
    // later ids are never tried.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle != null) {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage != null) {
        id = R.id.cb_no_tips;
        CheckBox cbNoTips = ViewBindings.findChildViewById(rootView, id);
        if (cbNoTips != null) {
          id = R.id.btn_cancel;
          MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
          if (btnCancel != null) {
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
              // The cast needs the layout root to be a LinearLayout; another root class fails with
              // ClassCastException after every child was found.
              return new DialogCoreTipsBinding((LinearLayout) rootView, tvTitle, tvMessage, cbNoTips,
                  btnCancel, btnConfirm);
            }
          }
        }
      }
    }
    // Any null check that fails falls out of the nesting to here; getResourceName turns the id
    // into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
