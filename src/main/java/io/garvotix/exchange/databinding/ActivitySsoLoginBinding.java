/*
 * Gives typed access to the activity_sso_login layout: a Toolbar, TextView tvTitle, a RadioGroup
 * with two RadioButtons, a FrameLayout container, two MaterialButtons and TextView tvRegister. The
 * constructor and rootView are private, so instances come only from bind, called directly or by
 * the inflate overloads. bind looks up the nine ids in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_sso_login.
 */
public final class ActivitySsoLoginBinding implements ViewBinding {
  /**
   * Private; the root is read only through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolBar;

  public final TextView tvTitle;

  public final RadioGroup rgLoginType;

  public final RadioButton rbEmail;

  public final RadioButton rbPhone;

  public final FrameLayout loginContainer;

  public final MaterialButton btnGoogle;

  public final MaterialButton btnApple;

  public final TextView tvRegister;

  /**
   * Private, so every instance comes from bind and holds only views that were found.
   */
  private ActivitySsoLoginBinding(LinearLayout rootView, Toolbar toolBar, TextView tvTitle, RadioGroup rgLoginType, RadioButton rbEmail, RadioButton rbPhone, FrameLayout loginContainer, MaterialButton btnGoogle, MaterialButton btnApple, TextView tvRegister) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.rgLoginType = rgLoginType;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.loginContainer = loginContainer;
    this.btnGoogle = btnGoogle;
    this.btnApple = btnApple;
    this.tvRegister = tvRegister;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySsoLoginBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root stays detached, with no parent LayoutParams, until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  public static ActivitySsoLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. Adding happens below when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_sso_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivitySsoLoginBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // A full set of lookups returns from inside the block, so the code after it runs only through
    // a break.
    missingId: {
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rg_login_type;
      RadioGroup rgLoginType = ViewBindings.findChildViewById(rootView, id);
      if (rgLoginType == null) {
        break missingId;
      }

      // The radio buttons are looked up from the root, not from rgLoginType, so they are found
      // wherever they sit under the root.
      id = R.id.rb_email;
      RadioButton rbEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rb_phone;
      RadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.login_container;
      FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.btn_google;
      MaterialButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_apple;
      MaterialButton btnApple = ViewBindings.findChildViewById(rootView, id);
      if (btnApple == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivitySsoLoginBinding((LinearLayout) rootView, toolBar, tvTitle, rgLoginType, rbEmail, rbPhone, loginContainer, btnGoogle, btnApple, tvRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
