/*
 * Gives typed access to a LinearLayout-rooted layout with two parallel groups of views, each an
 * icon, an account text, a status text and a connect and a disconnect button. inflate builds the
 * tree and passes its root to bind. bind looks up all ten children in a fixed order and constructs
 * the binding only once every one is found; otherwise it throws, naming the first id not found.
 * After that the object just holds the references, so it stays valid as long as that view tree
 * does.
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
 * Views of dialog_account_connections_layout that AccountConnectionsBottomDialog reaches.
 */
public final class DialogAccountConnectionsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppleConnectAccountIcon;

  @NonNull
  public final ImageView ivGoogleConnectAccountIcon;

  @NonNull
  public final MaterialButton mbtAppleConnect;

  @NonNull
  public final MaterialButton mbtAppleDisconnect;

  @NonNull
  public final MaterialButton mbtGoogleConnect;

  @NonNull
  public final MaterialButton mbtGoogleDisconnect;

  @NonNull
  public final TextView tvAppleConnectAccount;

  @NonNull
  public final TextView tvAppleConnectStatus;

  @NonNull
  public final TextView tvGoogleConnectAccount;

  @NonNull
  public final TextView tvGoogleConnectStatus;

  /**
   * Stores the views exactly as given. bind is the usual route; a direct caller must pass views
   * from one tree, since nothing here checks that.
   */
  public DialogAccountConnectionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAppleConnectAccountIcon, @NonNull ImageView ivGoogleConnectAccountIcon,
      @NonNull MaterialButton mbtAppleConnect, @NonNull MaterialButton mbtAppleDisconnect,
      @NonNull MaterialButton mbtGoogleConnect, @NonNull MaterialButton mbtGoogleDisconnect,
      @NonNull TextView tvAppleConnectAccount, @NonNull TextView tvAppleConnectStatus,
      @NonNull TextView tvGoogleConnectAccount, @NonNull TextView tvGoogleConnectStatus) {
    this.rootView = rootView;
    this.ivAppleConnectAccountIcon = ivAppleConnectAccountIcon;
    this.ivGoogleConnectAccountIcon = ivGoogleConnectAccountIcon;
    this.mbtAppleConnect = mbtAppleConnect;
    this.mbtAppleDisconnect = mbtAppleDisconnect;
    this.mbtGoogleConnect = mbtGoogleConnect;
    this.mbtGoogleDisconnect = mbtGoogleDisconnect;
    this.tvAppleConnectAccount = tvAppleConnectAccount;
    this.tvAppleConnectStatus = tvAppleConnectStatus;
    this.tvGoogleConnectAccount = tvGoogleConnectAccount;
    this.tvGoogleConnectStatus = tvGoogleConnectStatus;
  }

  /**
   * Returns the same root that bind was given, which is what a dialog or container should host.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountConnectionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root's layout attributes are resolved against that
    // container's LayoutParams type. attachToParent is forced to false so that the View returned
    // is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_account_connections_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountConnectionsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // The lookup searches the views below rootView. Its generic result takes the type of the
      // variable, so a view of another class under this id fails with ClassCastException here
      // rather than yielding null.
      id = R.id.iv_apple_connect_account_icon;
      ImageView ivAppleConnectAccountIcon = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the labelled block at once and skips every later lookup. If both icon
      // ids were absent, only iv_apple_connect_account_icon would be reported, because it is
      // checked first.
      if (ivAppleConnectAccountIcon == null) {
        break missingId;
      }

      id = R.id.iv_google_connect_account_icon;
      ImageView ivGoogleConnectAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleConnectAccountIcon == null) {
        break missingId;
      }

      id = R.id.mbt_apple_connect;
      MaterialButton mbtAppleConnect = ViewBindings.findChildViewById(rootView, id);
      if (mbtAppleConnect == null) {
        break missingId;
      }

      id = R.id.mbt_apple_disconnect;
      MaterialButton mbtAppleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (mbtAppleDisconnect == null) {
        break missingId;
      }

      id = R.id.mbt_google_connect;
      MaterialButton mbtGoogleConnect = ViewBindings.findChildViewById(rootView, id);
      if (mbtGoogleConnect == null) {
        break missingId;
      }

      id = R.id.mbt_google_disconnect;
      MaterialButton mbtGoogleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (mbtGoogleDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_apple_connect_account;
      TextView tvAppleConnectAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleConnectAccount == null) {
        break missingId;
      }

      id = R.id.tv_apple_connect_status;
      TextView tvAppleConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_google_connect_account;
      TextView tvGoogleConnectAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleConnectAccount == null) {
        break missingId;
      }

      id = R.id.tv_google_connect_status;
      TextView tvGoogleConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleConnectStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAccountConnectionsLayoutBinding((LinearLayout) rootView,
          ivAppleConnectAccountIcon, ivGoogleConnectAccountIcon, mbtAppleConnect,
          mbtAppleDisconnect, mbtGoogleConnect, mbtGoogleDisconnect, tvAppleConnectAccount,
          tvAppleConnectStatus, tvGoogleConnectAccount, tvGoogleConnectStatus);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, if
    // the first icon is found but iv_google_connect_account_icon is not, that second id is the one
    // getResourceName converts into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller that catches by type must catch
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
