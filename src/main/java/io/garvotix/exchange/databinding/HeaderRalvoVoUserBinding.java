/*
 * Binds an already inflated header view: bind finds a menu icon and two plain views by id under
 * the given root and keeps them with the root cast to LinearLayout. Lookups run in order and stop
 * at the first null, which leads to an exception carrying that view's resource name.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of header_ralvo_vo_user that RalvoVoFragment reaches.
 */
public final class HeaderRalvoVoUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  /**
   * md1 and md2 are typed as plain View, so callers get only base View methods without casting.
   */
  @NonNull
  public final View md1;

  @NonNull
  public final View md2;

  public HeaderRalvoVoUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
      @NonNull View md1, @NonNull View md2) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.md1 = md1;
    this.md2 = md2;
  }

  /**
   * Narrows the return type to LinearLayout, which a covariant return allows, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRalvoVoUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.md1;
      View md1 = ViewBindings.findChildViewById(rootView, id);
      if (md1 == null) {
        break missingId;
      }

      id = R.id.md2;
      View md2 = ViewBindings.findChildViewById(rootView, id);
      if (md2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HeaderRalvoVoUserBinding((LinearLayout) rootView, ivMenu, md1, md2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
