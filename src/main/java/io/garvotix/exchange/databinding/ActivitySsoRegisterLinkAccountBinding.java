/*
 * Binds the activity_sso_register_link_account layout: a Toolbar and a FrameLayout container under
 * a root that bind casts to LinearLayout. It follows the same inflate-then-bind path as the other
 * bindings. bind checks the two children in order and throws for the first absent one, and the
 * private constructor means every instance holds non-null views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Links a Google or Apple identity to an existing account by its email or phone login.
 */
public final class ActivitySsoRegisterLinkAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolBar;

  public final FrameLayout registerContainer;

  private ActivitySsoRegisterLinkAccountBinding(LinearLayout rootView, Toolbar toolBar, FrameLayout registerContainer) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.registerContainer = registerContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySsoRegisterLinkAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySsoRegisterLinkAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sso_register_link_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivitySsoRegisterLinkAccountBinding bind(View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it holds the id of the view that
      // was missing. If both views are absent, tool_bar is the one reported.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.register_container;
      FrameLayout registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the inflated root is some other view
      // type.
      return new ActivitySsoRegisterLinkAccountBinding((LinearLayout) rootView, toolBar, registerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
