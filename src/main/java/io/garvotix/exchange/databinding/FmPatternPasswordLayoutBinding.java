/*
 * Holds typed references to the views of fm_pattern_password_layout: a LinearLayout root, two
 * image views, a GestureLockDisplayView, a GestureLockLayout and four text views. Only bind is
 * provided, so the caller inflates the layout and passes its root in. bind resolves each child id
 * in order and builds the binding from the results, and a missing id ends the lookup with a
 * NullPointerException naming that id.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.lockview.GestureLockDisplayView;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;

/**
 * Views of fm_pattern_password_layout that ArrayWheelAdapter reaches.
 */
public final class FmPatternPasswordLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A custom lockview widget; the lookup in bind must find a view of this class or a subclass at
   * lock_display_view.
   */
  @NonNull
  public final GestureLockDisplayView lockDisplayView;

  @NonNull
  public final GestureLockLayout lockView;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Public, so a binding can also be built directly from views the caller already holds; nothing
   * here checks them for null.
   */
  public FmPatternPasswordLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull GestureLockDisplayView lockDisplayView,
      @NonNull GestureLockLayout lockView, @NonNull TextView tvGoLogin,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.lockDisplayView = lockDisplayView;
    this.lockView = lockView;
    this.tvGoLogin = tvGoLogin;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be the inflated layout root; any other view fails at the first id it
   * lacks or at the final cast.
   */
  @NonNull
  public static FmPatternPasswordLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lock_display_view;
      GestureLockDisplayView lockDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (lockDisplayView == null) {
        break missingId;
      }

      id = R.id.lock_view;
      // As with the other lookups, a view of a different class at lock_view makes this assignment
      // throw ClassCastException rather than return null.
      GestureLockLayout lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmPatternPasswordLayoutBinding((LinearLayout) rootView, ivClose, ivLogo,
          lockDisplayView, lockView, tvGoLogin, tvSubTitle, tvTitle, tvWelcome);
    }
    // Reached only through a break, so id is the first lookup that came back null; if lock_view
    // alone is missing, for example, the message ends in :id/lock_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
