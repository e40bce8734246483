/*
 * Gives typed access to the toolbar and content frame of activity_trasfer_list. Either inflate
 * overload inflates the layout and passes the root to bind. bind checks both ids in order and
 * builds the instance only if both are found; otherwise it throws naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Event transfer records: asset and type filters over the paged records.
 */
public final class ActivityTrasferListBinding implements ViewBinding {
  /**
   * Private; callers use getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final FrameLayout fmContent;

  private ActivityTrasferListBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout fmContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fmContent = fmContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTrasferListBinding inflate(LayoutInflater inflater) {
    // No parent: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityTrasferListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passes, so parent must be non-null when
    // attachToParent is true for the addView below.
    View root = inflater.inflate(R.layout.activity_trasfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityTrasferListBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of checks fixes the message: with both views missing, toolbar is the one named.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTrasferListBinding((LinearLayout) rootView, toolbar, fmContent);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry; it throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
