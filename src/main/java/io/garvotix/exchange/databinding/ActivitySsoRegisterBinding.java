/*
 * Holds typed references to the views of the activity_sso_register layout so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind
 * resolves the nine required child views in a fixed order and then either builds the binding or
 * throws. Because the constructor is private, an instance exists only when every one of those
 * views was found. getRoot hands back the LinearLayout root.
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
 * Views of activity_sso_register.
 */
public final class ActivitySsoRegisterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolBar;

  public final TextView tvTitle;

  public final RadioGroup rgRegisterType;

  public final RadioButton rbEmail;

  public final RadioButton rbPhone;

  public final FrameLayout registerContainer;

  public final MaterialButton btnGoogle;

  public final MaterialButton btnApple;

  public final TextView tvLogin;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivitySsoRegisterBinding(LinearLayout rootView, Toolbar toolBar, TextView tvTitle, RadioGroup rgRegisterType, RadioButton rbEmail, RadioButton rbPhone, FrameLayout registerContainer, MaterialButton btnGoogle, MaterialButton btnApple, TextView tvLogin) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.rgRegisterType = rgRegisterType;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.registerContainer = registerContainer;
    this.btnGoogle = btnGoogle;
    this.btnApple = btnApple;
    this.tvLogin = tvLogin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySsoRegisterBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters declared on the root element
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ActivitySsoRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which is the view bind needs. The parent, when given, only supplies layout
    // parameters, and addView does the attaching. When attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sso_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivitySsoRegisterBinding bind(View rootView) {
    // The id is stored before each lookup, so after a break it still holds the id that failed.
    // With tv_title and tv_login both absent, the message names tv_title because it is checked
    // first.
    int id;
    missingId: {
      id = R.id.tool_bar;
      // findChildViewById returns a generic type that is cast on assignment. A view with this id
      // that is not a Toolbar therefore throws ClassCastException here instead of returning null
      // and taking the break.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rg_register_type;
      RadioGroup rgRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (rgRegisterType == null) {
        break missingId;
      }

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

      id = R.id.register_container;
      FrameLayout registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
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

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException, and only after all nine child lookups have passed.
      return new ActivitySsoRegisterBinding((LinearLayout) rootView, toolBar, tvTitle, rgRegisterType, rbEmail, rbPhone, registerContainer, btnGoogle, btnApple, tvLogin);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // package:id/tv_login, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
