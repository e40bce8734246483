/*
 * Builds the tree of R.layout.fm_sso_login_link_phone_account, or takes one already built, and
 * exposes four children under typed fields beside the LinearLayout root. inflate never attaches
 * during inflation; it optionally adds the root to the parent itself and then hands the root to
 * bind. bind either finds all four ids, asd_phone, asd_pwd, btn_link_account and tv_find_pwd in
 * that order, or throws before any binding exists.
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
 * Views of fm_sso_login_link_phone_account that LinkPhoneAccountFragment reaches.
 */
public final class FmSsoLoginLinkPhoneAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The two input fields use different widget classes, XInputEditTextLayout here and
   * AsdEditedTextLayout below; the layout must match each, or bind throws ClassCastException.
   */
  @NonNull
  public final XInputEditTextLayout asdPhone;

  @NonNull
  public final AsdEditedTextLayout asdPwd;

  @NonNull
  public final Button btnLinkAccount;

  @NonNull
  public final TextView tvFindPwd;

  /**
   * Plain assignment; no lookup or check happens here, so views passed directly skip what bind
   * verifies.
   */
  public FmSsoLoginLinkPhoneAccountBinding(@NonNull LinearLayout rootView,
      @NonNull XInputEditTextLayout asdPhone, @NonNull AsdEditedTextLayout asdPwd,
      @NonNull Button btnLinkAccount, @NonNull TextView tvFindPwd) {
    this.rootView = rootView;
    this.asdPhone = asdPhone;
    this.asdPwd = asdPwd;
    this.btnLinkAccount = btnLinkAccount;
    this.tvFindPwd = tvFindPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSsoLoginLinkPhoneAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, not parent, while parent still supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.fm_sso_login_link_phone_account, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSsoLoginLinkPhoneAccountBinding bind(@NonNull View rootView) {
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

      id = R.id.btn_link_account;
      Button btnLinkAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkAccount == null) {
        break missingId;
      }

      id = R.id.tv_find_pwd;
      TextView tvFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvFindPwd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmSsoLoginLinkPhoneAccountBinding((LinearLayout) rootView, asdPhone, asdPwd,
          btnLinkAccount, tvFindPwd);
    }
    // id still holds the value set just before the failed lookup, for example R.id.asd_pwd when
    // only asd_pwd is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
