/*
 * Binds the fm_notification_setting_layout view tree to a class with typed references to ten
 * views: three text views, two linear layouts, two image views and three SwitchCompat toggles. The
 * root field and the constructor are private, so a binding can only come from inflate or bind, and
 * getRoot is the only way to reach the root. The one-argument inflate forwards to the
 * three-argument one, which hands the new tree to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Views of fm_notification_setting_layout.
 */
public final class FmNotificationSettingLayoutBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so it is reachable only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView tvChannelTitle;

  public final LinearLayout llEmail;

  public final TextView tvEmail;

  public final ImageView enabledLayout;

  public final LinearLayout llPhone;

  public final TextView tvPhone;

  public final ImageView disabledLayout;

  public final SwitchCompat pushSwitch;

  public final SwitchCompat cashSwitch;

  public final SwitchCompat futuresSwitch;

  /**
   * Private so that only bind builds instances, which means every argument has been found before
   * the constructor runs.
   */
  private FmNotificationSettingLayoutBinding(LinearLayout rootView, TextView tvChannelTitle, LinearLayout llEmail, TextView tvEmail, ImageView enabledLayout, LinearLayout llPhone, TextView tvPhone, ImageView disabledLayout, SwitchCompat pushSwitch, SwitchCompat cashSwitch, SwitchCompat futuresSwitch) {
    this.rootView = rootView;
    this.tvChannelTitle = tvChannelTitle;
    this.llEmail = llEmail;
    this.tvEmail = tvEmail;
    this.enabledLayout = enabledLayout;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
    this.disabledLayout = disabledLayout;
    this.pushSwitch = pushSwitch;
    this.cashSwitch = cashSwitch;
    this.futuresSwitch = futuresSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-specific layout params at
   * inflation time.
   */
  public static FmNotificationSettingLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FmNotificationSettingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root, which bind needs;
    // with true and a parent it would return the parent instead.
    View root = inflater.inflate(R.layout.fm_notification_setting_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here; the one-argument
    // overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static FmNotificationSettingLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // Order matters for which id the error names: tv_channel_title is checked first and
      // futures_switch last, so a tree missing both reports tv_channel_title.
      id = R.id.tv_channel_title;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.enabled_layout;
      ImageView enabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (enabledLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.disabled_layout;
      ImageView disabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (disabledLayout == null) {
        break missingId;
      }

      id = R.id.push_switch;
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.cash_switch;
      SwitchCompat cashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cashSwitch == null) {
        break missingId;
      }

      id = R.id.futures_switch;
      SwitchCompat futuresSwitch = ViewBindings.findChildViewById(rootView, id);
      if (futuresSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, and this
      // happens only after all ten lookups have succeeded.
      return new FmNotificationSettingLayoutBinding((LinearLayout) rootView, tvChannelTitle, llEmail, tvEmail, enabledLayout, llPhone, tvPhone, disabledLayout, pushSwitch, cashSwitch, futuresSwitch);
    }
    // Only a break lands here, and id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
