/*
 * Holds typed references to the views of fm_reset_password_layout: a LinearLayout root, title and
 * tips text views, two AsdEditedTextLayout inputs and a MaterialButton. The constructor is
 * private, so the two inflate methods and bind are the only ways to get an instance, and both
 * inflate paths end in bind. bind resolves the five child ids in order and throws a
 * NullPointerException on the first one it cannot find.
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
import io.garvotix.exchange.widget.input.AsdEditedTextLayout;

/**
 * Views of fm_reset_password_layout.
 */
public final class FmResetPasswordLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView tvTitle;

  public final AsdEditedTextLayout passwordInput;

  public final AsdEditedTextLayout passwordAgainInput;

  public final TextView tvTips;

  public final MaterialButton confirmButton;

  private FmResetPasswordLayoutBinding(LinearLayout rootView, TextView tvTitle, AsdEditedTextLayout passwordInput, AsdEditedTextLayout passwordAgainInput, TextView tvTips, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.passwordInput = passwordInput;
    this.passwordAgainInput = passwordAgainInput;
    this.tvTips = tvTips;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FmResetPasswordLayoutBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes from the XML are not turned into
    // layout params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FmResetPasswordLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_reset_password_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FmResetPasswordLayoutBinding bind(View rootView) {
    // Declared outside the labeled block so it is still in scope at the throw after the block,
    // where it holds the id that failed.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.password_input;
      AsdEditedTextLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_again_input;
      AsdEditedTextLayout passwordAgainInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInput == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Lookups already succeeded for all five children; only the cast of the root to LinearLayout
      // can still fail here, with ClassCastException.
      return new FmResetPasswordLayoutBinding((LinearLayout) rootView, tvTitle, passwordInput, passwordAgainInput, tvTips, confirmButton);
    }
    // With tv_title and password_input present but password_again_input absent, for example, the
    // message ends with :id/password_again_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
