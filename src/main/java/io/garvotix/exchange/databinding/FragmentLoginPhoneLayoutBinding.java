/*
 * Creates or wraps the view tree of one LinearLayout-rooted layout and exposes an
 * XInputEditTextLayout, an AsdEditedTextLayout, a button and a text view as final fields. inflate
 * builds the tree and passes it to bind, which searches for each child in field order and throws
 * naming the first id absent; getRoot returns the root given to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.input.AsdEditedTextLayout;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Views of fragment_login_phone_layout that PhoneLoginConsumer reaches.
 */
public final class FragmentLoginPhoneLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as XInputEditTextLayout, unlike asdPwd, so the view under asd_phone must be that class
   * or a subclass.
   */
  @NonNull
  public final XInputEditTextLayout asdPhone;

  @NonNull
  public final AsdEditedTextLayout asdPwd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tvFindPwd;

  public FragmentLoginPhoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XInputEditTextLayout asdPhone, @NonNull AsdEditedTextLayout asdPwd,
      @NonNull Button btnLogin, @NonNull TextView tvFindPwd) {
    this.rootView = rootView;
    this.asdPhone = asdPhone;
    this.asdPwd = asdPwd;
    this.btnLogin = btnLogin;
    this.tvFindPwd = tvFindPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters here; adding the view is left to the
    // next step so it happens once, and only when asked.
    View root = inflater.inflate(R.layout.fragment_login_phone_layout, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a missing child throws after root has already joined parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.asd_phone;
      XInputEditTextLayout asdPhone = ViewBindings.findChildViewById(rootView, id);
      if (asdPhone == null) {
        break missingId;
      }

      id = R.id.asd_pwd;
      AsdEditedTextLayout asdPwd = ViewBindings.findChildViewById(rootView, id);
      if (asdPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd;
      TextView tvFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentLoginPhoneLayoutBinding((LinearLayout) rootView, asdPhone, asdPwd,
          btnLogin, tvFindPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with only tv_find_pwd absent, the first three lookups pass, id is R.id.tv_find_pwd
    // at the break, and the message ends with id/tv_find_pwd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
