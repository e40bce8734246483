/*
 * Gives typed access to the activity_sso_login_link_account layout: a Toolbar, TextView
 * tvLinkTips, a RadioGroup with two RadioButtons, a FrameLayout container and TextView
 * tvCreateAccount. Construction is private, so instances come only from bind, called directly or
 * through the inflate overloads. bind looks up the seven ids in order and throws a
 * NullPointerException naming the first absent one.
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

/**
 * Views of activity_sso_login_link_account.
 */
public final class ActivitySsoLoginLinkAccountBinding implements ViewBinding {
  /**
   * Private; the root is read only through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolBar;

  public final TextView tvLinkTips;

  public final RadioGroup rgLinkType;

  public final RadioButton rbEmail;

  public final RadioButton rbPhone;

  public final FrameLayout linkContainer;

  public final TextView tvCreateAccount;

  /**
   * Private, so every instance holds only views that bind found.
   */
  private ActivitySsoLoginLinkAccountBinding(LinearLayout rootView, Toolbar toolBar, TextView tvLinkTips, RadioGroup rgLinkType, RadioButton rbEmail, RadioButton rbPhone, FrameLayout linkContainer, TextView tvCreateAccount) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvLinkTips = tvLinkTips;
    this.rgLinkType = rgLinkType;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.linkContainer = linkContainer;
    this.tvCreateAccount = tvCreateAccount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySsoLoginLinkAccountBinding inflate(LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no parent LayoutParams; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static ActivitySsoLoginLinkAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Adding happens below when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sso_login_link_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivitySsoLoginLinkAccountBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Success returns from inside the block, and the throw below runs only after a break. For
    // example, when rb_email and link_container are both absent, the message names rb_email.
    missingId: {
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_link_tips;
      TextView tvLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTips == null) {
        break missingId;
      }

      id = R.id.rg_link_type;
      RadioGroup rgLinkType = ViewBindings.findChildViewById(rootView, id);
      if (rgLinkType == null) {
        break missingId;
      }

      // Looked up from the root rather than from rgLinkType, so these ids need only be somewhere
      // under the root.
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

      id = R.id.link_container;
      FrameLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.tv_create_account;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivitySsoLoginLinkAccountBinding((LinearLayout) rootView, toolBar, tvLinkTips, rgLinkType, rbEmail, rbPhone, linkContainer, tvCreateAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
