/*
 * Wraps a LinearLayout root with two ImageViews, a MaterialButton and two TextViews. Two inflate
 * overloads build the view tree and then bind it. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class DialogHomeActivitiesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivLogo;

  public final MaterialButton mbt;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  public DialogHomeActivitiesBinding(LinearLayout rootView, ImageView ivClose, ImageView ivLogo, MaterialButton mbt, TextView tvSubTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.mbt = mbt;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes no parent, so the root receives no layout params from a parent and is not attached.
   */
  public static DialogHomeActivitiesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogHomeActivitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind needs.
    // Attachment is done by hand below.
    View root = inflater.inflate(R.layout.dialog_home_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogHomeActivitiesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }
      id = R.id.mbt;
      MaterialButton mbt = ViewBindings.findChildViewById(rootView, id);
      if (mbt == null) {
        break missingId;
      }
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // This cast runs only after all five lookups, so a missing child is reported before a root
      // of the wrong type would raise ClassCastException.
      return new DialogHomeActivitiesBinding((LinearLayout) rootView, ivClose, ivLogo, mbt, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
