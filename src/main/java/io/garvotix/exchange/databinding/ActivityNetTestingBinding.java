/*
 * Keeps typed handles to the activity_net_testing layout: a toolbar, a device-info text, a
 * NestedScrollView, a LinearLayout result container and two MaterialButtons under a LinearLayout
 * root. The constructor is private, so every instance comes from bind, reached directly or through
 * either inflate overload, and each one has all six children found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * The fiat currencies asset values can be shown in.
 */
public final class ActivityNetTestingBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView tvDeviceInfo;

  public final NestedScrollView scrollView;

  public final LinearLayout resultContainer;

  public final MaterialButton btnRetest;

  public final MaterialButton btnSubmit;

  /**
   * Private so that bind, after its null checks, is the only way to create an instance.
   */
  private ActivityNetTestingBinding(LinearLayout rootView, Toolbar toolbar, TextView tvDeviceInfo, NestedScrollView scrollView, LinearLayout resultContainer, MaterialButton btnRetest, MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDeviceInfo = tvDeviceInfo;
    this.scrollView = scrollView;
    this.resultContainer = resultContainer;
    this.btnRetest = btnRetest;
    this.btnSubmit = btnSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNetTestingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters. addView then
   * attaches when asked, and needs a non-null parent to do so.
   */
  public static ActivityNetTestingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_net_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityNetTestingBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out here with id still naming the view just searched for, skipping
    // the constructor call.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.result_container;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.btn_retest;
      MaterialButton btnRetest = ViewBindings.findChildViewById(rootView, id);
      if (btnRetest == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityNetTestingBinding((LinearLayout) rootView, toolbar, tvDeviceInfo, scrollView, resultContainer, btnRetest, btnSubmit);
    }
    // Example: a layout lacking btn_submit passes the first five checks, and the message ends with
    // btn_submit's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
