package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Sign-up screen: email or phone form, with Google and Apple sign-up.
 */
public final class ActivityFindPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolBar;

  /**
   * bind looks up this group separately from rbEmail and rbPhone, so nothing here checks that the
   * two buttons actually sit inside it.
   */
  public final RadioGroup rgResetType;

  public final RadioButton rbEmail;

  public final RadioButton rbPhone;

  public final FrameLayout resetContainer;

  private ActivityFindPasswordBinding(LinearLayout rootView, Toolbar toolBar, RadioGroup rgResetType, RadioButton rbEmail, RadioButton rbPhone, FrameLayout resetContainer) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.rgResetType = rgResetType;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.resetContainer = resetContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFindPasswordBinding inflate(LayoutInflater inflater) {
    // The result is detached, so the caller must put getRoot() into the window or a parent itself.
    return inflate(inflater, null, false);
  }

  public static ActivityFindPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the returned view the layout root; attaching to parent would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_find_password, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityFindPasswordBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that returned
    // null. For example, if tool_bar and rg_reset_type are found but rb_email is not, the message
    // names rb_email and rb_phone is never checked.
    missingId: {
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.rg_reset_type;
      RadioGroup rgResetType = ViewBindings.findChildViewById(rootView, id);
      if (rgResetType == null) {
        break missingId;
      }

      id = R.id.rb_email;
      RadioButton rbEmail = ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rb_phone;
      RadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.reset_container;
      FrameLayout resetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityFindPasswordBinding((LinearLayout) rootView, toolBar, rgResetType, rbEmail, rbPhone, resetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
