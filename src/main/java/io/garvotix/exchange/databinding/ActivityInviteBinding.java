/*
 * Gives typed access to the activity_invite layout: a LinearLayout root, a toolbar and a
 * FrameLayout content area. inflate builds the view tree and passes its root to bind. bind must
 * find both children before it calls the private constructor, and it throws otherwise.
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
 * Views of activity_invite.
 */
public final class ActivityInviteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final FrameLayout inviteContent;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private ActivityInviteBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout inviteContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inviteContent = inviteContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityInviteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches afterwards only when asked, so bind gets the layout
   * root, not the parent. Attaching needs a non-null parent.
   */
  public static ActivityInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityInviteBinding bind(View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the missing view. toolbar is checked
    // before invite_content.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.invite_content;
      FrameLayout inviteContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteContent == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityInviteBinding((LinearLayout) rootView, toolbar, inviteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
