/*
 * Builds or binds R.layout.fm_update_pwd_layout. It keeps the LinearLayout root private beside two
 * AsdEditedTextLayout fields, an XInputEditTextLayout, a PassWordStrengthView and a
 * MaterialButton. The constructor is private, so the two inflate overloads and bind are the only
 * ways to get an instance, and each instance has passed bind's lookups. The one-argument inflate
 * forwards with no parent; the three-argument one inflates and forwards to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.input.AsdEditedTextLayout;
import io.garvotix.exchange.widget.input.PassWordStrengthView;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Confirms that the anti-phishing code was set.
 */
public final class FmUpdatePwdLayoutBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; outside code reaches it only through getRoot.
   */
  private final LinearLayout rootView;

  public final AsdEditedTextLayout etOldPwd;

  public final AsdEditedTextLayout etNewPwd;

  public final XInputEditTextLayout passwordHint;

  public final PassWordStrengthView passwordStrengthView;

  public final MaterialButton confirmButton;

  /**
   * Only bind calls this, so no instance carries a view that was not found.
   */
  private FmUpdatePwdLayoutBinding(LinearLayout rootView, AsdEditedTextLayout etOldPwd, AsdEditedTextLayout etNewPwd, XInputEditTextLayout passwordHint, PassWordStrengthView passwordStrengthView, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.etOldPwd = etOldPwd;
    this.etNewPwd = etNewPwd;
    this.passwordHint = passwordHint;
    this.passwordStrengthView = passwordStrengthView;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so layout_
   * attributes on the XML root are not applied; false means addView is never reached.
   */
  public static FmUpdatePwdLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmUpdatePwdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_update_pwd_layout, parent, false);
    // A null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FmUpdatePwdLayoutBinding bind(View rootView) {
    // Written before each lookup and read after the block only on the failure path.
    int id;
    missingId: {
      id = R.id.et_old_pwd;
      AsdEditedTextLayout etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      AsdEditedTextLayout etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.password_hint;
      XInputEditTextLayout passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.password_strength_view;
      PassWordStrengthView passwordStrengthView = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast follows all five lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every view was found.
      return new FmUpdatePwdLayoutBinding((LinearLayout) rootView, etOldPwd, etNewPwd, passwordHint, passwordStrengthView, confirmButton);
    }
    // The message ends in the failing view's name, for example id/password_hint when that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
