/*
 * Binds a futures check-box row whose FrameLayout root holds a CheckBox and a check-mark image.
 * inflate builds item_follower_futures_checkbox and defers to bind, which either returns the
 * holder or throws a NullPointerException with the absent id's resource name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * A futures row with its check box and check mark; bind requires both views.
 */
public final class ItemFollowerFuturesCheckboxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds the view with id icon_image.
   */
  @NonNull
  public final ImageView ivCheckmark;

  public ItemFollowerFuturesCheckboxBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView ivCheckmark) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivCheckmark = ivCheckmark;
  }

  /**
   * Returns the FrameLayout root typed only as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerFuturesCheckboxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // check_box is looked up before icon_image, so when both are absent check_box is the one
      // reported.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemFollowerFuturesCheckboxBinding((FrameLayout) rootView, checkBox, ivCheckmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A true attachToParent needs a non-null parent, and the root is added before bind checks its
   * children.
   */
  @NonNull
  public static ItemFollowerFuturesCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with false, so layout params come from it without attaching yet.
    View root = inflater.inflate(R.layout.item_follower_futures_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
