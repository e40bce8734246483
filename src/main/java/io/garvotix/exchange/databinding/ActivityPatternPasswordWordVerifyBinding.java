/*
 * Inflates activity_pattern_password_word_verify and exposes its back icon, title, account text,
 * XInputEditTextLayout password field, confirm button and forgot-password text. bind checks each
 * id in a fixed order and throws at the first absent one, so no later lookups run. Only a complete
 * set reaches the constructor. Both inflate overloads end in bind, so any binding they return
 * holds non-null views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Views of activity_pattern_password_word_verify: the account, the login password input, confirm and "forgot password".
 */
public final class ActivityPatternPasswordWordVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAccount;

  /**
   * This field has the project's own type XInputEditTextLayout. The layout must declare that class
   * under password_input, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XInputEditTextLayout passwordInput;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView tvForget;

  public ActivityPatternPasswordWordVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvAccount, @NonNull XInputEditTextLayout passwordInput, @NonNull MaterialButton btnConfirm, @NonNull TextView tvForget) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvAccount = tvAccount;
    this.passwordInput = passwordInput;
    this.btnConfirm = btnConfirm;
    this.tvForget = tvForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternPasswordWordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false builds the root without container layout params and leaves
    // it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternPasswordWordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When asked to attach, the explicit addView below does it,
    // and bind then runs on the same root.
    View root = inflater.inflate(R.layout.activity_pattern_password_word_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternPasswordWordVerifyBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the throw in the matching branch can turn it into a
    // resource name.
    int id;
    id = R.id.iv_back;
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      // This branch throws at once instead of breaking out, so when both iv_back and tv_title are
      // absent, only iv_back is reported.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_account;
    TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
    if (tvAccount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.password_input;
    XInputEditTextLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
    if (passwordInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.btn_confirm;
    MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.tv_forget;
    TextView tvForget = ViewBindings.findChildViewById(rootView, id);
    if (tvForget == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires a LinearLayout root. All six children have been found by this point.
    return new ActivityPatternPasswordWordVerifyBinding((LinearLayout) rootView, ivBack, tvTitle, tvAccount, passwordInput, btnConfirm, tvForget);
  }
}
