/*
 * Binds a back ImageView and a FrameLayout container under the LinearLayout root of
 * activity_your_asset, either from a fresh inflate or from an existing root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Its constructor and rootView are public, so an instance can also be built without bind, holding
 * whatever references the caller passes, nulls included.
 */
public final class ActivityYourAssetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final FrameLayout layoutContainer;

  public ActivityYourAssetBinding(LinearLayout rootView, ImageView ivBack, FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutContainer = layoutContainer;
  }

  public static ActivityYourAssetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYourAssetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_your_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityYourAssetBinding bind(View rootView) {
    // Set before each of the two lookups, so a break leaves it on the view not found: for example,
    // iv_back when the back image is absent.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after both views are found.
      return new ActivityYourAssetBinding((LinearLayout) rootView, ivBack, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
