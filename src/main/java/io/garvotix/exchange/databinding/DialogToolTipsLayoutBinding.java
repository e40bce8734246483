/*
 * Keeps the title TextView, the tips LinearLayout and the confirm Button of
 * dialog_tool_tips_layout next to its LinearLayout root. inflate inflates detached, optionally
 * attaches, and calls bind, which finds the three children in order and throws naming the first
 * one absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class DialogToolTipsLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final LinearLayout llTips;

  public final Button btnConfirm;

  public DialogToolTipsLayoutBinding(LinearLayout rootView, TextView tvTitle, LinearLayout llTips,
      Button btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llTips = llTips;
    this.btnConfirm = btnConfirm;
  }

  public static DialogToolTipsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root; a non-null parent still supplies
    // layout params, and attachToParent true needs one.
    View root = inflater.inflate(R.layout.dialog_tool_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogToolTipsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // three lookups have succeeded.
      return new DialogToolTipsLayoutBinding((LinearLayout) rootView, tvTitle, llTips, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Declared to return View rather than LinearLayout, so callers needing the LinearLayout type use
   * the public rootView field.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
