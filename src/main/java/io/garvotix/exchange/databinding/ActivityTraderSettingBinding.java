/*
 * Gives typed access to the back icon and the two switches of activity_trader_setting. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each id in turn
 * and throws, naming the first absent one, so an instance it returns always holds three non-null
 * views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityTraderSettingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final SwitchCompat switchReceiveNotification;

  public final SwitchCompat switchNotDisturb;

  /**
   * Public, so it can be called directly; it stores the arguments as given and, unlike bind,
   * checks none of them.
   */
  public ActivityTraderSettingBinding(LinearLayout rootView, ImageView ivBack, SwitchCompat switchReceiveNotification, SwitchCompat switchNotDisturb) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchReceiveNotification = switchReceiveNotification;
    this.switchNotDisturb = switchNotDisturb;
  }

  public static ActivityTraderSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTraderSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params for the root, and
    // attaching is done by hand below. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trader_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTraderSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.switch_receive_notification;
      SwitchCompat switchReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchReceiveNotification == null) {
        break missingId;
      }
      id = R.id.switch_not_disturb;
      SwitchCompat switchNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchNotDisturb == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout; the lookups run
      // first, so a missing id is reported before a wrong root type.
      return new ActivityTraderSettingBinding((LinearLayout) rootView, ivBack, switchReceiveNotification, switchNotDisturb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
