/*
 * Binds the title, content text and confirm button of dialog_takeover to its LinearLayout root.
 * Both inflate overloads end in bind, and because the constructor is private these are the only
 * ways to get an instance; the root stays private behind getRoot and getContext.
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
 * Views of dialog_takeover.
 */
public final class DialogTakeoverBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvContent;

  public final MaterialButton btnConfirm;

  private DialogTakeoverBinding(LinearLayout rootView, TextView tvTitle, TextView tvContent, MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Context of the inflated views, for resources such as the link colour. */
  @androidx.annotation.NonNull
  public android.content.Context getContext() {
    return rootView.getContext();
  }

  public static DialogTakeoverBinding inflate(LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes have no parent to become layout params;
    // the three-argument form keeps them when a parent is passed.
    return inflate(inflater, null, false);
  }

  public static DialogTakeoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_takeover, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogTakeoverBinding bind(View rootView) {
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
      // btn_confirm must resolve to a MaterialButton or a subclass, or the assignment throws
      // ClassCastException.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogTakeoverBinding((LinearLayout) rootView, tvTitle, tvContent, btnConfirm);
    }
    // Reached only by a break; with tv_content absent, tv_title has already been found and the
    // message names tv_content, never btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
