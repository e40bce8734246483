/*
 * Binds a LinearLayout root to nine required views plus one included layout. bind finds the
 * included view under R.id.content and hands it to IncludeDashboardContentBinding.bind, then
 * resolves five ImageViews, a TextView under iv_msg_red_dot, a LinearLayout and two
 * MaterialButtons by id. inflate builds R.layout.fragment_dash_board, optionally attaches it to
 * parent and then binds, so the caller gets either a complete binding or an exception.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_dash_board that DashBoardFragment reaches.
 */
public final class FragmentDashBoardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * content holds the binding object built from the included view, not the view itself.
   */
  @NonNull
  public final IncludeDashboardContentBinding content;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMsgCenter;

  /**
   * This field is a TextView while the other iv fields are ImageViews, so the view under
   * iv_msg_red_dot must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivMsgRedDot;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final LinearLayout llLoginAndSign;

  @NonNull
  public final MaterialButton mbtLogin;

  @NonNull
  public final MaterialButton mbtSignUp;

  public FragmentDashBoardBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDashboardContentBinding content, @NonNull ImageView ivAccount,
      @NonNull ImageView ivGift, @NonNull ImageView ivMenu, @NonNull ImageView ivMsgCenter,
      @NonNull TextView ivMsgRedDot, @NonNull ImageView ivRedDot,
      @NonNull LinearLayout llLoginAndSign, @NonNull MaterialButton mbtLogin,
      @NonNull MaterialButton mbtSignUp) {
    this.rootView = rootView;
    this.content = content;
    this.ivAccount = ivAccount;
    this.ivGift = ivGift;
    this.ivMenu = ivMenu;
    this.ivMsgCenter = ivMsgCenter;
    this.ivMsgRedDot = ivMsgRedDot;
    this.ivRedDot = ivRedDot;
    this.llLoginAndSign = llLoginAndSign;
    this.mbtLogin = mbtLogin;
    this.mbtSignUp = mbtSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach happens before bind, so a layout that fails binding has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDashBoardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.content;
      // The included root is fetched as a plain View, since its own children are resolved by
      // IncludeDashboardContentBinding.bind rather than here.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so whatever it throws surfaces before
      // any of the later ids are checked.
      IncludeDashboardContentBinding content = IncludeDashboardContentBinding.bind(contentView);

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_msg_center;
      ImageView ivMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCenter == null) {
        break missingId;
      }

      id = R.id.iv_msg_red_dot;
      TextView ivMsgRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgRedDot == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.ll_login_and_sign;
      LinearLayout llLoginAndSign = ViewBindings.findChildViewById(rootView, id);
      if (llLoginAndSign == null) {
        break missingId;
      }

      id = R.id.mbt_login;
      MaterialButton mbtLogin = ViewBindings.findChildViewById(rootView, id);
      if (mbtLogin == null) {
        break missingId;
      }

      id = R.id.mbt_sign_up;
      MaterialButton mbtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (mbtSignUp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentDashBoardBinding((LinearLayout) rootView, content, ivAccount, ivGift,
          ivMenu, ivMsgCenter, ivMsgRedDot, ivRedDot, llLoginAndSign, mbtLogin, mbtSignUp);
    }
    // id is still the value from the failed lookup, for example R.id.content when the included
    // layout is absent, and getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
