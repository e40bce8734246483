/*
 * Gives typed access to the views of a layout whose root is a LinearLayout holding two text views
 * and a button. inflate builds the view tree and hands its root to bind, which looks up each child
 * by id and throws if any is absent. A constructed binding only holds these references, with
 * getRoot returning the root for the dialog to show.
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

public final class DialogAboutUsdLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final MaterialButton btnConfirm;

  public DialogAboutUsdLayoutBinding(LinearLayout rootView, TextView tvTitle, TextView tvContent, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
  }

  public static DialogAboutUsdLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, and the caller must add it
    // to one.
    return inflate(inflater, null, false);
  }

  public static DialogAboutUsdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the View returned is the layout root,
    // which bind needs. Attaching, if asked, is done afterwards with addView, so parent must then
    // be non-null or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.dialog_about_usd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAboutUsdLayoutBinding bind(View rootView) {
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
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // The layout root must be a LinearLayout, or this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new DialogAboutUsdLayoutBinding((LinearLayout) rootView, tvTitle, tvContent, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
