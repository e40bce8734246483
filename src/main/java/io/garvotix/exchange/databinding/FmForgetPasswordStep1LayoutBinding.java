/*
 * Binds a LinearLayout-rooted form layout holding two XInputEditTextLayout views and a Button.
 * inflate builds the tree and passes its root to bind. bind resolves email_input, phone_input and
 * submit_button in that order, then returns a binding or throws NullPointerException naming the
 * first id not found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Views of fm_forget_password_step1_layout that ForgetPwdStep1InputWatcher reaches.
 */
public final class FmForgetPasswordStep1LayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * emailInput and phoneInput share a type, so only their ids tell them apart. Swapping the ids in
   * the layout would swap the fields without any error.
   */
  @NonNull
  public final XInputEditTextLayout emailInput;

  @NonNull
  public final XInputEditTextLayout phoneInput;

  /**
   * Typed as Button, so a view of any Button subclass with this id satisfies the lookup.
   */
  @NonNull
  public final Button submitButton;

  public FmForgetPasswordStep1LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XInputEditTextLayout emailInput, @NonNull XInputEditTextLayout phoneInput,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmForgetPasswordStep1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_forget_password_step1_layout, parent, false);
    // addView runs only when attachToParent is true, and in that case parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmForgetPasswordStep1LayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.email_input;
      XInputEditTextLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      XInputEditTextLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // If submit_button exists but is not a Button, the cast on assignment throws
      // ClassCastException instead of taking the break.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmForgetPasswordStep1LayoutBinding((LinearLayout) rootView, emailInput,
          phoneInput, submitButton);
    }
    // For example, if phone_input is missing, id holds the phone_input value, and the message ends
    // with ":id/phone_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
