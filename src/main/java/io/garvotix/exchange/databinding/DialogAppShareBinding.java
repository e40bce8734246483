/*
 * Gives typed access to the views of the dialog_app_share layout: a LinearLayout root with three
 * TextViews, a nested LinearLayout and two MaterialButtons. Both inflate overloads end in bind.
 * bind resolves each child by id once, then either returns an instance holding all of them or
 * throws, so no partly bound instance is ever made.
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
 * Help: the help centre pages, a support ticket, and the live chat.
 */
public final class DialogAppShareBinding implements ViewBinding {
  /**
   * Private here and reachable only through getRoot; the cast in bind fixes its type as
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvShareLink;

  public final LinearLayout actionLayout;

  public final MaterialButton btnCopy;

  public final MaterialButton btnShare;

  public final TextView tvCancel;

  /**
   * Private, so instances come only from bind, which passes views it has already found to be
   * non-null.
   */
  private DialogAppShareBinding(LinearLayout rootView, TextView tvTitle, TextView tvShareLink, LinearLayout actionLayout, MaterialButton btnCopy, MaterialButton btnShare, TextView tvCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvShareLink = tvShareLink;
    this.actionLayout = actionLayout;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.tvCancel = tvCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAppShareBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static DialogAppShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; attachment, if asked for, happens
    // through addView before bind runs. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_app_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogAppShareBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_link;
      TextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new DialogAppShareBinding((LinearLayout) rootView, tvTitle, tvShareLink, actionLayout, btnCopy, btnShare, tvCancel);
    }
    // Runs only after a break, so id still holds the failed lookup: if tv_title and tv_share_link
    // are found but action_layout is not, the message names action_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
