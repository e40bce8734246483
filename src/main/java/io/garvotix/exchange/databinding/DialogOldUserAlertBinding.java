/*
 * Binds the dialog_old_user_alert layout to four typed child views plus its LinearLayout root. The
 * constructor is private, so instances come only from bind, either directly or through the two
 * inflate overloads, which inflate the layout and then bind it. bind fails with a
 * NullPointerException naming the first view it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_old_user_alert.
 */
public final class DialogOldUserAlertBinding implements ViewBinding {
  /**
   * This field is private here, so callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final MaterialButton btnGo;

  private DialogOldUserAlertBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, TextView tvContent, MaterialButton btnGo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnGo = btnGo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  public static DialogOldUserAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogOldUserAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; when attachToParent is true the root is
    // added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_old_user_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogOldUserAlertBinding bind(View rootView) {
    // Declared outside the block so the throw below still sees the id of the lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.btn_go;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all four
      // lookups have succeeded.
      return new DialogOldUserAlertBinding((LinearLayout) rootView, ivClose, tvTitle, tvContent, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
