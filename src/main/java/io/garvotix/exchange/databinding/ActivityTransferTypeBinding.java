/*
 * Gives typed access to the toolbar and RecyclerView of activity_transfer_type. Both inflate
 * overloads inflate the layout and hand the root to bind. bind checks the two ids in order and
 * returns an instance only when both are present, so neither field is ever null; otherwise it
 * throws naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Transfer between the user's accounts: from, to, asset and amount.
 */
public final class ActivityTransferTypeBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final RecyclerView recyclerView;

  private ActivityTransferTypeBinding(LinearLayout rootView, Toolbar toolbar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTransferTypeBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityTransferTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root itself; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityTransferTypeBinding bind(View rootView) {
    int id;
    missingId: {
      // If the toolbar is missing, the block is left here and recycler_view is never looked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTransferTypeBinding((LinearLayout) rootView, toolbar, recyclerView);
    }
    // For example, a layout without recycler_view yields a message ending in a name of the form
    // package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
