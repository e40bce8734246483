/*
 * Gives typed access to the title and content texts, a CheckBox and the cancel and confirm buttons
 * of dialog_warning_layout. Both inflate overloads funnel into bind, which resolves the five ids
 * in order. It either builds the binding around the LinearLayout root or throws naming the first
 * missing id. The public constructor lets callers skip bind entirely.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class DialogWarningLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final CheckBox cbAgain;

  public final MaterialButton btnCancel;

  public final MaterialButton btnConfirm;

  public DialogWarningLayoutBinding(LinearLayout rootView, TextView tvTitle, TextView tvContent, CheckBox cbAgain, MaterialButton btnCancel, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.cbAgain = cbAgain;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  public static DialogWarningLayoutBinding inflate(LayoutInflater inflater) {
    // The null parent is fine here because attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  public static DialogWarningLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value the layout root; attaching, when asked, is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWarningLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.cb_again;
      // cb_again must be a CheckBox or a subclass; any other widget under this id throws
      // ClassCastException.
      CheckBox cbAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbAgain == null) {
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
      return new DialogWarningLayoutBinding((LinearLayout) rootView, tvTitle, tvContent, cbAgain, btnCancel, btnConfirm);
    }
    // If tv_title and tv_content exist but cb_again does not, the message names cb_again even when
    // both buttons are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
