/*
 * Holds the list and toolbar views of layout activity_trasfer_asset_type so callers reach them
 * without their own id lookups. inflate builds the view tree with no parent, checks the required
 * child ids one after another, and calls the constructor only when every check passes; otherwise
 * it throws naming the id that failed. getRoot hands back the LinearLayout root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class ActivityTrasferAssetTypeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public ActivityTrasferAssetTypeBinding(LinearLayout rootView,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityTrasferAssetTypeBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams from a parent, and the
    // root comes back unattached.
    View rootView = inflater.inflate(R.layout.activity_trasfer_asset_type, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityTrasferAssetTypeBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    // getResourceName yields the package:id/name form, so with only the toolbar absent the message
    // ends in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
