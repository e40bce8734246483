/*
 * Inflates or binds a layout whose root is a LinearLayout and keeps typed references to five of
 * its children: two custom input layouts, two buttons and a text view. inflate builds the tree
 * from R.layout.fm_sso_login_link_email_account, optionally attaches it to the parent, and hands
 * the root to bind. bind resolves each id beneath that root in a fixed order. It either returns a
 * binding holding all of them or throws naming the first id it could not find.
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
 * Views of fm_sso_login_link_email_account that LinkEmailAccountFragment reaches.
 */
public final class FmSsoLoginLinkEmailAccountBinding implements ViewBinding {
  /**
   * Same object that was given to bind; getRoot returns it too.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsdEditedTextLayout asdEdited;

  @NonNull
  public final XInputEditTextLayout asdEditedEmail;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnLinkAccount;

  @NonNull
  public final TextView tvFindPwd;

  /**
   * Assigns without checks; bind is what ensures each argument was found under the root.
   */
  public FmSsoLoginLinkEmailAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AsdEditedTextLayout asdEdited, @NonNull XInputEditTextLayout asdEditedEmail,
      @NonNull Button btnCancle, @NonNull Button btnLinkAccount, @NonNull TextView tvFindPwd) {
    this.rootView = rootView;
    this.asdEdited = asdEdited;
    this.asdEditedEmail = asdEditedEmail;
    this.btnCancle = btnCancle;
    this.btnLinkAccount = btnLinkAccount;
    this.tvFindPwd = tvFindPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSsoLoginLinkEmailAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, and false keeps
    // inflate returning the new root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fm_sso_login_link_email_account, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // root is added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is asd_edited, asd_edited_email, btn_cancle, btn_link_account, tv_find_pwd; with
   * btn_cancle and tv_find_pwd both absent, only btn_cancle is named.
   */
  @NonNull
  public static FmSsoLoginLinkEmailAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.asd_edited;
      AsdEditedTextLayout asdEdited = ViewBindings.findChildViewById(rootView, id);
      if (asdEdited == null) {
        break missingId;
      }

      id = R.id.asd_edited_email;
      // An id found on a view that is not an XInputEditTextLayout fails with ClassCastException at
      // this assignment, before the null check.
      XInputEditTextLayout asdEditedEmail = ViewBindings.findChildViewById(rootView, id);
      if (asdEditedEmail == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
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
      return new FmSsoLoginLinkEmailAccountBinding((LinearLayout) rootView, asdEdited,
          asdEditedEmail, btnCancle, btnLinkAccount, tvFindPwd);
    }
    // Reached only by a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
