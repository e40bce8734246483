/*
 * Gives typed access to the title text and ok button of the dialog_fish_success layout. The
 * constructor and root are private, so inflate or bind is the only way to obtain a binding. bind
 * checks both children for null first.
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
 * Anti-phishing code: shown in every mail the exchange sends, so a mail without it is fake.
 */
public final class DialogFishSuccessBinding implements ViewBinding {
  /**
   * Private, so it is read through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final MaterialButton btnOk;

  /**
   * Private, so every instance has passed bind's two null checks.
   */
  private DialogFishSuccessBinding(LinearLayout rootView, TextView tvTitle, MaterialButton btnOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnOk = btnOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the returned root is detached.
   */
  public static DialogFishSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFishSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fish_success, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static DialogFishSuccessBinding bind(View rootView) {
    int id;
    // Only two lookups are made. If tv_title is missing, btn_ok is not searched, and the message
    // names tv_title.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Requires the root of dialog_fish_success to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new DialogFishSuccessBinding((LinearLayout) rootView, tvTitle, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
