/*
 * Holds typed references to the account screen's views: a toolbar, three title and value rows each
 * wrapped in a LinearLayout, a spacer and a logout button. Both inflate methods create the layout
 * and pass its root to bind. Callers that already have the view tree can call bind directly. bind
 * resolves each child by id in a fixed order and either returns an instance with every field set
 * or throws, so a returned instance never holds a null view.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_account_info.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final LinearLayout llUid;

  public final TextView tvUidTitle;

  public final TextView tvUid;

  public final LinearLayout llNickName;

  public final TextView tvNickNameTitle;

  public final TextView tvNickName;

  public final LinearLayout llSign;

  public final TextView tvSignTitle;

  public final TextView tvSign;

  public final View spacer;

  public final MaterialButton btnLogout;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   * Five parameters share the TextView type, so the argument order in bind must match this order
   * exactly; a swap still compiles but ties fields to the wrong views.
   */
  private ActivityAccountInfoBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout llUid, TextView tvUidTitle, TextView tvUid, LinearLayout llNickName, TextView tvNickNameTitle, TextView tvNickName, LinearLayout llSign, TextView tvSignTitle, TextView tvSign, View spacer, MaterialButton btnLogout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llUid = llUid;
    this.tvUidTitle = tvUidTitle;
    this.tvUid = tvUid;
    this.llNickName = llNickName;
    this.tvNickNameTitle = tvNickNameTitle;
    this.tvNickName = tvNickName;
    this.llSign = llSign;
    this.tvSignTitle = tvSignTitle;
    this.tvSign = tvSign;
    this.spacer = spacer;
    this.btnLogout = btnLogout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from, so
   * the caller places the returned root itself.
   */
  public static ActivityAccountInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; the parent, when given, still supplies layout parameters.
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityAccountInfoBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block and skips the constructor call; id is set
    // before each lookup, so after the break it still holds the id that was not found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ll_uid;
      LinearLayout llUid = ViewBindings.findChildViewById(rootView, id);
      if (llUid == null) {
        break missingId;
      }

      id = R.id.tv_uid_title;
      TextView tvUidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUidTitle == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_title;
      TextView tvNickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; if the layout's root were not a
      // LinearLayout, this cast would throw ClassCastException instead of the missing-view error.
      return new ActivityAccountInfoBinding((LinearLayout) rootView, toolbar, llUid, tvUidTitle, tvUid, llNickName, tvNickNameTitle, tvNickName, llSign, tvSignTitle, tvSign, spacer, btnLogout);
    }
    // Example: if tv_sign is absent, the nine lookups before it succeed, id is left as
    // R.id.tv_sign, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
