/*
 * Binds the activity_invite_agent layout to typed fields under a LinearLayout root: two copy
 * icons, a share button, a toolbar, and text views for the invite code and link. inflate always
 * inflates without a parent and passes the result to bind. bind looks each view up in a fixed
 * order and either builds the binding or throws. The constructor is public, so an instance can
 * also be made from views the caller supplies; in that case no lookup or cast takes place.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_invite_agent that InviteAgentActivity reaches.
 */
public final class ActivityInviteAgentBinding implements ViewBinding {
  /**
   * Public here, unlike the bindings that keep the root private; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivInviteCodeCopy;

  @NonNull
  public final ImageView ivInviteLinkCopy;

  @NonNull
  public final MaterialButton mbtShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteLink;

  public ActivityInviteAgentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInviteCodeCopy, @NonNull ImageView ivInviteLinkCopy,
      @NonNull MaterialButton mbtShare, @NonNull Toolbar toolbar, @NonNull TextView tvInviteCode,
      @NonNull TextView tvInviteLink) {
    this.rootView = rootView;
    this.ivInviteCodeCopy = ivInviteCodeCopy;
    this.ivInviteLinkCopy = ivInviteLinkCopy;
    this.mbtShare = mbtShare;
    this.toolbar = toolbar;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteLink = tvInviteLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no layout parameters from a parent and is not
   * attached anywhere. Code that needs a parent inflates the layout itself and calls bind.
   */
  @NonNull
  public static ActivityInviteAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_invite_agent, null, false));
  }

  @NonNull
  public static ActivityInviteAgentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A null from any lookup breaks out to the throw below and skips the remaining lookups. For
    // example, with iv_invite_link_copy absent, mbt_share and the later ids are never searched.
    missingId: {
      id = R.id.iv_invite_code_copy;
      ImageView ivInviteCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteCodeCopy == null) {
        break missingId;
      }

      id = R.id.iv_invite_link_copy;
      ImageView ivInviteLinkCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteLinkCopy == null) {
        break missingId;
      }

      id = R.id.mbt_share;
      MaterialButton mbtShare = ViewBindings.findChildViewById(rootView, id);
      if (mbtShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_link;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityInviteAgentBinding((LinearLayout) rootView, ivInviteCodeCopy,
          ivInviteLinkCopy, mbtShare, toolbar, tvInviteCode, tvInviteLink);
    }
    // getResourceName turns the failing id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
