/*
 * Gives typed access to the views of the EYG fee information dialog layout: a title, a close icon,
 * a content text and an ok button. The inflate overloads create the tree and pass its root to
 * bind. bind resolves the four children in order and pairs them with the root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class DialogEygFeeInformationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final ImageView ivClose;

  public final TextView tvContent;

  public final Button btnOk;

  public DialogEygFeeInformationBinding(LinearLayout rootView, TextView tvTitle, ImageView ivClose, TextView tvContent, Button btnOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.btnOk = btnOk;
  }

  /**
   * Uses a null parent without attaching, so the returned root is not yet part of any hierarchy.
   */
  public static DialogEygFeeInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEygFeeInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, so the inflater returns the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_eyg_fee_information, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEygFeeInformationBinding bind(View rootView) {
    int id;
    // Any null lookup breaks to the throw, with id still set to the view just searched. For
    // example, if tv_content is missing, btn_ok is not looked up, and the message names
    // tv_content.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      // Requires the root of dialog_eyg_fee_information to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new DialogEygFeeInformationBinding((LinearLayout) rootView, tvTitle, ivClose, tvContent, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns LinearLayout, narrowing the View return type declared by ViewBinding.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
